/*
 * Outer holder of a push notice's expanded data; getExpandData returns null when unset, so chained
 * reads need a null check at each level.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

public class PushNoticeDetailInfo implements Serializable {
    private PushNoticeExpandInfo expandData;

    public PushNoticeExpandInfo getExpandData() {
        return expandData;
    }

    public void setExpandData(PushNoticeExpandInfo expandData) {
        this.expandData = expandData;
    }
}
