/*
 * Generic response envelope; getMessage falls back to "", but getData can return null.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

/**
 * 接口返回的统一格式：code 为 0 表示成功，message 为提示，data 为数据
 */
public class BaseInfo<T> implements Serializable {
    private int code;
    private String message;
    /**
     * 没有返回 data 时为 null
     */
    private T data;

    /**
     * An int field, so it stays 0, the success value, when the parsed input has no code.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return null == message ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
