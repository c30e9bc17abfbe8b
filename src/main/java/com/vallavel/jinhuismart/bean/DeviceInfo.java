/*
 * Serializable device record from the server: identity strings, a type, an online flag and three
 * lists for rooms, status values and quick operations. String getters return "" and list getters
 * return a fresh empty list when a field is null, so callers can compare and iterate without null
 * checks.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备
 */
public class DeviceInfo implements Serializable {
    private String deviceId;
    private String sid;
    private String gatewayId;
    private String name;
    private String spk;//设备类型，如 light.switch
    /**
     * A plain boolean, so a device with no online value in the input reads as offline.
     */
    private boolean online;//是否在线
    /**
     * The lists start non-null, so a new instance has empty lists; they become null only through a
     * setter given null or through parsed null values.
     */
    private List<RoomInfo> roomInfo = new ArrayList<>();//所在房间
    private List<DeviceStatusInfo> status = new ArrayList<>();//属性及状态值
    private List<QuickOperationInfo> quickOperations = new ArrayList<>();//快捷操作

    public String getDeviceId() {
        return null == deviceId ? "" : deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSid() {
        return null == sid ? "" : sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getGatewayId() {
        return null == gatewayId ? "" : gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpk() {
        return null == spk ? "" : spk;
    }

    public void setSpk(String spk) {
        this.spk = spk;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public List<RoomInfo> getRoomInfo() {
        // When the field is null a new list is built on every call, so items added to the result
        // are not kept.
        return null == roomInfo ? new ArrayList<>() : roomInfo;
    }

    public void setRoomInfo(List<RoomInfo> roomInfo) {
        this.roomInfo = roomInfo;
    }

    public List<DeviceStatusInfo> getStatus() {
        // Each entry is one key-value pair, for example on_off with its value, kept as strings.
        return null == status ? new ArrayList<>() : status;
    }

    public void setStatus(List<DeviceStatusInfo> status) {
        this.status = status;
    }

    public List<QuickOperationInfo> getQuickOperations() {
        return null == quickOperations ? new ArrayList<>() : quickOperations;
    }

    public void setQuickOperations(List<QuickOperationInfo> quickOperations) {
        this.quickOperations = quickOperations;
    }
}
