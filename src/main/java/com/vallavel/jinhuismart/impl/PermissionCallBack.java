package com.vallavel.jinhuismart.impl;

/**
 * 允许权限请求
 */
public interface PermissionCallBack {
    /**
     * 权限通过
     */
    void permissionNext();

}
