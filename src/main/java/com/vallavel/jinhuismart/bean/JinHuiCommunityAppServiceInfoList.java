/*
 * Names one service a community has enabled by a string code; an unset code reads as "" and
 * matches no service.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

/**
 * 社区开通的服务
 */
public class JinHuiCommunityAppServiceInfoList implements Serializable {
    private String serviceCode;//door、runway、vistor、familyCare、video

    public String getServiceCode() {
        return null == serviceCode ? "" : serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }
}
