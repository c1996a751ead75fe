/*
 * Runs a console loop that reads SQL from standard input, joins lines until one ends with a
 * semicolon, and executes each statement on one shared JDBC connection. main sets the static
 * connection and reader before getCommand or processSQL run, since both read those fields. Query
 * results are printed through JDBCUtil, updates report their row count, and errors print only
 * their message so the loop keeps going.
 */
package com.selvivio.util.system;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * @description: 提供一个解决sqlplus工具里回车不能执行sql的工具
 **/
public class MySQLPlus {
    static Connection con = null;
    static BufferedReader br = null;

    /**
     * One connection serves every statement and is closed only after the user enters "quit;" or
     * the input ends.
     */
    public static void main(String[] args) {
        con = JDBCUtil.getConnection();
        br = new BufferedReader(new InputStreamReader(System.in));
        boolean flag = true;
        while (flag) {
            String cmd = getCommand();
            if ("quit".equals(cmd)) {
                flag = false;
            } else {
                processSQL(cmd);
            }
        }
        JDBCUtil.close(null,null,con);
    }

    /**
     * 提示并接受用户的输入
     * @param message
     * @return
     */
    private static String prompt(String message){
        System.out.print(message);
        String cmd = "";
        try {
            cmd = br.readLine();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 获取用户的sql输入，以;号结束
     * @return
     */
    private static String getCommand(){
        boolean flag = true;
        StringBuilder sb = new StringBuilder();
        String cmd = "";
        String message = "SQL>";
        int i = 0;
        while(flag){
            // Continuation prompts show the line count, so the third line of one statement prompts
            // "  3>".
            if(++i > 1){
                message = "  "+i+">";
            }
            String line = prompt(message);
            if(line == null){// 输入结束时同quit
                return "quit";
            }
            // The leading space keeps words apart, e.g. "select *" then "from t;" becomes "select
            // * from t;".
            sb.append(" "+line);//相当于回车
            cmd = sb.toString().trim();
            if(cmd.endsWith(";")){
                flag = false;
            }
        }
        // Drops the final semicolon, e.g. "select 1 ;" gives "select 1"; a lone ";" gives an empty
        // string.
        return cmd.substring(0,cmd.length()-1).trim();
    }

    public static void processSQL(String sql){
        PreparedStatement ps = null;
        ResultSet rs = null;
         try {
                     ps = con.prepareStatement(sql);
                     if(ps.execute()){//执行查询
                         rs = ps.getResultSet();
                         JDBCUtil.printRs(rs);
                     } else {//执行更新
                         System.out.println("更新"+ps.getUpdateCount()+"行数据.");
                     }
                 } catch (Exception e) {
                     System.out.println(e.getMessage());
                 } finally {
                        // Null for the connection keeps the shared one open for later statements.
                        JDBCUtil.close(rs,ps,null);
                 }
    }
}
