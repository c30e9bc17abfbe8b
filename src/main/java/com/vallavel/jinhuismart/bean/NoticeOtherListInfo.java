package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

public class NoticeOtherListInfo implements Serializable {
    private String pageCount;
    private NoticeOtherPageInfo pushMessageCountPage;

    public String getPageCount() {
        return null == pageCount ? "" : pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public NoticeOtherPageInfo getPushMessageCountPage() {
        return pushMessageCountPage;
    }

    public void setPushMessageCountPage(NoticeOtherPageInfo pushMessageCountPage) {
        this.pushMessageCountPage = pushMessageCountPage;
    }
}
