/*
 * A serializable property notice with an id, title, summary, creation time and read flag. The
 * string getters replace null with an empty string.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

/**
 * 物业通知
 */
public class NoticePropertyInfo implements Serializable {
    private String noticeId;
    private String title;
    private String abstractContent;//摘要
    private String createTime;
    /**
     * This is false, meaning unread, until it is set.
     */
    private boolean read;//是否已读

    public String getNoticeId() {
        return null == noticeId ? "" : noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getTitle() {
        return null == title ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAbstractContent() {
        return null == abstractContent ? "" : abstractContent;
    }

    public void setAbstractContent(String abstractContent) {
        this.abstractContent = abstractContent;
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
