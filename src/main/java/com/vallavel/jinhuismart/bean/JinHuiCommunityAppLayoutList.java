/*
 * One layout slot: where it sits, its image, and what tapping it does.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

/**
 * 社区服务布局
 */
public class JinHuiCommunityAppLayoutList implements Serializable {
    private String location;//header/bottom
    private String imageUrl;
    /**
     * Kept as a string code, so callers compare it with "1", "2", "3" or "6"; an unset label reads
     * as "" and matches none of them.
     */
    private String actionLabel;//1:网页 2:电话 3:无跳转 6:小程序
    /**
     * Its meaning depends on actionLabel, and it is not checked here.
     */
    private String actionContent;

    public String getLocation() {
        return null == location ? "" : location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getImageUrl() {
        return null == imageUrl ? "" : imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getActionLabel() {
        return null == actionLabel ? "" : actionLabel;
    }

    public void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
    }

    public String getActionContent() {
        return null == actionContent ? "" : actionContent;
    }

    public void setActionContent(String actionContent) {
        this.actionContent = actionContent;
    }
}
