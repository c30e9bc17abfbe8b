/*
 * Bundles a registration flag with the list of a user's unbound houses. The flag defaults to false
 * until setRegister is called, and if null was set, the list getter returns a new empty list that
 * is not stored.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户未绑定的房屋列表
 */
public class UnBindHouseListInfo implements Serializable {

    private boolean isRegister;
    //	isRegister	是否可以注册
    private List<UnBindHouseInfo> customerUnbounds = new ArrayList<>();

    public boolean isRegister() {
        return isRegister;
    }

    public void setRegister(boolean register) {
        isRegister = register;
    }

    public List<UnBindHouseInfo> getCustomerUnbounds() {
        return customerUnbounds ==null?new ArrayList<>():customerUnbounds;
    }

    public void setCustomerUnbounds(List<UnBindHouseInfo> customerUnbounds) {
        this.customerUnbounds = customerUnbounds;
    }

}
