/*
 * Groups two lists for community services, one of service entries and one of layout entries, in a
 * serializable bean. Both start as empty ArrayLists. The getters return a new empty list if a
 * setter has stored null, and the setters keep the caller's list itself rather than a copy.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 社区服务信息
 */
public class ServiceJinHuiInfo implements Serializable {
    private List<JinHuiCommunityAppServiceInfoList> communityAppServiceInfoList = new ArrayList<>();//社区服务列表
    private List<JinHuiCommunityAppLayoutList> communityAppLayoutList = new ArrayList<>();//社区服务布局列表

    public List<JinHuiCommunityAppServiceInfoList> getCommunityAppServiceInfoList() {
        return communityAppServiceInfoList ==null?new ArrayList<>():communityAppServiceInfoList;
    }

    public void setCommunityAppServiceInfoList(List<JinHuiCommunityAppServiceInfoList> communityAppServiceInfoList) {
        this.communityAppServiceInfoList = communityAppServiceInfoList;
    }

    public List<JinHuiCommunityAppLayoutList> getCommunityAppLayoutList() {
        return communityAppLayoutList ==null?new ArrayList<>():communityAppLayoutList;
    }

    public void setCommunityAppLayoutList(List<JinHuiCommunityAppLayoutList> communityAppLayoutList) {
        this.communityAppLayoutList = communityAppLayoutList;
    }
}
