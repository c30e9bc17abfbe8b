/*
 * A page of family-care notices with a total page count and an unread count, both held as text.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

public class NoticeFamilyListInfo implements Serializable {
    private String pageCount;
    /**
     * This is text, not a number, and it reads as an empty string when unset, so parsing it needs
     * care.
     */
    private String unRead;//未读条数
    private NoticePageInfo<NoticeFamilyInfo> pushMessageCountPage;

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

    /**
     * This can return null when no page was set; unlike the string getters it has no fallback.
     */
    public NoticePageInfo<NoticeFamilyInfo> getPushMessageCountPage() {
        return pushMessageCountPage;
    }

    public void setPushMessageCountPage(NoticePageInfo<NoticeFamilyInfo> pushMessageCountPage) {
        this.pushMessageCountPage = pushMessageCountPage;
    }
}
