/*
 * A generic page of items of type T. The total count, total pages, page number and page size are
 * held as strings, and each of those getters returns an empty string for null.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分页，同 NoticeSystemPageInfo；T 为列表条目（家庭关怀、其他、设备消息共用）
 */
public class NoticePageInfo<T> implements Serializable {
    private List<T> list = new ArrayList<>();

    private String totalCount;
    private String totalPage;
    private String pageNo;
    private String pageSize;

    public List<T> getList() {
        // After setList(null), each call builds a new empty list, so items added to the result are
        // not stored.
        return null == list ? new ArrayList<>() : list;
    }

    public void setList(List<T> list) {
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
