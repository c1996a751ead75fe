/*
 * Runs the code generator against a throwaway copy of the project. Before each test, a temporary
 * src tree gets the four config files, and user.dir is pointed at it; after each test it is
 * restored. One test checks that every generated source starts with the right package and that
 * each config file gained its registration. The other checks that an unknown class fails without
 * writing anything.
 */
package com.selvivio.util.system;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CodeCreatorTest {

	private static final String[] CONFIGS = {"applicationContext-beans.xml", "applicationContext-actions.xml",
			"hibernate.cfg.xml", "struts.xml"};

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String userDir;
	private Path src;

	@Before
	public void copyProject() throws Exception {
		src = tmp.getRoot().toPath().resolve("src");
		// Only the action and test package folders exist in advance. The dao folder must come from
		// the generator, which is what the second test checks for absence.
		Files.createDirectories(src.resolve("com/selvivio/action"));
		Files.createDirectories(src.resolve("com/selvivio/test"));
		for (String name : CONFIGS) {
			// The copy runs before user.dir is switched, so "src" still names the real source
			// folder.
			Files.copy(new File("src", name).toPath(), src.resolve(name));
		}
		userDir = System.getProperty("user.dir");
		// All assertions read output from the temporary tree, so the generator is expected to
		// resolve its paths from user.dir.
		System.setProperty("user.dir", tmp.getRoot().getPath());
	}

	@After
	public void restoreUserDir() {
		// Restoring the property keeps later tests from resolving paths inside a deleted temporary
		// folder.
		System.setProperty("user.dir", userDir);
	}

	private String read(String name) throws Exception {
		return new String(Files.readAllBytes(src.resolve(name)), "UTF-8");
	}

	@Test
	public void scaffoldsEntityAndRegistersIt() throws Exception {
		// The package segment after entity, aaa, reappears in every generated package and in the
		// name struts-aaa.xml.
		CodeCreator.autoCreateCode("com.selvivio.entity.aaa.Fool");

		// Each pair is a generated file path under com/selvivio and the package its first line
		// must declare.
		String[][] files = {{"dao/aaa/prototype/FoolDao.java", "dao.aaa.prototype"},
				{"dao/aaa/impl/FoolDaoHbnTemImpl.java", "dao.aaa.impl"},
				{"service/aaa/prototype/FoolService.java", "service.aaa.prototype"},
				{"service/aaa/impl/FoolServiceSpringImpl.java", "service.aaa.impl"},
				{"action/aaa/FoolAction.java", "action.aaa"}, {"test/aaa/TestFool.java", "test.aaa"}};
		for (String[] f : files) {
			assertTrue(f[0], read("com/selvivio/" + f[0]).startsWith("package com.selvivio." + f[1] + ";"));
		}
		String beans = read("applicationContext-beans.xml");
		// The match is exact, including each newline and the four-space indent, so any change to
		// the generated formatting breaks it.
		assertTrue(beans, beans.contains("<bean id=\"foolDao\" class=\"com.selvivio.dao.aaa.impl.FoolDaoHbnTemImpl\">\n"
				+ "    <constructor-arg value=\"com.selvivio.entity.aaa.Fool\"/>\n"
				+ "    <property name=\"sessionFactory\" ref=\"sessionFactory\"/>"));
		assertTrue(beans, beans.contains("<bean id=\"foolService\" class=\"com.selvivio.service.aaa.impl.FoolServiceSpringImpl\">\n"
				+ "    <property name=\"dao\" ref=\"foolDao\"/>"));
		String actions = read("applicationContext-actions.xml");
		assertTrue(actions, actions.contains("<bean id=\"foolAction\" class=\"com.selvivio.action.aaa.FoolAction\" scope=\"prototype\">\n"
				+ "    <property name=\"foolService\" ref=\"foolService\"/>"));
		assertTrue(read("hibernate.cfg.xml").contains("<mapping resource=\"com/selvivio/entity/aaa/Fool.hbm.xml\"/>"));
		// struts.xml only gains an include; the listFools action lives in the new struts-aaa.xml.
		assertTrue(read("struts.xml").contains("<include file=\"struts-aaa.xml\"/>"));
		assertTrue(read("struts-aaa.xml").contains("<action name=\"listFools\" class=\"foolAction\" method=\"listFools\"/>"));
	}

	@Test
	public void unknownClassWritesNothing() throws Exception {
		try {
			CodeCreator.autoCreateCode("com.selvivio.entity.aaa.Nobody");
			// fail throws AssertionError, which the ClassNotFoundException catch does not swallow,
			// so a run without the exception fails.
			fail();
		} catch (ClassNotFoundException e) {
		}
		assertFalse(Files.exists(src.resolve("com/selvivio/dao")));
		assertFalse(Files.exists(src.resolve("struts-aaa.xml")));
	}
}
