/*
 * Generates the usual layered classes and configuration entries for one entity class, given its
 * fully qualified name. autoCreateCode first writes Java sources under user.dir/src: a DAO
 * interface and implementation, a service interface and implementation, a Struts action and a
 * JUnit skeleton. It then edits the Spring bean files, hibernate.cfg.xml and struts.xml, and
 * creates a per-package Struts file when none exists. Every generated name comes from two inputs:
 * the entity's simple name and the last package segment. The pieces link to each other through
 * bean ids built by lowerFirstLetter, such as foolDao, foolService and foolAction, so the Java and
 * XML steps must agree on those strings.
 */
package com.selvivio.util.system;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import lombok.SneakyThrows;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

/**
 * 自动生成代码的工具类
 * 运行即可，不过要注意在所属的包路径下
 */
public class CodeCreator {
	
	/*
	 * 创建Dao层的接口和实现类
	 * 先拼接String 将文件写入，流的不要忘记关闭
	 */
	private static void createDao(String className) throws IOException, ClassNotFoundException{
		// Class.forName must be able to load the entity, or ClassNotFoundException is thrown
		// before any file is written. The entity must therefore be compiled and on the classpath
		// before the tool runs.
		String shortClassName = Class.forName(className).getSimpleName();
		// split[split.length-2] is the last package segment, e.g. "com.selvivio.entity.aaa.Fool" gives
		// "aaa". Every generated package, path and config entry is keyed on it, so the class name
		// needs at least two segments.
		String[] split = className.split("\\.");
		// For /proj and aaa this is /proj/src/com/selvivio/dao/aaa; the interface goes in its
		// prototype child and the implementation in impl.
		String daoPath = getDaoPath(className);
		File file = new File(daoPath+File.separator+"prototype");
		if(!file.exists()){
			// mkdirs also creates missing parents, so neither dao nor dao/aaa has to exist
			// beforehand.
			file.mkdirs();
		}
		File file2 = new File(daoPath+File.separator+"impl");
		if(!file2.exists()){
			file2.mkdirs();
		}
		//-- 创建文件
		String daoPro=file.getAbsolutePath()+File.separator+shortClassName+"Dao.java";
		File daoProFile = new File(daoPro);
		// createNewFile does nothing if the file already exists. The FileOutputStream opened next
		// truncates it, so a rerun overwrites any edits in FoolDao.java.
		daoProFile.createNewFile();
		
		//-- 给文件加内容
		FileOutputStream out = new FileOutputStream(daoProFile);
		// PrintWriter over a raw FileOutputStream encodes with the platform default charset,
		// including the Chinese comment text in the generated source.
		PrintWriter print = new PrintWriter(out);
		
		// The explicit \n plus println's own line separator leaves a blank line after the package
		// statement, for example com.selvivio.dao.aaa.prototype.
		print.println("package com.selvivio.dao."+split[split.length-2]+".prototype;\n");
		print.println("import "+className+";");
		print.println("import com.selvivio.dao.system.prototype.IGenericDao;");
		print.println("/**");
		print.println(" * 生成Dao代码");
		print.println(" * @author 张三");
		print.println(" * "+DateUtil.currentTimeStr("yyyy-MM-dd"));
		print.println(" */");
		// The key type is fixed to Integer, so the generated DAO assumes the entity's identifier
		// is an Integer.
		print.println("public interface "+shortClassName+"Dao"+" extends "+"IGenericDao<"+shortClassName+", Integer> {");
		print.println("\t//-- 如果有别的Dao接口方法就写在下面，一般的都有了");
		print.println("}");
		print.flush();
		// Closing the PrintWriter also closes the underlying stream before the second file is
		// opened.
		print.close();
		
		
		//-- 创建文件
		String daoImpl=file2.getAbsolutePath()+File.separator+shortClassName+"DaoHbnTemImpl.java";
		File daoImplFile = new File(daoImpl);
		daoImplFile.createNewFile();
		//-- 给文件加内容
		FileOutputStream out2 = new FileOutputStream(daoImplFile);
		PrintWriter print2 = new PrintWriter(out2);
		
		print2.println("package com.selvivio.dao."+split[split.length-2]+".impl;\n");
		print2.println("import "+className+";");
		print2.println("import com.selvivio.dao."+split[split.length-2]+".prototype."+shortClassName+"Dao;");
		print2.println("import com.selvivio.util.pager.PagerModel;");
		print2.println("import com.selvivio.dao.system.impl.GenericDaoImpl;");
		print2.println("/**");
		print2.println(" * 生成Dao实现代码");
		print2.println(" * @author 张三");
		print2.println(" * "+DateUtil.currentTimeStr("yyyy-MM-dd"));
		print2.println(" */");
		print2.println("public class "+shortClassName+"DaoHbnTemImpl"+" extends "+"GenericDaoImpl<"+shortClassName+", Integer>"+" implements "+shortClassName+"Dao {");
		// The generated constructor passes its String on to GenericDaoImpl. updateBeansXmlFile
		// supplies the entity's fully qualified name as the constructor-arg for this bean.
		print2.println("\tpublic "+shortClassName+"DaoHbnTemImpl(String type) {");
		print2.println("\t\tsuper(type);");
		print2.println("\t}");
		print2.println("\t//-- 普通的分页查找");
		print2.println("\t@Override");
		print2.println("\tpublic PagerModel pageFind() {");
		// Only the parameterless pageFind gets a query: the HQL from plus the entity's simple
		// name, for example from Fool.
		print2.println("\t\t return findPaginated(\"from "+shortClassName+"\");");
		print2.println("\t}");
		print2.println("\t//-- 带单个查询条件的分页查找");
		print2.println("\t@Override");
		print2.println("\tpublic PagerModel pageFind(Object param) {");
		print2.println("\t\t return null;");
		print2.println("\t}");
		print2.println("\t//-- 带多个查询条件的分页查找");
		print2.println("\t@Override");
		print2.println("\tpublic PagerModel pageFind(Object[] params) {");
		print2.println("\t\t return null;");
		print2.println("\t}");
		print2.println("}");
		print2.flush();
		print2.close();

	}
	
