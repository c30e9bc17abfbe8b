/*
 * A serializable description of one Bluetooth device: its name, its address, its GATT service,
 * write and notify UUIDs, the open command and the expected success reply. The command and the
 * reply are hex text. Every getter returns an empty string instead of null, so a half-filled
 * record still gives usable strings.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

/**
 * 秒兜设备信息
 */
public class MDInfo implements Serializable {
    private String ssid;//蓝牙名称
    /**
     * A standard six-byte address written without colons is twelve hex digits long.
     */
    private String mac;//蓝牙地址，无冒号
    private String serviceUUID;
    private String writeUUID;
    private String notifyUUID;
    private String key_content;//开门指令，十六进制
    /**
     * This is hex text like key_content, and it reads as an empty string until it is set.
     */
    private String callback_success;//开门成功的回复，十六进制

    public String getSsid() {
        return null == ssid ? "" : ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getMac() {
        return null == mac ? "" : mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getServiceUUID() {
        return null == serviceUUID ? "" : serviceUUID;
    }

    public void setServiceUUID(String serviceUUID) {
        this.serviceUUID = serviceUUID;
    }

    public String getWriteUUID() {
        return null == writeUUID ? "" : writeUUID;
    }

    public void setWriteUUID(String writeUUID) {
        this.writeUUID = writeUUID;
    }

    public String getNotifyUUID() {
        return null == notifyUUID ? "" : notifyUUID;
    }

    public void setNotifyUUID(String notifyUUID) {
        this.notifyUUID = notifyUUID;
    }

    public String getKey_content() {
        return null == key_content ? "" : key_content;
    }

    public void setKey_content(String key_content) {
        this.key_content = key_content;
    }

    public String getCallback_success() {
        return null == callback_success ? "" : callback_success;
    }

    public void setCallback_success(String callback_success) {
        this.callback_success = callback_success;
    }
}
