/*
 * Describes one quick operation by function, function type, show type and a parameter string, with
 * a list of QuickOperationContentInfo options under it. String getters return "" for null, and
 * getContents falls back to an empty list.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuickOperationInfo implements Serializable {
    private String function;
    private String functionType;
    private String showType;
    private String param;
    private List<QuickOperationContentInfo> contents = new ArrayList<>();

    public String getFunction() {
        return null == function ? "" : function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getFunctionType() {
        return null == functionType ? "" : functionType;
    }

    public void setFunctionType(String functionType) {
        this.functionType = functionType;
    }

    public String getShowType() {
        return null == showType ? "" : showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getParam() {
        return null == param ? "" : param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    /**
     * While contents is null, the fallback list is new on each call, so options must be stored
     * through setContents. A list that has been set is returned itself, and changes made to it
     * stay in this object.
     */
    public List<QuickOperationContentInfo> getContents() {
        return null == contents ? new ArrayList<>() : contents;
    }

    public void setContents(List<QuickOperationContentInfo> contents) {
        this.contents = contents;
    }
}
