/*
 * Pairs a device number with a display name; both getters return "" rather than null, so a device
 * built without a name still yields a usable string.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

public class OpenDoorDeviceInfo implements Serializable {

    private String deviceNo;
    private String deviceName;

    public String getDeviceNo() {
        return null == deviceNo ? "" : deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getDeviceName() {
        return null == deviceName ? "" : deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
