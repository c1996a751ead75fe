/*
 * Answers each permission check with one query on t_acl. Each call opens a new connection through
 * JDBCUtil and closes it before returning.
 */
package com.selvivio.service.system.impl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import com.selvivio.service.system.prototype.ACLService;
import com.selvivio.util.system.JDBCUtil;

/**
 * @description: 权限服务实现，查t_acl表
 **/
public class ACLServiceSpringImpl implements ACLService {

    /**
     * 有(userId, resourceSn)这一行且acl_state的第permission位(0为最低位)是1才有权限
     */
    @Override
    public boolean hasPermissionByResourceSn(int userId, String resourceSn, int permission) {
        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            con = JDBCUtil.getConnection();
            ps = con.prepareStatement("select acl_state from t_acl where user_id = ? and resource_sn = ?");
            ps.setInt(1, userId);
            ps.setString(2, resourceSn);
            rs = ps.executeQuery();
            // Java's >> binds tighter than &, so this tests bit permission of acl_state. With
            // state 5 (binary 101), permission 2 gives 1 and permission 1 gives 0. A missing row
            // gives false. Java uses only the low five bits of an int shift count, so permission
            // 32 tests bit 0.
            return rs.next() && (rs.getInt(1) >> permission & 1) == 1;
        } catch (SQLException e) {
            // SQL failures leave as unchecked exceptions, so a database error never turns into a
            // false answer.
            throw new RuntimeException(e);
        } finally {
            JDBCUtil.close(rs, ps, con);
        }
    }
}
