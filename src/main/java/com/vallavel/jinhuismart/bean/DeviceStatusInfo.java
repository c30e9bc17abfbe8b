/*
 * One attribute as a string key-value pair; numeric values such as a brightness are kept as
 * strings, and unset parts read as "".
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

/**
 * 设备属性及状态值
 */
public class DeviceStatusInfo implements Serializable {
    private String key;//属性，如 on_off、brightness
    private String value;//值

    public String getKey() {
        return null == key ? "" : key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return null == value ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
