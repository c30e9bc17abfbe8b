/*
 * A serializable general notice with a title, content and creation time, each returned as an empty
 * string when null. NoticeDeviceInfo extends it without adding fields, so device notices have the
 * same shape.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

/**
 * 其他消息
 */
public class NoticeOtherInfo implements Serializable {
    private String messageTitle;
    private String messageContent;
    private String createTime;

    public String getMessageTitle() {
        return null == messageTitle ? "" : messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMessageContent() {
        return null == messageContent ? "" : messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getCreateTime() {
        return null == createTime ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