	/*
	 * 创建Service层的接口和实现类
	 * 先拼接String 将文件写入，流的不要忘记关闭
	 */
	private static void createService(String className) throws IOException, ClassNotFoundException{
		String shortClassName = Class.forName(className).getSimpleName();
		String[] split = className.split("\\.");
		// Same layout as the DAO step, but rooted at src/com/selvivio/service/<segment>.
		String servicePath = getServicePath(className);
		File file = new File(servicePath+File.separator+"prototype");
		if(!file.exists()){
			file.mkdirs();
		}
		File file2 = new File(servicePath+File.separator+"impl");
		if(!file2.exists()){
			file2.mkdirs();
		}
		//-- 创建文件
		String servicePro=file.getAbsolutePath()+File.separator+shortClassName+"Service.java";
		File serviceProFile = new File(servicePro);
		serviceProFile.createNewFile();
		
		//-- 给文件加内容
		FileOutputStream out = new FileOutputStream(serviceProFile);
		PrintWriter print = new PrintWriter(out);
		
		print.println("package com.selvivio.service."+split[split.length-2]+".prototype;\n");
		print.println("import "+className+";");
		print.println("import com.selvivio.service.system.prototype.IGenericService;");
		print.println("/**");
		print.println(" * 生成Service代码");
		print.println(" * @author 张三");
		print.println(" * "+DateUtil.currentTimeStr("yyyy-MM-dd"));
		print.println(" */");
		// Integer is again the fixed key type and has to match the DAO's generic arguments.
		print.println("public interface "+shortClassName+"Service"+" extends "+"IGenericService<"+shortClassName+", Integer> {");
		print.println("\t//-- 如有别的业务方法需要就再自己写");
		print.println("}");
		print.flush();
		print.close();
		
		
		//-- 创建文件
		String serviceImpl=file2.getAbsolutePath()+File.separator+shortClassName+"ServiceSpringImpl.java";
		File serviceImplFile = new File(serviceImpl);
		serviceImplFile.createNewFile();
		//-- 给文件加内容
		FileOutputStream out2 = new FileOutputStream(serviceImplFile);
		PrintWriter print2 = new PrintWriter(out2);
		
		print2.println("package com.selvivio.service."+split[split.length-2]+".impl;\n");
		print2.println("import "+className+";");
		print2.println("import com.selvivio.service."+split[split.length-2]+".prototype."+shortClassName+"Service;");
		print2.println("import com.selvivio.service.system.impl.GenericServiceImpl;");
		print2.println("/**");
		print2.println(" * 生成Service实现代码");
		print2.println(" * @author 张三");
		print2.println(" * "+DateUtil.currentTimeStr("yyyy-MM-dd"));
		print2.println(" */");
		print2.println("public class "+shortClassName+"ServiceSpringImpl"+" extends "+"GenericServiceImpl<"+shortClassName+", Integer>"+" implements "+shortClassName+"Service {");
		print2.println("\t//-- 如果自己定义的业务接口中有业务方法，那么就调用getDao()去实现，或者综合实现");
		print2.println("}");
		print2.flush();
		print2.close();

	}
	
	
	/*
	 * 创建Action
	 * 先拼接String 将文件写入，流的不要忘记关闭
	 */
	private static void createAction(String className) throws IOException, ClassNotFoundException{
		String shortClassName = Class.forName(className).getSimpleName();
		String[] split = className.split("\\.");
		// Actions get no prototype/impl split; the file goes straight into
		// src/com/selvivio/action/<segment>.
		String actionPath = getActionPath(className);
		File file = new File(actionPath);
		if(!file.exists()){
			// mkdir creates only the last level, so src/com/selvivio/action must already exist. The
			// DAO and service paths use mkdirs.
			file.mkdir();
		}
		//-- 创建文件
		String action=file.getAbsolutePath()+File.separator+shortClassName+"Action.java";
		File actionFile = new File(action);
		actionFile.createNewFile();
		
		//-- 给文件加内容
		FileOutputStream out = new FileOutputStream(actionFile);
		PrintWriter print = new PrintWriter(out);
		
		print.println("package com.selvivio.action."+split[split.length-2]+";\n");
		print.println("import org.apache.struts2.ServletActionContext;");
		print.println("import com.opensymphony.xwork2.ActionSupport;");
		print.println("import com.selvivio.util.pager.PagerModel;");
		// The action depends only on the service interface. Its implementation is injected from
		// Spring configuration, not imported.
		print.println("import com.selvivio.service."+split[split.length-2]+".prototype."+shortClassName+"Service;");

		print.println("/**");
		print.println(" * 生成Action实现代码");
		print.println(" * @author 张三");
		print.println(" * "+DateUtil.currentTimeStr("yyyy-MM-dd"));
		print.println(" */");
		print.println("@SuppressWarnings(\"serial\")");
		print.println("public class "+shortClassName+"Action"+" extends "+"ActionSupport {");
		// Field and setter names come from lowerFirstLetter, e.g. "foolService" and
		// setFoolService. The property name in applicationContext-actions.xml is built the same
		// way, so the two must stay in step for setter injection.
		print.println("\tprivate "+shortClassName+"Service "+lowerFirstLetter(shortClassName)+"Service;");
		print.println("\tpublic void set"+shortClassName+"Service("+shortClassName+"Service "+lowerFirstLetter(shortClassName)+"Service) {");
		print.println("\t\tthis."+lowerFirstLetter(shortClassName)+"Service = "+lowerFirstLetter(shortClassName)+"Service;");
		print.println("\t}");
		print.println("\t//-- 列出条目的方法");
		// The method name is list plus the simple name plus s, for example listFools.
		// updateStrutsXMLFile registers the same string as both the action name and its method.
		print.println("\tpublic String list"+shortClassName+"s() throws Exception {");
		print.println("\t\tPagerModel pm = "+lowerFirstLetter(shortClassName)+"Service.pageFind();");
		// The page model goes into the request under the key pm so that the result view can read
		// it.
		print.println("\t\tServletActionContext.getRequest().setAttribute(\"pm\", pm);");
		print.println("\t\treturn SUCCESS;");
		print.println("\t}");
		print.println("}");
		print.flush();
		print.close();

	}
	
	
	/*
	 * 创建测试类
	 * 先拼接String 将文件写入，流的不要忘记关闭
	 */
	private static void createTest(String className) throws IOException, ClassNotFoundException{
		String shortClassName = Class.forName(className).getSimpleName();
		String[] split = className.split("\\.");
		String testPath = getTestPath(className);
		File file = new File(testPath);
		if(!file.exists()){
			// mkdir creates only the last level, so src/com/selvivio/test must already exist.
			file.mkdir();
		}
		//-- 创建文件
		String test="Test"+shortClassName+".java";
		File testFile = new File(file.getAbsolutePath()+File.separator+test);
		testFile.createNewFile();
		
		//-- 给文件加内容
		FileOutputStream out = new FileOutputStream(testFile);
		PrintWriter print = new PrintWriter(out);
		
		print.println("package com.selvivio.test."+split[split.length-2]+";\n");
		print.println("import org.junit.Before;");
		print.println("import org.junit.Test;");
		print.println("import org.springframework.context.ApplicationContext;");
		print.println("import org.springframework.context.support.ClassPathXmlApplicationContext;");
		print.println("import com.selvivio.service."+split[split.length-2]+".prototype."+shortClassName+"Service;");

		print.println("/**");
		print.println(" * 生成Test代码");
		print.println(" * @author 张三");
		print.println(" * "+DateUtil.currentTimeStr("yyyy-MM-dd"));
		print.println(" */");
		print.println("public class Test"+shortClassName+" {");
		print.println("\t//-- 获取Spring容器");
		print.println("\tprivate static ApplicationContext act = ");
		// The context is held in a static field, so applicationContext.xml is loaded once per test
		// class, not once per test.
		print.println("\t\tnew ClassPathXmlApplicationContext(\"applicationContext.xml\");");
		print.println("\tprivate "+shortClassName+"Service "+lowerFirstLetter(shortClassName)+"Service;");
		print.println("\t@Before");
		print.println("\tpublic void init(){");
		// The lookup id, for example foolService, is the same id that updateBeansXmlFile gives the
		// service bean.
		print.println("\t\t"+lowerFirstLetter(shortClassName)+"Service = ("+shortClassName+"Service)act.getBean(\""+lowerFirstLetter(shortClassName)+"Service\");");
		print.println("\t}");
		print.println("\t@Test");
		print.println("\tpublic void testAdd() {");
		print.println("\t\t");
		print.println("\t}");
		print.println("\t@Test");
		print.println("\tpublic void testDelete() {");
		print.println("\t\t");
		print.println("\t}");
		print.println("\t@Test");
		print.println("\tpublic void testUpdate() {");
		print.println("\t\t");
		print.println("\t}");
		print.println("\t@Test");
		print.println("\tpublic void testFind() {");
		print.println("\t\t");
		print.println("\t}");
		print.println("}");
		print.flush();
		print.close();

	}
	
