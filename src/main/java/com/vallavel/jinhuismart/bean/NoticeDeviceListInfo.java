/*
 * Wraps one page of device notices together with a page count. The count getter maps null to an
 * empty string, but the page getter has no fallback and can return null.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

public class NoticeDeviceListInfo implements Serializable {
    private String pageCount;
    private NoticePageInfo<NoticeDeviceInfo> noticeDevicePageInfo;

    public String getPageCount() {
        return null == pageCount ? "" : pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public NoticePageInfo<NoticeDeviceInfo> getNoticeDevicePageInfo() {
        return noticeDevicePageInfo;
    }

    public void setNoticeDevicePageInfo(NoticePageInfo<NoticeDeviceInfo> noticeDevicePageInfo) {
        this.noticeDevicePageInfo = noticeDevicePageInfo;
    }
}
