/*
 * Serializable customer record whose getters all return "" for unset fields.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

/**
 * 客户详情
 */
public class CustomerInfo implements Serializable {
    private String customerName;//客户姓名
    private String customerFaceUrl;//人脸照片地址，空表示未录入
    private String faceClose;//人脸通行 1:开 2:关

    public String getCustomerName() {
        return null == customerName ? "" : customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * An empty string stands both for a field never set and for no face on record.
     */
    public String getCustomerFaceUrl() {
        return null == customerFaceUrl ? "" : customerFaceUrl;
    }

    public void setCustomerFaceUrl(String customerFaceUrl) {
        this.customerFaceUrl = customerFaceUrl;
    }

    /**
     * Compared as the strings "1" and "2"; an unset value reads as "", which is neither on nor
     * off.
     */
    public String getFaceClose() {
        return null == faceClose ? "" : faceClose;
    }

    public void setFaceClose(String faceClose) {
        this.faceClose = faceClose;
    }
}
