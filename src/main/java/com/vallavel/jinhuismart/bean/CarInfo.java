/*
 * Holds a single plate string; getPlateName returns "" when it was never set.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

/**
 * 车辆信息
 */
public class CarInfo implements Serializable {
    private String plateName;//车牌号

    public String getPlateName() {
        return null == plateName ? "" : plateName;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }
}
