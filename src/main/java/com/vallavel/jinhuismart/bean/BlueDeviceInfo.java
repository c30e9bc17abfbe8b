package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

/**
 * 用户已授权的蓝牙门禁设备
 */
public class BlueDeviceInfo implements Serializable {
    private String deviceNo;//设备编号，即秒兜pid
    private String deviceName;//设备名称
    private boolean check;//用来判断是否被选中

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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
