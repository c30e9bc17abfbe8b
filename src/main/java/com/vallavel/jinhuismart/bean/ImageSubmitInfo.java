/*
 * Holds the address an upload returned; getUrl gives "" when none came back.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

/**
 * 文件上传结果
 */
public class ImageSubmitInfo implements Serializable {
    private String url;//文件地址

    public String getUrl() {
        return null == url ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
