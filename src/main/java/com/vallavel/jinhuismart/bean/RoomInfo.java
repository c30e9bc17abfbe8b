/*
 * Describes one room and the floor it belongs to, with uid and id fields for both, an image, a
 * type, a parent id, a combined floor-room name and an on flag. String getters return "" for null,
 * while hasOn is a primitive that defaults to false. A room is built either empty, for later
 * setter calls, or through the six-argument constructor.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

public class RoomInfo implements Serializable {
    private String roomUid;
    private String roomId;
    private String roomName;
    private String roomImage;
    private String roomType;
    private String parentId;
    private String floorRoomName;
    private String floorName;
    private String floorId;
    private String floorUid;

    private boolean hasOn;

    public boolean isHasOn() {
        return hasOn;
    }

    public void setHasOn(boolean hasOn) {
        this.hasOn = hasOn;
    }

    /**
     * Leaves every field unset: strings read back as "" and hasOn as false until setters run.
     */
    public RoomInfo() {
    }

    /**
     * floorRoomName is the third argument but is assigned last. roomUid, floorName, floorId and
     * floorUid stay null, so their getters give "", and hasOn stays false. For example, new
     * RoomInfo("5", "Kitchen", "1F Kitchen", null, "1", "0") returns "" from both getRoomImage()
     * and getFloorId() until the matching setters are called.
     */
    public RoomInfo(String roomId, String roomName, String floorRoomName, String roomImage, String roomType, String parentId) {
        this.roomId = roomId;
        this.roomName = roomName;
        this.roomImage = roomImage;
        this.roomType = roomType;
        this.parentId = parentId;
        this.floorRoomName = floorRoomName;
    }

    public String getFloorRoomName() {
        return null == floorRoomName ? "" : floorRoomName;
    }

    public void setFloorRoomName(String floorRoomName) {
        this.floorRoomName = floorRoomName;
    }

    public String getFloorName() {
        return null == floorName ? "" : floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public String getFloorId() {
        return null == floorId ? "" : floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public String getFloorUid() {
        return null == floorUid ? "" : floorUid;
    }

    public void setFloorUid(String floorUid) {
        this.floorUid = floorUid;
    }

    public String getRoomUid() {
        return null == roomUid ? "" : roomUid;
    }

    public void setRoomUid(String roomUid) {
        this.roomUid = roomUid;
    }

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

    public String getRoomImage() {
        return null == roomImage ? "" : roomImage;
    }

    public void setRoomImage(String roomImage) {
        this.roomImage = roomImage;
    }

    public String getRoomType() {
        return null == roomType ? "" : roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getParentId() {
        return null == parentId ? "" : parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
