/*
 * Serializable holder for a version-check result. Each String getter returns "" instead of null,
 * so callers can compare or display values without null checks; enforce defaults to false, so a
 * missing flag means an optional update.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

/**
 * 版本检查结果
 */
public class AppVersionInfo implements Serializable {
    private String appName;//应用名称
    private String packageUrl;//安装包/小程序包下载地址
    private String limitGt;//版本号不低于此值时才下载小程序包
    private boolean enforce;//是否强制更新
    private String updateDescription;//更新说明

    public String getAppName() {
        return null == appName ? "" : appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageUrl() {
        return null == packageUrl ? "" : packageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    /**
     * Returned as the raw string; any comparison with the installed version is done by the caller.
     */
    public String getLimitGt() {
        return null == limitGt ? "" : limitGt;
    }

    public void setLimitGt(String limitGt) {
        this.limitGt = limitGt;
    }

    public boolean isEnforce() {
        return enforce;
    }

    public void setEnforce(boolean enforce) {
        this.enforce = enforce;
    }

    public String getUpdateDescription() {
        return null == updateDescription ? "" : updateDescription;
    }

    public void setUpdateDescription(String updateDescription) {
        this.updateDescription = updateDescription;
    }
}