	/*
	 * 获取dao层的路径
	 */
	private static String getDaoPath(String className){
		// The four path helpers differ only in the layer directory: dao, service, action or test.
		String[] split = className.split("\\.");
		String userDir = System.getProperty("user.dir");
		// Paths resolve against user.dir, so the tool must run with the project root as working
		// directory, e.g. /proj and "aaa" give /proj/src/com/selvivio/dao/aaa.
		String str=File.separator+"src"+File.separator+"com"+File.separator+"selvivio"+File.separator+"dao"+File.separator+split[split.length-2];
		return userDir+str;
	}
	
	/*
	 * 获取service层的路径
	 */
	private static String getServicePath(String className){
		String[] split = className.split("\\.");
		String userDir = System.getProperty("user.dir");
		String str=File.separator+"src"+File.separator+"com"+File.separator+"selvivio"+File.separator+"service"+File.separator+split[split.length-2];
		return userDir+str;
	}
	
	/*
	 * 获取action的路径
	 */
	private static String getActionPath(String className){
		String[] split = className.split("\\.");
		String userDir = System.getProperty("user.dir");
		String str=File.separator+"src"+File.separator+"com"+File.separator+"selvivio"+File.separator+"action"+File.separator+split[split.length-2];
		return userDir+str;
	}
	
