/*
 * Holds a keeper's name, note, picture address and phone, all as strings. Getters return "" for
 * null, so a missing picture gives an empty string, not null, to whatever loads it.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

/**
 * 房管专家
 */
public class HouseKeeperInfo implements Serializable {
    private String keeperName;
    private String keeperMemo;
    private String keeperPicture;
    /**
     * Stored as given; its format is not checked here.
     */
    private String keeperPhone;

    public String getKeeperName() {
        return null == keeperName ? "" : keeperName;
    }

    public void setKeeperName(String keeperName) {
        this.keeperName = keeperName;
    }

    public String getKeeperMemo() {
        return null == keeperMemo ? "" : keeperMemo;
    }

    public void setKeeperMemo(String keeperMemo) {
        this.keeperMemo = keeperMemo;
    }

    public String getKeeperPicture() {
        return null == keeperPicture ? "" : keeperPicture;
    }

    public void setKeeperPicture(String keeperPicture) {
        this.keeperPicture = keeperPicture;
    }

    public String getKeeperPhone() {
        return null == keeperPhone ? "" : keeperPhone;
    }

    public void setKeeperPhone(String keeperPhone) {
        this.keeperPhone = keeperPhone;
    }
}
