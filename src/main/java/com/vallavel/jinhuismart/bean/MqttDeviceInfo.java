/*
 * A serializable MQTT status message that holds an sid and a list of DeviceStatusInfo entries.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * mqtt推送的设备状态
 */
public class MqttDeviceInfo implements Serializable {
    private String sid;
    private List<DeviceStatusInfo> status = new ArrayList<>();

    public String getSid() {
        return null == sid ? "" : sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public List<DeviceStatusInfo> getStatus() {
        // After setStatus(null), each call returns a fresh empty list, so items added to it are
        // not kept.
        return null == status ? new ArrayList<>() : status;
    }

    public void setStatus(List<DeviceStatusInfo> status) {
        this.status = status;
    }
}
