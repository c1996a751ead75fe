/*
 * Inserts t_acl rows over JDBC, opens the Spring context from applicationContext.xml, and checks
 * SecurityAuthJSTLFunction.hasPermission against single bits of the stored state. The rows for
 * both test user ids are deleted after each test.
 */
package com.selvivio.util.system;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.After;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class SecurityAuthJSTLFunctionTest {

    private static final int USER = 987001;

    private static void sql(String sql, Object... values) throws Exception {
        Connection con = JDBCUtil.getConnection();
        PreparedStatement ps = con.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            ps.setObject(i + 1, values[i]);
        }
        ps.executeUpdate();
        JDBCUtil.close(null, ps, con);
    }

    @After
    public void removeRows() throws Exception {
        // Runs after every test, whether it passed or failed, so the next run can insert the same
        // keys again.
        sql("delete from t_acl where user_id in (?, ?)", USER, USER + 1);
    }

    @Test
    public void checksPermissionBits() throws Exception {
        // The insert has no column list, so the values follow the table's column order. USER gets
        // state 5 (binary 101) on user, and USER + 1 gets state 1 on dept.
        sql("insert into t_acl values (?, ?, ?), (?, ?, ?)", USER, "user", 5, USER + 1, "dept", 1);
        try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml")) {
            // Bit 2 of 5 is set, so this call expects true; bit 1 is clear, so the next expects
            // false.
            assertTrue(SecurityAuthJSTLFunction.hasPermission(USER, "user", 2));
            assertFalse(SecurityAuthJSTLFunction.hasPermission(USER, "user", 1));
            // The dept row belongs to USER + 1, so USER has no row there and gets false even for
            // bit 0.
            assertFalse(SecurityAuthJSTLFunction.hasPermission(USER, "dept", 0));
        }
    }
}
