/*
 * Drives the MySQLPlus console by piping a script into main and capturing everything it prints.
 * The assertions cover the update-count messages, the continuation prompt for statements spread
 * over lines, tab-separated query output, and error text printed while the loop keeps going. Input
 * ends either with quit; or with the end of the stream.
 */
package com.selvivio.util.system;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class MySQLPlusTest {

    /** Pipes the text into main all at once and returns what it printed. */
    private static String run(String text) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            MySQLPlus.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return buf.toString("UTF-8");
    }

    /**
     * The timeout turns a console that keeps waiting for input into a failure instead of a hang.
     */
    @Test(timeout = 30000)
    public void runsStatementsUntilQuit() throws Exception {
        String s = run("drop table if exists t_mysqlplus;\n"
                + "create table t_mysqlplus(id int, name varchar(20));\n"
                + "insert into t_mysqlplus values(1,'a'),(2,'b');\n"
                + "select id, name\n" + "from t_mysqlplus where id = 2;\n"
                + "selec nothing;\n"
                + "drop table t_mysqlplus;\n"
                + "quit;\n");
        // The two-row insert must report 2 updated rows.
        assertTrue(s, s.contains("更新2行数据."));
        // The select spans two lines, so the second line's prompt "  2>" must appear.
        assertTrue(s, s.contains("  2>"));
        assertTrue(s, s.contains("id\tname\n2\tb\n"));
        assertTrue(s, s.contains("SQL syntax"));
        // The error must come before the final drop table reports 0 rows, showing the console kept
        // running after the bad statement.
        assertTrue(s, s.indexOf("SQL syntax") < s.lastIndexOf("更新0行数据."));
    }

    @Test(timeout = 30000)
    public void endOfInputEndsTheConsole() throws Exception {
        String s = run("select 7 as n;\nselect 8");
        assertTrue(s, s.contains("n\n7\n"));
        // "select 8" has no semicolon, so it never runs; output ends at its continuation prompt,
        // and main returns at end of input.
        assertTrue(s, s.endsWith("  2>"));
    }
}
