/*
 * Carries one custom service entry as a serializable bean of nine string fields. Each getter turns
 * a null field into an empty string, so readers never see null, while each setter stores its
 * argument unchanged, null included. orderSort is held as a string like the rest, so no numeric
 * range or format is checked here.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

/**
 * 自定义服务
 */
public class ServiceInfo implements Serializable {
    /**
     * All nine fields start as null. Since the getters replace null with an empty string, an unset
     * field and one set to the empty string read the same, and nothing here checks format or
     * length.
     */
    private String applicationId,applicationServiceId,orderSort,serviceLabel,serviceCustomContent,serviceCustomLogo,serviceCustomName,serviceId,serviceCustomType;

    /**
     * Like every getter in this class, it returns an empty string for null without storing it
     * back, so the field itself stays null.
     */
    public String getServiceCustomType() {
        return serviceCustomType ==null?"":serviceCustomType;
    }

    public void setServiceCustomType(String serviceCustomType) {
        this.serviceCustomType = serviceCustomType;
    }

    public String getApplicationId() {
        return applicationId ==null?"":applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getApplicationServiceId() {
        return applicationServiceId ==null?"":applicationServiceId;
    }

    public void setApplicationServiceId(String applicationServiceId) {
        this.applicationServiceId = applicationServiceId;
    }

    public String getOrderSort() {
        return orderSort ==null?"":orderSort;
    }

    public void setOrderSort(String orderSort) {
        this.orderSort = orderSort;
    }

    public String getServiceLabel() {
        return serviceLabel ==null?"":serviceLabel;
    }

    public void setServiceLabel(String serviceLabel) {
        this.serviceLabel = serviceLabel;
    }

    public String getServiceCustomContent() {
        return serviceCustomContent ==null?"":serviceCustomContent;
    }

    public void setServiceCustomContent(String serviceCustomContent) {
        this.serviceCustomContent = serviceCustomContent;
    }

    public String getServiceCustomLogo() {
        return serviceCustomLogo ==null?"":serviceCustomLogo;
    }

    public void setServiceCustomLogo(String serviceCustomLogo) {
        this.serviceCustomLogo = serviceCustomLogo;
    }

    public String getServiceCustomName() {
        return serviceCustomName ==null?"":serviceCustomName;
    }

    public void setServiceCustomName(String serviceCustomName) {
        this.serviceCustomName = serviceCustomName;
    }

    public String getServiceId() {
        return serviceId ==null?"":serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
