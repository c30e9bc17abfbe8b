/*
 * Readings for a single room: id and name, humidity, temperature, pm25 and pm25Leve, all as
 * strings whose getters return "" when the field is null. RoomEnvironmentListInfo holds a list of
 * these next to its averages.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

public class RoomEnvironmentInfo implements Serializable {
    private String roomId;
    private String roomName;
    private String humidity;
    /**
     * Kept as text with no unit or parsing here. An unset reading comes back as "", so numeric use
     * needs a fallback, because Double.parseDouble("") throws NumberFormatException.
     */
    private String temperature;
    private String pm25;
    private String pm25Leve;

    public String getRoomId() {
        return null == roomId ? "" : roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return null == roomName ? "" : roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getHumidity() {
        return null == humidity ? "" : humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getTemperature() {
        return null == temperature ? "" : temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getPm25() {
        return null == pm25 ? "" : pm25;
    }

    public void setPm25(String pm25) {
        this.pm25 = pm25;
    }

    public String getPm25Leve() {
        return null == pm25Leve ? "" : pm25Leve;
    }

    public void setPm25Leve(String pm25Leve) {
        this.pm25Leve = pm25Leve;
    }
}
