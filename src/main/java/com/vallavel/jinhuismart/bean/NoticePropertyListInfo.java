/*
 * Property notices for one page, with the page count and unread count held as text. The page is a
 * NoticePropertyPageInfo, not the generic NoticePageInfo, and getNoticePage can return null.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

public class NoticePropertyListInfo implements Serializable {
    private String pageCount;
    private String unRead;//未读条数
    private NoticePropertyPageInfo noticePage;

    public String getPageCount() {
        return null == pageCount ? "" : pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public String getUnRead() {
        return null == unRead ? "" : unRead;
    }

    public void setUnRead(String unRead) {
        this.unRead = unRead;
    }

    public NoticePropertyPageInfo getNoticePage() {
        return noticePage;
    }

    public void setNoticePage(NoticePropertyPageInfo noticePage) {
        this.noticePage = noticePage;
    }
}
