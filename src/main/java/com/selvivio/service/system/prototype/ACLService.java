/*
 * Declares a single check: does a user hold a numbered permission on a resource.
 */
package com.selvivio.service.system.prototype;

/**
 * @description: 权限服务接口
 **/
public interface ACLService {

    boolean hasPermissionByResourceSn(int userId, String resourceSn, int permission);
}
