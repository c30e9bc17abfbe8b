package com.vallavel.jinhuismart.impl;

/**
 * 不允许权限请求
 */
public interface PermissionErrorCallBack {
    /**
     * 权限不通过
     */
    void permissionErrorNext();

}
