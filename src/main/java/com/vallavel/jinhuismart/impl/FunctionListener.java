package com.vallavel.jinhuismart.impl;

/**
 * roomId and deviceId come first in every method and are both String. Swapping them still
 * compiles, so argument order must be checked by hand.
 */
public interface FunctionListener {
    /**
     * 灯光控制
     *
     * @param name      灯名
     * @param on        灯状态
     * @param brightessChecked 调亮度
     * @param value     数值
     */
    void lightControl(String roomId, String deviceId, String addr, boolean on, String name, boolean brightessChecked, int value);


    /**
     * 窗帘控制
     *
     * @param deviceId   设备id
     * @param position 控制位置
     */
    void curtainControl(String roomId, String deviceId, int position);


    /**
     * 设备开关
     * @param deviceId 设备id
     * @param ack  设备状态
     */
    void airConditionControl(String roomId, String deviceId, int ack);
}
