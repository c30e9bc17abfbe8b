/*
 * Reads the device's MAC address as a string, and getMac chooses the source by Android version.
 * Below 6.0 it asks WifiManager and falls back to the eth0 interface. On 6.x it reads wlan0's
 * address file through a shell cat. From 7.0 on it reads eth0's hardware address. Caught failures
 * come back as null or an empty string, depending on the path.
 */
package com.lee.phone.jni.sdk.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * @描述: MAC地址获取类
 */
public class LeeMacHelper {

    private static final String TAG = "LeeMacHelper";

    /**
     * 6.0以下
     *
     * 获取本机接入WIFI的MAC地址
     */
    public static String getMacDefault(Context context) {
        // Returns an empty string for a null context but null when the connection info cannot be
        // read, so callers must handle both.
        if (context == null) {
            return "";
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            return null;
        }
        String mac = info.getMacAddress();
        // An empty WifiManager result falls back to the eth0 interface. Only a non-empty result is
        // upper-cased.
        if (TextUtils.isEmpty(mac)) {
            mac = getMacFromHardware();
        }

        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    /**
     * 6.0
     *
     * 通过命令读取wlan0的MAC地址
     */
    public static String getMacAddress() {
        String macSerial = null;
        String str = "";
        try {
            // Keeps only the first line of the command's output, trimmed. If the command prints
            // nothing, or an IOException occurs, the result is null.
            Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();// 去空格
                    break;
                }
            }
            input.close();
            pp.destroy();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return macSerial;
    }

    /**
     * 7.0以上
     *
     * 从硬件接口(eth0)获取本机MAC地址
     */
    public static String getMacFromHardware() {
        String mac = "";
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named eth0 (in any letter case) is read. Without one the
                // result stays empty, and it is also empty when that interface has no hardware
                // address.
                if (!"eth0".equalsIgnoreCase(nif.getName())) continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder builder = new StringBuilder();

                for (byte b : macBytes) {
                    // Each byte becomes two upper-case hex digits plus a colon, and the trailing
                    // colon is removed afterwards. For example, bytes 0x0A and 0x1B give "0A:1B:"
                    // and then "0A:1B".
                    builder.append(String.format("%02X:", b));
                }
                if (!TextUtils.isEmpty(builder)) {
                    builder.deleteCharAt(builder.length() - 1);
                }

                mac = builder.toString();
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }

    public static String getMac(Context context) {
        // Below API 23 the WifiManager path is used, from 23 up to but not including 24 the wlan0
        // file, and from 24 on eth0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {   //6.0
            return getMacDefault(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) { //7.0
            return getMacAddress();
        } else {
            return getMacFromHardware();
        }
    }
}
