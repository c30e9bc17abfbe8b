/*
 * Middle level between PushNoticeDetailInfo and PushNoticeExpandContentInfo; getExpantContent
 * returns the field unchanged, null included.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

public class PushNoticeExpandInfo implements Serializable {
    private PushNoticeExpandContentInfo expantContent;

    public PushNoticeExpandContentInfo getExpantContent() {
        return expantContent;
    }

    public void setExpantContent(PushNoticeExpandContentInfo expantContent) {
        this.expantContent = expantContent;
    }
}
