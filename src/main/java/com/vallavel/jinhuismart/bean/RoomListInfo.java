/*
 * Holds one page of RoomInfo entries with totalCount, totalPage, pageNo and pageSize kept as
 * strings. Getters give "" for unset strings and an empty list for an unset list.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoomListInfo implements Serializable {
    private List<RoomInfo> list = new ArrayList<>();

    private String totalCount;
    private String totalPage;
    private String pageNo;
    private String pageSize;

    public List<RoomInfo> getList() {
        return null == list ? new ArrayList<>() : list;
    }

    public void setList(List<RoomInfo> list) {
        this.list = list;
    }

    /**
     * Paging values must be parsed by the caller. With nothing set this returns "", and
     * Integer.parseInt("") throws NumberFormatException, so parse with a fallback, for example
     * treating "" as 0.
     */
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
