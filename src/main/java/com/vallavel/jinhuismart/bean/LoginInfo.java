/*
 * Serializable log-in result holding the access and refresh tokens with their expiry times, plus
 * the user's id, phone, name and account. String getters return "" for unset fields, and the two
 * expiry longs default to 0 when absent.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

/**
 * 登录信息
 */
public class LoginInfo implements Serializable {
    /**
     * Kept separate from the token; nothing here joins the two.
     */
    private String headerPrefix;
    private String accessToken;
    private long expiration;//过期时间，毫秒
    private String refreshToken;
    private long refreshExpiration;//过期时间，毫秒
    private String userId;
    private String userPhone;
    private String name;
    private String account;

    public String getHeaderPrefix() {
        return null == headerPrefix ? "" : headerPrefix;
    }

    public void setHeaderPrefix(String headerPrefix) {
        this.headerPrefix = headerPrefix;
    }

    /**
     * A missing access token comes back as "", not null, so an emptiness check is needed rather
     * than a null check.
     */
    public String getAccessToken() {
        return null == accessToken ? "" : accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getExpiration() {
        return expiration;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    /**
     * A missing refresh token also reads as "".
     */
    public String getRefreshToken() {
        return null == refreshToken ? "" : refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getRefreshExpiration() {
        return refreshExpiration;
    }

    public void setRefreshExpiration(long refreshExpiration) {
        this.refreshExpiration = refreshExpiration;
    }

    /**
     * Stored as a string, even when the server sends a numeric id.
     */
    public String getUserId() {
        return null == userId ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserPhone() {
        return null == userPhone ? "" : userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return null == account ? "" : account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
