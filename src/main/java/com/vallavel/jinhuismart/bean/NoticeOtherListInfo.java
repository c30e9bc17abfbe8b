/*
 * One page of general notices plus a page count. The count getter never returns null, while the
 * page getter can.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

public class NoticeOtherListInfo implements Serializable {
    private String pageCount;
    private NoticePageInfo<NoticeOtherInfo> pushMessageCountPage;

    public String getPageCount() {
        return null == pageCount ? "" : pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public NoticePageInfo<NoticeOtherInfo> getPushMessageCountPage() {
        return pushMessageCountPage;
    }

    public void setPushMessageCountPage(NoticePageInfo<NoticeOtherInfo> pushMessageCountPage) {
        this.pushMessageCountPage = pushMessageCountPage;
    }
}
