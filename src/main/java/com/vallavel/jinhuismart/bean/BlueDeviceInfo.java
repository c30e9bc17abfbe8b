/*
 * Adds a selection flag to the inherited door-device fields; check starts false, meaning not
 * selected.
 */
package com.vallavel.jinhuismart.bean;

/**
 * 用户已授权的蓝牙门禁设备：门禁设备（deviceNo 即秒兜pid）加上选中状态
 */
public class BlueDeviceInfo extends OpenDoorDeviceInfo {
    private boolean check;//用来判断是否被选中

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
