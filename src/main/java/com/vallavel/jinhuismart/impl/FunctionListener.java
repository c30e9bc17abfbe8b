package com.vallavel.jinhuismart.impl;

/**
 * key and value come first in every method and are both String. Swapping them still
 * compiles, so argument order must be checked by hand.
 */
public interface FunctionListener {
    /**
     * 灯光控制
     *
     * @param value      灯状态
     * @param brightness 调亮度
     */
    void lightControl(String key, String value, String brightness, boolean hasBrightness, String rgb, boolean hasRgb, int position);


    /**
     * 窗帘控制
     *
     * @param value    窗帘状态
     * @param position 控制位置
     */
    void curtainControl(String key, String value, int position);


    /**
     * 设备开关
     * @param value 设备状态
     * @param position 控制位置
     */
    void airConditionControl(String key, String value, int position);
}
