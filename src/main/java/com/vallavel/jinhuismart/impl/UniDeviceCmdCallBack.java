package com.vallavel.jinhuismart.impl;

/**
 * 统一设备命令返回数据
 *
 */
public interface UniDeviceCmdCallBack {
    /** 返回命令结果数据*/
    void cmdResult(int ack,String ackData);
}
