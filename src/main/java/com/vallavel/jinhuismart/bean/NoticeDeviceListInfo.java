package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

public class NoticeDeviceListInfo implements Serializable {
    private String pageCount;
    private NoticeDevicePageInfo noticeDevicePageInfo;

    public String getPageCount() {
        return null == pageCount ? "" : pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public NoticeDevicePageInfo getNoticeDevicePageInfo() {
        return noticeDevicePageInfo;
    }

    public void setNoticeDevicePageInfo(NoticeDevicePageInfo noticeDevicePageInfo) {
        this.noticeDevicePageInfo = noticeDevicePageInfo;
    }
}
