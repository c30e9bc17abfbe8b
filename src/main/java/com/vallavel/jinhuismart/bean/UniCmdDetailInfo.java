/*
 * Describes the control command for one device: its identifiers plus a list of attribute and
 * status entries. Getters return an empty string or a new empty list for null fields, while
 * setAttributes keeps the caller's list, so edits to that list change this command.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 单个设备的控制命令
 */
public class UniCmdDetailInfo implements Serializable {
    private String deviceId,spk; //deviceId（String）：设备唯一识别码，spk（String）：设备类型编号

    private List<DeviceStatusInfo> attributes = new ArrayList<>();// 设备属性及状态值

    public List<DeviceStatusInfo> getAttributes() {
        return attributes ==null?new ArrayList<>():attributes;
    }

    public void setAttributes(List<DeviceStatusInfo> attributes) {
        this.attributes = attributes;
    }

    public String getDeviceId() {
        return deviceId ==null?"":deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSpk() {
        return spk==null?"":spk;
    }

    public void setSpk(String spk) {
        this.spk = spk;
    }

}