	/*
	 * 获取test的路径
	 */
	private static String getTestPath(String className){
		String[] split = className.split("\\.");
		String userDir = System.getProperty("user.dir");
		String str=File.separator+"src"+File.separator+"com"+File.separator+"selvivio"+File.separator+"test"+File.separator+split[split.length-2];
		return userDir+str;
	}

	/**
	 * Changes only the first character, for example Fool to fool and URLMap to uRLMap. An empty
	 * name throws ArrayIndexOutOfBoundsException at cs[0].
	 */
	private static String lowerFirstLetter(String shortClassName) {
		char[] cs = shortClassName.toCharArray();
		cs[0]=Character.toLowerCase(cs[0]);
		return new String(cs);
	}
	
	/*
	 * 创建各种代码
	 */
	private static void createCode(String className) throws IOException,ClassNotFoundException {
		// Each step runs in turn, and an exception stops the rest. Because autoCreateCode calls
		// this before updateXMLConfigFile, a failure here also leaves every XML file untouched.
		createDao(className);
		createService(className);
		createAction(className);
		createTest(className);
	}
	
	/*
	 * 更新beans配置文件 CustomerDao** CustomerService**
	 */
	@SneakyThrows
	@SuppressWarnings("unused")
	private static void updateBeansXmlFile(String className){
		// @SneakyThrows lets the checked exceptions from Class.forName and the XML reader escape
		// without a throws clause, which updateXMLConfigFile relies on.
		String shortClassName = Class.forName(className).getSimpleName();
		String[] split = className.split("\\.");
		String userDir = System.getProperty("user.dir");
		// The whole file is parsed into memory, new nodes are appended, and the full tree is
		// written back below.
		File file = new File(userDir+File.separator+"src"+File.separator+"applicationContext-beans.xml");
		SAXReader reader = new SAXReader();
		Document doc = reader.read(file);
		Element root = doc.getRootElement();
		// The begin and end comments are appended to the end of the root, so the two beans sit
		// between them.
		root.addComment(shortClassName+"Dao和"+shortClassName+"Service配置开始");
		Element daoBean = root.addElement("bean");
		// For Fool the id is foolDao, which the service bean refers to below.
		daoBean.addAttribute("id", lowerFirstLetter(shortClassName)+"Dao");
		daoBean.addAttribute("class", "com.selvivio.dao."+split[split.length-2]+".impl."+shortClassName+"DaoHbnTemImpl");
		Element constArgs = daoBean.addElement("constructor-arg");
		// The value is the fully qualified entity name, for example com.selvivio.entity.aaa.Fool,
		// and it feeds the generated String constructor.
		constArgs.addAttribute("value", className);
		Element daoChild = daoBean.addElement("property");
		daoChild.addAttribute("name", "sessionFactory");
		// A ref needs a bean with the id sessionFactory to be defined somewhere in the Spring
		// configuration.
		daoChild.addAttribute("ref", "sessionFactory");
		
		Element serviceBean= root.addElement("bean");
		serviceBean.addAttribute("id", lowerFirstLetter(shortClassName)+"Service");
		serviceBean.addAttribute("class", "com.selvivio.service."+split[split.length-2]+".impl."+shortClassName+"ServiceSpringImpl");
		Element serviceChild = serviceBean.addElement("property");
		// The service implementation receives its DAO through a property named dao.
		serviceChild.addAttribute("name", "dao");
		serviceChild.addAttribute("ref", lowerFirstLetter(shortClassName)+"Dao");
		root.addComment(shortClassName+"Dao和"+shortClassName+"Service配置结束");
		
		try {
			// Opening the stream truncates the file. This is possible only because the document
			// was fully parsed earlier. Pretty printing reformats the whole file, not only the
			// appended beans.
			FileOutputStream os = new FileOutputStream(file);
			OutputFormat outpf = OutputFormat.createPrettyPrint();
			outpf.setEncoding("UTF-8");
			XMLWriter write = new XMLWriter(os,outpf);
			write.write(doc);
			write.close();
		} catch (IOException e) {
			// Write failures are only printed. The method returns normally and the later
			// configuration updates still run.
			e.printStackTrace();
		}
	}
	
