package com.vallavel.jinhuismart.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分页，同 NoticeSystemPageInfo
 */
public class NoticeOtherPageInfo implements Serializable {
    private List<NoticeOtherInfo> list = new ArrayList<>();

    private String totalCount;
    private String totalPage;
    private String pageNo;
    private String pageSize;

    public List<NoticeOtherInfo> getList() {
        return null == list ? new ArrayList<>() : list;
    }

    public void setList(List<NoticeOtherInfo> list) {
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
