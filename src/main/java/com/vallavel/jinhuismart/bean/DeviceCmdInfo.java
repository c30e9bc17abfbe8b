/*
 * One device's command: its id and type, plus a list of key-value attributes.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 单个设备的控制命令
 */
public class DeviceCmdInfo implements Serializable {
    private String deviceId;//设备唯一识别码
    private String spk;//设备类型编号
    private List<DeviceStatusInfo> attributes = new ArrayList<>();//设备属性及状态值

    public String getDeviceId() {
        return null == deviceId ? "" : deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSpk() {
        return null == spk ? "" : spk;
    }

    public void setSpk(String spk) {
        this.spk = spk;
    }

    public List<DeviceStatusInfo> getAttributes() {
        // A null list, as after setAttributes(null), reads as a new empty list, and items added to
        // that list are not stored in this object.
        return null == attributes ? new ArrayList<>() : attributes;
    }

    public void setAttributes(List<DeviceStatusInfo> attributes) {
        this.attributes = attributes;
    }
}