	/*
	 * 更新actions配置文件
	 */
	@SneakyThrows
	@SuppressWarnings("unused")
	private static void updateActionsXmlFile(String className){
		String shortClassName = Class.forName(className).getSimpleName();
		String[] split = className.split("\\.");
		String userDir = System.getProperty("user.dir");
		// Actions live in their own Spring file, applicationContext-actions.xml, apart from the
		// DAO and service beans.
		File file = new File(userDir+File.separator+"src"+File.separator+"applicationContext-actions.xml");
		SAXReader reader = new SAXReader();
		Document doc = reader.read(file);
		Element root = doc.getRootElement();
		root.addComment(shortClassName+"Action配置开始");
		Element actionBean = root.addElement("bean");
		actionBean.addAttribute("id", lowerFirstLetter(shortClassName)+"Action");
		actionBean.addAttribute("class", "com.selvivio.action."+split[split.length-2]+"."+shortClassName+"Action");
		// Prototype scope makes Spring build a new action instance each time the bean is
		// requested.
		actionBean.addAttribute("scope", "prototype");
		Element actionChild = actionBean.addElement("property");
		// The property name matches the setter generated in createAction, for example
		// setFoolService, so setter injection finds it.
		actionChild.addAttribute("name", lowerFirstLetter(shortClassName)+"Service");
		actionChild.addAttribute("ref", lowerFirstLetter(shortClassName)+"Service");

		root.addComment(shortClassName+"Action配置结束");
		
		try {
			FileOutputStream os = new FileOutputStream(file);
			OutputFormat outpf = OutputFormat.createPrettyPrint();
			outpf.setEncoding("UTF-8");
			XMLWriter write = new XMLWriter(os,outpf);
			write.write(doc);
			write.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/*
	 * 更新hibernate.cfg.xml中的配置文件
	 */
	@SneakyThrows
	@SuppressWarnings("unused")
	private static void updateHbnXmlFile(String className){
		String shortClassName = Class.forName(className).getSimpleName();
		String[] split = className.split("\\.");
		String userDir = System.getProperty("user.dir");
		File file = new File(userDir+File.separator+"src"+File.separator+"hibernate.cfg.xml");
		SAXReader reader = new SAXReader();
		Document doc = reader.read(file);
		Element root = doc.getRootElement();
		// root.element returns the first session-factory child. If there is none it returns null,
		// and the next line throws.
		Element sessionFactory = root.element("session-factory");
		
		// In dom4j this list is backed by the element. Inserting at list.size() places the new
		// mapping right after the last existing mapping element, not after whatever else the
		// session factory contains.
		List<Element> list = sessionFactory.elements("mapping");
		Element mapping= DocumentHelper.createElement("mapping");
		// The resource path always lies under com/selvivio/entity, whatever the entity's own root
		// package. Only the last segment is taken from className.
		mapping.addAttribute("resource", "com/selvivio/entity/"+split[split.length-2]+"/"+shortClassName+".hbm.xml");
		list.add(list.size(), mapping);
		try {
			FileOutputStream os = new FileOutputStream(file);
			OutputFormat outpf = OutputFormat.createPrettyPrint();
			outpf.setEncoding("UTF-8");
			XMLWriter write = new XMLWriter(os,outpf);
			write.write(doc);
			write.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/*
	 * 更新struts.xml，同时创建struts-文件夹名称.xml文件
	 */
	@SneakyThrows
	@SuppressWarnings("unused")
	private static void updateStrutsXMLFile(String className){
		String shortClassName = Class.forName(className).getSimpleName();
		String[] split = className.split("\\.");
		String userDir = System.getProperty("user.dir");
		// One Struts file per package segment, for example src/struts-aaa.xml, shared by every
		// entity in that package.
		File strutsxml = new File(userDir+File.separator+"src"+File.separator+"struts-"+split[split.length-2]+".xml");
		// The file and its include in struts.xml are created only for the first entity of a
		// segment. Later entities in the same package reach only the action-appending part below.
		if(!strutsxml.exists()){	//如果文件没有就先创建一个
			strutsxml.createNewFile();
			FileOutputStream os = new FileOutputStream(strutsxml);
			PrintWriter pw = new PrintWriter(os);
			pw.println("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
			pw.println("<!DOCTYPE struts PUBLIC \"-//Apache Software Foundation//DTD Struts Configuration 2.1//EN\" \"http://struts.apache.org/dtds/struts-2.1.dtd\">");
			pw.println("<struts>");
			// The package name and namespace both equal the segment, so the generated action is
			// reached at /aaa/listFools.
			pw.println("\t<package name=\""+split[split.length-2]+"\" extends=\"struts2\" namespace=\"/"+split[split.length-2]+"\">");
			pw.println("\t</package>");
			pw.println("</struts>");
			pw.flush();
			// The file must be closed here because it is parsed again further down.
			pw.close();
			
			//-- 修改struts.xml中的配置
			File struts = new File(userDir+File.separator+"src"+File.separator+"struts.xml");
			SAXReader reader = new SAXReader();
			Document doc = reader.read(struts);
			Element root = doc.getRootElement();
			// The new include is inserted through the backed list, so it lands right after the
			// existing include elements.
			List<Element> list = root.elements("include");
			Element e= DocumentHelper.createElement("include");
			e.addAttribute("file", "struts-"+split[split.length-2]+".xml");
			list.add(list.size(), e);
			
			try {
				FileOutputStream os2 = new FileOutputStream(struts);
				OutputFormat outpf = OutputFormat.createPrettyPrint();
				outpf.setEncoding("UTF-8");
				XMLWriter write = new XMLWriter(os2,outpf);
				write.write(doc);
				write.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		
		SAXReader reader2 = new SAXReader();
		Document doc2 = reader2.read(strutsxml);
		Element root2 = doc2.getRootElement();
		// This takes the first package element, which for a newly created file is the one written
		// above.
		Element packages = root2.element("package");
		Element action = packages.addElement("action");
		action.addAttribute("name", "list"+shortClassName+"s");
		// The class attribute holds the Spring bean id from updateActionsXmlFile, for example
		// foolAction, not a Java class name.
		action.addAttribute("class", lowerFirstLetter(shortClassName)+"Action");
		action.addAttribute("method", "list"+shortClassName+"s");

		try {
			FileOutputStream os3 = new FileOutputStream(strutsxml);
			OutputFormat outpf = OutputFormat.createPrettyPrint();
			outpf.setEncoding("UTF-8");
			XMLWriter write = new XMLWriter(os3,outpf);
			write.write(doc2);
			write.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	/*
	 * 更新配置文件的方法集合
	 */
	private static void updateXMLConfigFile(String className){
		// Each update is annotated with @SneakyThrows. A missing or unreadable file therefore
		// escapes as an unchecked exception and skips the updates after it.
		updateBeansXmlFile(className);
		updateActionsXmlFile(className);
		updateHbnXmlFile(className);
		updateStrutsXMLFile(className);
	}
	
	/*
	 * 自动完成代码创建和配置文件更改
	 */
	public static void autoCreateCode(String className) throws IOException,ClassNotFoundException{
		// Sources are generated first, and the configuration is touched only if every source file
		// was written without an exception.
		createCode(className);
		updateXMLConfigFile(className);
	}
	
	public static void main(String[] args) throws IOException, ClassNotFoundException {
		// This entity must be on the classpath. It yields the segment aaa and the simple name Fool
		// for every generated name and path.
		String className = "com.selvivio.entity.aaa.Fool";
		autoCreateCode(className);
	}
}
