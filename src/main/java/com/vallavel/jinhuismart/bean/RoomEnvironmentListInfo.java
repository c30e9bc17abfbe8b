/*
 * Combines a list of per-room readings with four average strings. Nothing in this class computes
 * the averages from the rooms; each average is whatever was set, stored independently of the list.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoomEnvironmentListInfo implements Serializable {
    private String humidityAvg;
    private String temperatureAvg;
    private String pm25Avg;
    private String pm25LevelAvg;
    private List<RoomEnvironmentInfo> rooms = new ArrayList<>();

    public String getHumidityAvg() {
        return null == humidityAvg ? "" : humidityAvg;
    }

    public void setHumidityAvg(String humidityAvg) {
        this.humidityAvg = humidityAvg;
    }

    public String getTemperatureAvg() {
        return null == temperatureAvg ? "" : temperatureAvg;
    }

    public void setTemperatureAvg(String temperatureAvg) {
        this.temperatureAvg = temperatureAvg;
    }

    public String getPm25Avg() {
        return null == pm25Avg ? "" : pm25Avg;
    }

    public void setPm25Avg(String pm25Avg) {
        this.pm25Avg = pm25Avg;
    }

    public String getPm25LevelAvg() {
        return null == pm25LevelAvg ? "" : pm25LevelAvg;
    }

    public void setPm25LevelAvg(String pm25LevelAvg) {
        this.pm25LevelAvg = pm25LevelAvg;
    }

    /**
     * rooms starts as an empty ArrayList, so this returns that stored list until setRooms(null) is
     * called. After that, each call yields a fresh empty list, and changes to it are lost.
     */
    public List<RoomEnvironmentInfo> getRooms() {
        return null == rooms ? new ArrayList<>() : rooms;
    }

    public void setRooms(List<RoomEnvironmentInfo> rooms) {
        this.rooms = rooms;
    }
}
