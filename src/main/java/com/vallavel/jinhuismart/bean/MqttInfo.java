/*
 * Serializable MQTT connection settings: broker URL, client id, user name and password. Each
 * getter returns an empty string for an unset field, so a caller reading them gets empty
 * credentials rather than null.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

/**
 * mqtt连接信息
 */
public class MqttInfo implements Serializable {
    private String url;
    private String clientId;
    private String userName;
    private String passWord;

    public String getUrl() {
        return null == url ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getClientId() {
        return null == clientId ? "" : clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getUserName() {
        return null == userName ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassWord() {
        return null == passWord ? "" : passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }
}
