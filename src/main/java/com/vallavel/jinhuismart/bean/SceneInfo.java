/*
 * Holds one scene's data as a serializable bean whose getters never return null: a missing string
 * field reads as an empty string and a missing list field reads as a new empty list. Setters store
 * whatever they are given, including null and the caller's own list object, so later changes to
 * that list show through the getters. The check flag and endingTime are plain primitives that
 * default to false and 0 until set.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 场景
 */
public class SceneInfo implements Serializable {
    /**
     * Every string field starts as null and stays null until its setter is called. Because the
     * getters map null to an empty string, callers cannot tell an unset field from one set to an
     * empty string.
     */
    private String sid,name,image,delay,sceneType,collect,userSceneId,gatewayId,createTime,modifyTime;
    private List<String> roomIds = new ArrayList<>();
    private List<String> uids = new ArrayList<>();
    private long endingTime;//结束时间
    private boolean check; //用来判断是否被选中
    /**
     * The three lists start empty, but a setter can replace one with null. After that, its getter
     * hands out a fresh list on each call, so items added to that list are not kept.
     */
    private List<RoomInfo> roomInfos = new ArrayList<>();

    public List<RoomInfo> getRoomInfos() {
        return roomInfos ==null?new ArrayList<>():roomInfos;
    }

    public void setRoomInfos(List<RoomInfo> roomInfos) {
        this.roomInfos = roomInfos;
    }

    public long getEndingTime() {
        return endingTime;
    }

    public void setEndingTime(long endingTime) {
        this.endingTime = endingTime;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getUserSceneId() {
        return userSceneId ==null?"":userSceneId;
    }

    public void setUserSceneId(String userSceneId) {
        this.userSceneId = userSceneId;
    }

    public String getGatewayId() {
        return gatewayId ==null?"":gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public String getSid() {
        return sid ==null?"":sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return name ==null?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image ==null?"":image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDelay() {
        return delay ==null?"":delay;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public String getSceneType() {
        return sceneType ==null?"":sceneType;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public String getCollect() {
        return collect ==null?"":collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public String getCreateTime() {
        return createTime ==null?"":createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModifyTime() {
        return modifyTime ==null?"":modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public List<String> getRoomIds() {
        return roomIds ==null?new ArrayList<>():roomIds;
    }

    public void setRoomIds(List<String> roomIds) {
        this.roomIds = roomIds;
    }

    public List<String> getUids() {
        return uids ==null?new ArrayList<>():uids;
    }

    public void setUids(List<String> uids) {
        this.uids = uids;
    }
}
