/*
 * Holds the four SIP connection strings, each read back as an empty string when unset or set to
 * null. The port is a string too, so nothing here checks that it is a number.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

/**
 * SIP配置信息
 */
public class SipInfo implements Serializable {
    private String sipAccount,sipHost,sipPassword,sipPort; //	sip账号,主机,密码,端口

    public String getSipHost() {
        return sipHost ==null?"":sipHost;
    }

    public void setSipHost(String sipHost) {
        this.sipHost = sipHost;
    }

    public String getSipPort() {
        return sipPort ==null?"":sipPort;
    }

    public void setSipPort(String sipPort) {
        this.sipPort = sipPort;
    }

    public String getSipAccount() {
        return sipAccount ==null?"":sipAccount;
    }

    public void setSipAccount(String sipAccount) {
        this.sipAccount = sipAccount;
    }

    /**
     * The password's accessors are named getSipPasswd and setSipPasswd although the field is
     * sipPassword.
     */
    public String getSipPasswd() {
        return sipPassword ==null?"":sipPassword;
    }

    public void setSipPasswd(String sipPassword) {
        this.sipPassword = sipPassword;
    }
}
