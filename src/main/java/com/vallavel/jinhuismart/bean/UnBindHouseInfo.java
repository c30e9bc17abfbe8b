/*
 * Describes one house not yet bound to a user, as three string fields whose getters return an
 * empty string in place of null. Setters store values as given, so a null can be set and still
 * read back as empty.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

/**
 * 用户未绑定的房屋信息
 */
public class UnBindHouseInfo implements Serializable {

    private String customerId,communityName,houseFullName;
    //	customerId	用户Id
    //	communityName	社区名称
    //	houseFullName	房屋名称


    public String getCustomerId() {
        return customerId ==null?"":customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCommunityName() {
        return communityName ==null?"":communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getHouseFullName() {
        return houseFullName ==null?"":houseFullName;
    }

    public void setHouseFullName(String houseFullName) {
        this.houseFullName = houseFullName;
    }
}
