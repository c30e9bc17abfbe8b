/*
 * One option inside a quick operation: a value, its description and a control type. Each reads
 * back as "" when unset, so an option with no description still gives a non-null string.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

public class QuickOperationContentInfo implements Serializable {
    private String value;
    private String desc;
    private String ctrlType;

    public String getValue() {
        return null == value ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDesc() {
        return null == desc ? "" : desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCtrlType() {
        return null == ctrlType ? "" : ctrlType;
    }

    public void setCtrlType(String ctrlType) {
        this.ctrlType = ctrlType;
    }

}
