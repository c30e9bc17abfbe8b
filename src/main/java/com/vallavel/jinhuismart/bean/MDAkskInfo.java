/*
 * A serializable holder for an organisation number and an app key; both getters return an empty
 * string in place of null, so callers need no null checks.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

/**
 * 秒兜aksk
 */
public class MDAkskInfo implements Serializable {
    private String agtNum;//秒兜机构编号
    private String appKey;

    public String getAgtNum() {
        return null == agtNum ? "" : agtNum;
    }

    public void setAgtNum(String agtNum) {
        this.agtNum = agtNum;
    }

    public String getAppKey() {
        return null == appKey ? "" : appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
