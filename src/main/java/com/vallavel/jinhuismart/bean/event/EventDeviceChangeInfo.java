/*
 * Serializable holder for an id, a time_stamp string and a list of MqttDeviceInfo objects; the
 * getters never return null and substitute an empty string or a new empty list instead.
 */
package com.vallavel.jinhuismart.bean.event;

import com.vallavel.jinhuismart.bean.MqttDeviceInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EventDeviceChangeInfo implements Serializable {

    private String id;
    private String time_stamp;
    /**
     * Starts as an empty list, but setObjects may replace it with null; getObjects then hands out
     * a fresh list each call, so additions to it are not kept.
     */
    private List<MqttDeviceInfo> objects = new ArrayList<>();

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime_stamp() {
        return time_stamp == null ? "" : time_stamp;
    }

    public void setTime_stamp(String time_stamp) {
        this.time_stamp = time_stamp;
    }

    public List<MqttDeviceInfo> getObjects() {
        return objects == null ? new ArrayList<>() : objects;
    }

    public void setObjects(List<MqttDeviceInfo> objects) {
        this.objects = objects;
    }
}
