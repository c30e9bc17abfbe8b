/*
 * Wraps a device list together with a locally kept room position.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表
 */
public class DeviceListInfo implements Serializable {
    private List<DeviceInfo> list = new ArrayList<>();
    /**
     * Not part of the response; defaults to 0, which cannot be told apart from the first room.
     */
    private int pos;//本地用：所属房间在列表中的位置

    public List<DeviceInfo> getList() {
        return null == list ? new ArrayList<>() : list;
    }

    public void setList(List<DeviceInfo> list) {
        this.list = list;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
