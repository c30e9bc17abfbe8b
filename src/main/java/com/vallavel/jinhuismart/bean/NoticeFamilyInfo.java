/*
 * A serializable family-care notice: message id, target id, title, content, creation time and a
 * read flag. The string getters turn null into an empty string. The read flag is a primitive, so
 * it is false, meaning unread, until it is set.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

/**
 * 家庭关爱消息
 */
public class NoticeFamilyInfo implements Serializable {
    private String messageId;
    private String targetId;//家庭关爱id
    private String messageTitle;
    private String messageContent;
    /**
     * This is kept as text and never parsed here, so its format is whatever the sender supplied.
     */
    private String createTime;
    private boolean read;//是否已读

    public String getMessageId() {
        return null == messageId ? "" : messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTargetId() {
        return null == targetId ? "" : targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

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

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
