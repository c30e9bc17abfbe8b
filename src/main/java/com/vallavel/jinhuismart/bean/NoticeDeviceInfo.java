package com.vallavel.jinhuismart.bean;

/**
 * 设备消息，字段与其他消息相同
 */
public class NoticeDeviceInfo extends NoticeOtherInfo {
}
