/*
 * Two counts kept as strings, not numbers, so callers must parse them for any arithmetic; an unset
 * count reads as "", not "0".
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

/**
 * 房屋数和家人数
 */
public class HouseAndCustomerCountInfo implements Serializable {
    private String houseCount;
    private String customerCount;

    public String getHouseCount() {
        return null == houseCount ? "" : houseCount;
    }

    public void setHouseCount(String houseCount) {
        this.houseCount = houseCount;
    }

    public String getCustomerCount() {
        return null == customerCount ? "" : customerCount;
    }

    public void setCustomerCount(String customerCount) {
        this.customerCount = customerCount;
    }
}
