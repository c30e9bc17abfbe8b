/*
 * Wraps the home notice list; getList never returns null, giving a fresh empty list when the field
 * is null.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页通知通告
 */
public class HomeNoticeListInfo implements Serializable {
    private List<NoticePropertyInfo> list = new ArrayList<>();

    public List<NoticePropertyInfo> getList() {
        return null == list ? new ArrayList<>() : list;
    }

    public void setList(List<NoticePropertyInfo> list) {
        this.list = list;
    }
}
