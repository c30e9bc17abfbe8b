/*
 * Wraps a page of system messages together with a separate page-count string.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

public class NoticeSystemListInfo implements Serializable {
    private String pageCount;
    private NoticeSystemPageInfo sysMessagePage;

    public String getPageCount() {
        return null == pageCount ? "" : pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * Unlike getPageCount, returns the field as is, so it is null until setSysMessagePage is
     * called; check it before reading its list.
     */
    public NoticeSystemPageInfo getSysMessagePage() {
        return sysMessagePage;
    }

    public void setSysMessagePage(NoticeSystemPageInfo sysMessagePage) {
        this.sysMessagePage = sysMessagePage;
    }

}
