/*
 * Holds the app's network, credential, MQTT and layout settings as mutable static fields, so every
 * caller reads and writes one shared set of values with no instance needed. getIOTUrl picks
 * between the outside and inside IoT base addresses according to the isOut flag, so setIsOut,
 * setOutIotUrl and setInIotUrl together decide which address later requests see. The fields carry
 * no synchronization or volatile, so a value written on one thread is not guaranteed to be visible
 * on another thread.
 */
package com.vallavel.jinhuismart;

public class Config {

    public static String UNIAPPID = "YOUR_UNIAPP_ID";
    public static String UNIDEVICEAPPID = "YOUR_UNI_DEVICE_APP_ID";

    /**
     * Returned by getIOTUrl only while isOut is true; setOutIotUrl replaces it.
     */
    private static String OUT_IOT_URL = "https://smartapi.example";
    /**
     * Returned by getIOTUrl only while isOut is false; setInIotUrl replaces it.
     */
    private static String IN_IOT_URL = "http://203.0.113.10:8888";
    // 门禁开门指令服务地址
    private static String MD_URL = "http://203.0.113.10:18080";


    /**
     * Public and also reachable through setSocketHost, so it can change either way at any time.
     */
    public static String SOCKET_HOST = "192.168.1.20";
    public static int SOCKET_PORT = 18822;

    public static final int HTTP_CONNECT_TIMEOUT = 15;

    // APP_KEY
    private static String app_key = "YOUR_APP_KEY";
    // APP_SECRET
    private static String app_secret = "YOUR_APP_SECRET";

    // IM服务选择
    public static int isNetty = 2;
    private static int PADDING = 60;

    /**
     * Starts empty until setmUuid or setUuid is called.
     */
    private static String mUuid = "";

    /**
     * Defaults to true, so getIOTUrl returns the outside address until setIsOut(false) is called.
     */
    protected static boolean isOut = true;
    //false--内网地址    true--外网地址

    //跳转登录失败的页面目录
    private static String RefreshTokenErrorActivityPath = "";

    //mqtt的id
    public static String MQTTINSTANCEID = "";
    //是否连接MQTT
    public static boolean ISMQTT;
    //accessKey
    public static String MQTTACCESSKEY = "";
    //accesSecretKey
    public static String MQTTSECRETKEY = "";
    //连接地址
    public static String MQTTSOCKET_HOSTANDPORT = "";

    public static void setSocketHost(String soketHost) {
        SOCKET_HOST = soketHost;
    }

    public static void setSocketPort(int socketPort) {
        SOCKET_PORT = socketPort;
    }

    public static void setApp_key(String app_key) {
        Config.app_key = app_key;
    }

    public static void setApp_secret(String app_secret) {
        Config.app_secret = app_secret;
    }

    /**
     * Returns the public field isNetty, which callers may also assign directly.
     */
    public static int isNetty() {
        return isNetty;
    }

    public static String getmUuid() {
        return mUuid;
    }

    /**
     * Writes the same field as setUuid; the two setters are interchangeable.
     */
    public static void setmUuid(String mUuid) {
        Config.mUuid = mUuid;
    }

    /**
     * Same effect as setmUuid.
     */
    public static void setUuid(String uuid) {
        Config.mUuid = uuid;
    }

    public static String getRefreshTokenErrorActivityPath() {
        return RefreshTokenErrorActivityPath;
    }

    public static void setIsOut(boolean isOut) {
        Config.isOut = isOut;
    }

    public static int getPADDING() {
        return PADDING;
    }

    public static void setPADDING(int PADDING) {
        Config.PADDING = PADDING;
    }

    public static void setRefreshTokenErrorActivityPath(String refreshTokenErrorActivityPath) {
        RefreshTokenErrorActivityPath = refreshTokenErrorActivityPath;
    }

    /**
     * With isOut false, a value set through setInIotUrl is returned; with the default isOut of
     * true, OUT_IOT_URL is returned. The flag is read on each call, so switching it affects only
     * later calls.
     */
    public static String getIOTUrl() {
        if (isOut) {
            return OUT_IOT_URL;
        } else {
            return IN_IOT_URL;
        }
    }

    public static void setOutIotUrl(String outIotUrl) {
        Config.OUT_IOT_URL = outIotUrl;
    }

    public static void setInIotUrl(String inIotUrl) {
        Config.IN_IOT_URL = inIotUrl;
    }

    public static String getMDUrl() {
        return MD_URL;
    }

    public static void setMDUrl(String mdUrl) {
        Config.MD_URL = mdUrl;
    }

    public static String getApp_key() {
        return app_key;
    }

    public static String getApp_secret() {
        return app_secret;
    }

    public static boolean isIsOut() {
        return isOut;
    }

    public static String getMQTTINSTANCEID() {
        return MQTTINSTANCEID;
    }

    public static void setMQTTINSTANCEID(String MQTTINSTANCEID) {
        Config.MQTTINSTANCEID = MQTTINSTANCEID;
    }

    public static boolean isISMQTT() {
        return ISMQTT;
    }

    public static void setISMQTT(boolean ISMQTT) {
        Config.ISMQTT = ISMQTT;
    }

    public static String getMQTTACCESSKEY() {
        return MQTTACCESSKEY;
    }

    public static void setMQTTACCESSKEY(String MQTTACCESSKEY) {
        Config.MQTTACCESSKEY = MQTTACCESSKEY;
    }

    public static String getMQTTSECRETKEY() {
        return MQTTSECRETKEY;
    }

    public static void setMQTTSECRETKEY(String MQTTSECRETKEY) {
        Config.MQTTSECRETKEY = MQTTSECRETKEY;
    }

    public static String getMqttsocketHostandport() {
        return MQTTSOCKET_HOSTANDPORT;
    }

    public static void setMqttsocketHostandport(String mqttsocketHostandport) {
        MQTTSOCKET_HOSTANDPORT = mqttsocketHostandport;
    }


}
