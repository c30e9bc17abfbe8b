/*
 * Carries one system message (id, title, content, type, target URL, version and creation time),
 * all as strings. Each getter maps a null field to "", so display code can use the values
 * directly; for example, a message set with no title yields "" from getTitle(), not null.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

public class NoticeSystemInfo implements Serializable {
    private String sysMessageId;
    private String title;
    private String content;
    private String type;
    private String targetUrl;
    private String version;
    /**
     * Kept as the raw string passed to setCreateTime, with no date parsing or format check here,
     * so any ordering or formatting by time is up to the caller.
     */
    private String createTime;

    public String getSysMessageId() {
        return null == sysMessageId ? "" : sysMessageId;
    }

    public void setSysMessageId(String sysMessageId) {
        this.sysMessageId = sysMessageId;
    }

    public String getTitle() {
        return null == title ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return null == content ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return null == type ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTargetUrl() {
        return null == targetUrl ? "" : targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getVersion() {
        return null == version ? "" : version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCreateTime() {
        return null == createTime ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
