/*
 * Serializable record of one house a user belongs to, linking a customer id and type to a
 * community and a house. The community and the house each carry an id, a code and a display name
 * as separate fields. Every getter returns "" for an unset field, so comparisons on ids and codes
 * never meet null.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

/**
 * 用户的房屋
 */
public class HouseInfo implements Serializable {
    private String customerId;//客户id
    /**
     * Compared as a string; an unset type reads as "" and so never matches the owner value "1".
     */
    private String customerType;//客户类型，1为业主
    private String communityId;//小区id
    private String communityName;//小区名字
    /**
     * Code and id are separate values; neither is derived from the other here.
     */
    private String communityCode;//小区code
    private String houseId;//户Id
    private String houseCode;//房屋code
    /**
     * Display text only; ids and codes are the fields to match on.
     */
    private String houseFullName;//房屋名字

    public String getCustomerId() {
        return null == customerId ? "" : customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerType() {
        return null == customerType ? "" : customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getCommunityId() {
        return null == communityId ? "" : communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return null == communityName ? "" : communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getCommunityCode() {
        return null == communityCode ? "" : communityCode;
    }

    public void setCommunityCode(String communityCode) {
        this.communityCode = communityCode;
    }

    public String getHouseId() {
        return null == houseId ? "" : houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseCode() {
        return null == houseCode ? "" : houseCode;
    }

    public void setHouseCode(String houseCode) {
        this.houseCode = houseCode;
    }

    public String getHouseFullName() {
        return null == houseFullName ? "" : houseFullName;
    }

    public void setHouseFullName(String houseFullName) {
        this.houseFullName = houseFullName;
    }
}
