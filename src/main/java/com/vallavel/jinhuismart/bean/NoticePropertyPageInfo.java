/*
 * Holds one page of NoticePropertyInfo items together with paging counters kept as strings. Every
 * getter is null-safe: the list getter falls back to an empty list and each string getter falls
 * back to "", so callers never get null from them.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NoticePropertyPageInfo implements Serializable {
    /**
     * Starts as an empty ArrayList, so getList() returns this same instance until setList replaces
     * it. After setList(null), each getList() call builds a new list, so items added to that
     * result are not kept.
     */
    private List<NoticePropertyInfo> list = new ArrayList<>();

    private String totalCount;
    private String totalPage;
    private String pageNo;
    private String pageSize;

    public List<NoticePropertyInfo> getList() {
        return null == list ? new ArrayList<>() : list;
    }

    public void setList(List<NoticePropertyInfo> list) {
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
