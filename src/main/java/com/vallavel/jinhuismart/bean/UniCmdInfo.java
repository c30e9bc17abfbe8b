/*
 * Groups per-device commands under one gateway id, with each UniCmdDetailInfo in actions
 * describing one device. A null gatewayId reads as an empty string, and a null actions list reads
 * as a new empty list.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 网关下的设备控制命令
 */
public class UniCmdInfo implements Serializable {
    private String gatewayId;
    private List<UniCmdDetailInfo> actions = new ArrayList<>();


    public String getGatewayId() {
        return gatewayId==null?"":gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }


    public List<UniCmdDetailInfo> getActions() {
        return actions ==null?new ArrayList<>():actions;
    }

    public void setActions(List<UniCmdDetailInfo> actions) {
        this.actions = actions;
    }

}
