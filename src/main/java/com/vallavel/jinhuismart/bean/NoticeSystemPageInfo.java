/*
 * Holds one page of NoticeSystemInfo entries plus totalCount, totalPage, pageNo and pageSize as
 * strings. Its getters are null-safe in the same way as the other page holders: "" for unset
 * strings and an empty list for an unset list.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NoticeSystemPageInfo implements Serializable {
    private List<NoticeSystemInfo> list = new ArrayList<>();

    private String totalCount;
    private String totalPage;
    private String pageNo;
    private String pageSize;

    /**
     * While list is null, a fresh ArrayList comes back on every call, so adding to it does not
     * change this object; call setList to store items.
     */
    public List<NoticeSystemInfo> getList() {
        return null == list ? new ArrayList<>() : list;
    }

    public void setList(List<NoticeSystemInfo> list) {
        this.list = list;
    }

    public String getTotalCount() {
        return null == totalCount ? "" : totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getTotalPage() {
        return null == totalPage ? "" : totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public String getPageNo() {
        return null == pageNo ? "" : pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return null == pageSize ? "" : pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
