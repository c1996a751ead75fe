/*
 * Opens JDBC connections from classpath settings, prints result sets as tab-separated text, and
 * closes what callers opened. Callers get a connection, use it, then pass the result set,
 * statement and connection (any of them may be null) to close in a finally block.
 */
package com.selvivio.util.system;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * @description: JDBC工具类，连接参数在classpath下的jdbc.properties中
 **/
public class JDBCUtil {

    /**
     * 按jdbc.properties(driver, url, user, password)打开一个连接
     * @return
     */
    public static Connection getConnection() {
        // The file is read again on every call, and each call opens a new connection. If the
        // resource is missing the stream is null, load throws, and the error comes out wrapped in
        // a RuntimeException.
        try (InputStream in = JDBCUtil.class.getClassLoader().getResourceAsStream("jdbc.properties")) {
            Properties p = new Properties();
            p.load(in);
            // Loads the driver class so it can register with DriverManager before the URL is
            // resolved.
            Class.forName(p.getProperty("driver"));
            return DriverManager.getConnection(p.getProperty("url"), p.getProperty("user"), p.getProperty("password"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 打印结果集：第一行是列名，之后每行一条记录，用tab分隔
     * @param rs
     * @throws SQLException
     */
    public static void printRs(ResultSet rs) throws SQLException {
        ResultSetMetaData md = rs.getMetaData();
        int n = md.getColumnCount();
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= n; i++) {
            // The tab goes only before the second and later columns, so no line ends with a tab.
            // Labels show SQL aliases, as in select 7 as n.
            sb.append(i > 1 ? "\t" : "").append(md.getColumnLabel(i));
        }
        System.out.println(sb);
        while (rs.next()) {
            sb = new StringBuilder();
            for (int i = 1; i <= n; i++) {
                sb.append(i > 1 ? "\t" : "").append(rs.getString(i));
            }
            System.out.println(sb);
        }
    }

    /**
     * 关闭不为null的结果集、语句和连接
     */
    public static void close(ResultSet rs, Statement st, Connection con) {
        try {
            if (rs != null) rs.close();
            if (st != null) st.close();
            if (con != null) con.close();
        } catch (SQLException e) {
            // Close errors are only printed, so a call from a finally block never replaces an
            // exception already in flight.
            e.printStackTrace();
        }
    }
}
