package com.selvivio.util.system;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class MySQLPlusTest {

    /** Hands out one line per read, as a terminal does. */
    static class TerminalInput extends InputStream {
        private final byte[] data;
        private int pos;

        TerminalInput(String text) {
            data = text.getBytes(StandardCharsets.UTF_8);
        }

        public int read() {
            return pos < data.length ? data[pos++] & 0xff : -1;
        }

        public int read(byte[] b, int off, int len) {
            if (pos >= data.length) return -1;
            int n = 0;
            while (n < len && pos < data.length && (n == 0 || data[pos - 1] != '\n')) {
                b[off + n++] = data[pos++];
            }
            return n;
        }
    }

    @Test
    public void runsStatementsUntilQuit() throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setIn(new TerminalInput("drop table if exists t_mysqlplus;\n"
                + "create table t_mysqlplus(id int, name varchar(20));\n"
                + "insert into t_mysqlplus values(1,'a'),(2,'b');\n"
                + "select id, name\n" + "from t_mysqlplus where id = 2;\n"
                + "selec nothing;\n"
                + "drop table t_mysqlplus;\n"
                + "quit;\n"));
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            MySQLPlus.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        String s = buf.toString("UTF-8");
        assertTrue(s, s.contains("更新2行数据."));
        assertTrue(s, s.contains("  2>"));
        assertTrue(s, s.contains("id\tname\n2\tb\n"));
        assertTrue(s, s.contains("SQL syntax"));
        assertTrue(s, s.indexOf("SQL syntax") < s.lastIndexOf("更新0行数据."));
    }
}
