/*
 * Static permission check for JSTL pages, delegating to a shared ACLService.
 */
package com.selvivio.util.system;

import com.selvivio.service.system.prototype.ACLService;

/**
 * @description: JSTL标签库自定义函数类
 **/
public class SecurityAuthJSTLFunction {

    private static ACLService aclService;

    public static boolean hasPermission(int userId, String moduleSN, int permission){
        return aclService.hasPermissionByResourceSn(userId,moduleSN,permission);
    }

    /**
     * Instance setter fills the static field; hasPermission needs it called first.
     */
    public void setAclService(ACLService aclService) {
        SecurityAuthJSTLFunction.aclService = aclService;
    }
}
