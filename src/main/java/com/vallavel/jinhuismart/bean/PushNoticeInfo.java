/*
 * Holds the fields of one received push notification as strings: ids, alert type, title, content,
 * extras and app key. Every getter except getNotificationExtras turns a null field into "", so
 * only the extras need a null check before use.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

public class PushNoticeInfo implements Serializable {
    private String notificationId;
    private String notificationAlertType;
    private String notificationContent;
    private String notificationTitle;
    private String msgId;
    /**
     * Stored as one string; nothing here splits or parses it, so any structure inside it is read
     * by the caller.
     */
    private String notificationExtras;
    private String appkey;

    public String getNotificationId() {
        return null == notificationId ? "" : notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public String getNotificationContent() {
        return null == notificationContent ? "" : notificationContent;
    }

    public void setNotificationContent(String notificationContent) {
        this.notificationContent = notificationContent;
    }

    public String getMsgId() {
        return null == msgId ? "" : msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getAppkey() {
        return null == appkey ? "" : appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getNotificationAlertType() {
        return null == notificationAlertType ? "" : notificationAlertType;
    }

    public void setNotificationAlertType(String notificationAlertType) {
        this.notificationAlertType = notificationAlertType;
    }

    public String getNotificationTitle() {
        return null == notificationTitle ? "" : notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    /**
     * Returns the raw field, so an unset value comes back as null rather than ""; passing the
     * result to a parser or calling isEmpty() on it needs a null guard first.
     */
    public String getNotificationExtras() {
        return notificationExtras;
    }

    public void setNotificationExtras(String notificationExtras) {
        this.notificationExtras = notificationExtras;
    }
}
