/*
 * Innermost level of the push-notice nesting, reached through
 * PushNoticeDetailInfo.getExpandData().getExpantContent(). It carries a message type, target id,
 * title and content.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

public class PushNoticeExpandContentInfo implements Serializable {
    private String messageType;
    private String targetId;
    private String title;
    private String content;

    /**
     * Returns "" for an unset type, so a call such as "x".equals(getMessageType()) or a switch on
     * the result never receives null.
     */
    public String getMessageType() {
        return null == messageType ? "" : messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getTargetId() {
        return null == targetId ? "" : targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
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
}
