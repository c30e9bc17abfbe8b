/*
 * Checks whether Wi-Fi or mobile data is connected when a broadcast arrives, and calls
 * sendNetConnectedEvent when one is. Below API 21 it asks for each network type directly. From API
 * 21 on it walks every network and sums per-type flags, then a switch on the total picks what to
 * log and whether to call sendNetConnectedEvent.
 */
package com.vallavel.jinhuismart.tools.mqtt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

public class NetWorkStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // getAllNetworks and getNetworkInfo(Network) need API 21, so older devices use the
        // type-based lookup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (null != connectivityManager) {
                NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                // Either type being connected is enough; when neither is, nothing is logged.
                if ((wifiNetworkInfo != null && wifiNetworkInfo.isConnected())
                        || (mobileNetworkInfo != null && mobileNetworkInfo.isConnected())) {
                    sendNetConnectedEvent();
                    Log.e("MQTTService", "Wifi or Cellular connected");
                }

            }
        } else {
            //API 21及以上时使用下面的方式进行网络监听
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (null != connectivityManager) {
                // Flags summed over all networks: 0x01 mobile not connected, 0x02 mobile
                // connected, 0x04 Wi-Fi connected. Example: Wi-Fi plus an idle mobile network
                // gives 0x04 + 0x01 = 5. The flags are summed, not OR-ed, so a repeated network
                // type adds twice.
                int count = 0x00;
                // 获取所有网络连接信息
                Network[] networks = connectivityManager.getAllNetworks();
                // Without this check a null array would end the method with a
                // NullPointerException.
                if (null != networks) {
                    for (int i = 0; i < networks.length; i++) {
                        // 获取网络连接信息
                        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(networks[i]);
                        // A network can disappear between listing and lookup, giving null info;
                        // such entries add nothing.
                        if (networkInfo != null) {
                            // 判断是否存在数据网络
                            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE
                                    && !networkInfo.isConnected()) {
                                count += 0x01;
                            }
                            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE
                                    && networkInfo.isConnected()) {
                                count += 0x02;
                            }

                            // 判断是否存在Wi-Fi网络
                            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                                    && networkInfo.isConnected()) {
                                // A Wi-Fi network that is not connected, and networks of other
                                // types such as Ethernet or VPN, add nothing to the total.
                                count += 0x04;
                            }
                        }
                    }
                }
                // Totals 2, 4, 5 and 6, with mobile or Wi-Fi connected, send the connected event;
                // other values only log or do nothing.
                switch (count) {
                    case 0:
                        Log.e("MQTTService", "Wifi disconnect,Cellular disconnect");
                        break;
                    // Total 1 means only an unconnected mobile network, so nothing is logged or
                    // sent.
                    case 1:
                        break;
                    case 2:
                        Log.e("MQTTService", "Wifi disconnect,Cellular connected");
                        sendNetConnectedEvent();
                        break;
                    // Two connected mobile networks also total 4 and land here, logged as Wi-Fi.
                    case 4:
                        Log.e("MQTTService", "Wifi connected,Cellular disconnect");
                        sendNetConnectedEvent();
                        break;
                    // Total 5 is Wi-Fi with an unconnected mobile network and 6 is both connected;
                    // both share this branch and its log text.
                    case 5:
                    case 6:
                        Log.e("MQTTService", "Wifi connected,Cellular connected");
                        sendNetConnectedEvent();
                        break;
                }
            }
        }
    }

    private void sendNetConnectedEvent() {

    }
}
