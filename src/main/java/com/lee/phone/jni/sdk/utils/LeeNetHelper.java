/*
 * Tracks network connectivity for registered listeners and answers queries for the local IPv4
 * address and the DNS servers. init registers a single broadcast receiver for connectivity, Wi-Fi
 * and Ethernet state actions. On each broadcast the receiver reads the active network and tells
 * every listener whether it is available. deinit unregisters the receiver and clears the
 * listeners, after which init can register again. The query methods do not use the receiver and
 * read system state on each call.
 */
package com.lee.phone.jni.sdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.lee.phone.jni.sdk.contract.LeeContract;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @描述: 网络管理类
 */
public class LeeNetHelper {

    private static final String TAG = LeeNetHelper.class.getSimpleName();
    private static volatile LeeNetHelper mInstance = null;
    private Context mContext = null;
    private BroadcastReceiver mNetReceiver = null;
    /**
     * Copy-on-write, so listeners can be added or removed from other threads, or from inside a
     * callback, while onReceive iterates.
     */
    private List<LeeContract.OnNetListener> mListeners = new CopyOnWriteArrayList<>();

    public static LeeNetHelper getInstance() {
        if (mInstance == null) {
            synchronized (LeeNetHelper.class) {
                if (mInstance == null) {
                    mInstance = new LeeNetHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * While a receiver is registered, further calls are ignored, even with a different context.
     * The context is kept because both the receiver and deinit use it.
     */
    public void init(Context context) {
        if (mNetReceiver != null) {
            return;
        }
        Log.i(TAG, "init()");
        mContext = context;

        mNetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                Log.i(TAG, "action = " + action);
                // The intent's extras are not read: availability is worked out again from the
                // active network, so every listed action leads to the same true or false report.
                ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();
                // Both a missing active network and one that is not available are reported as
                // false.
                if (info != null && info.isAvailable()) {
                    for (LeeContract.OnNetListener v : mListeners) {
                        v.onNetAvailable(true);
                    }
                } else {
                    for (LeeContract.OnNetListener v : mListeners) {
                        v.onNetAvailable(false);
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.ethernet.ETHERNET_STATE_CHANGED");
        filter.addAction("android.net.ethernet.STATE_CHANGE");
        mContext.registerReceiver(mNetReceiver, filter);
    }

    public void deinit() {
        Log.i(TAG, "deinit()");

        // Listeners are cleared even if init was never called. If unregisterReceiver throws, the
        // receiver, the context and the listener list are left as they were.
        try {
            if (mNetReceiver != null) {
                mContext.unregisterReceiver(mNetReceiver);
                mNetReceiver = null;
                mContext = null;
            }
            mListeners.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addNetListener(LeeContract.OnNetListener listener) {
        mListeners.add(listener);
    }

    public void removeNetListener(LeeContract.OnNetListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Returns the first non-loopback IPv4 address on an interface that is up, in the order the
     * system lists interfaces; IPv6 addresses are skipped. Returns null when there is none or when
     * listing the interfaces throws.
     */
    public String getLocalIp() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                if (!intf.isUp())
                    continue;
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    //排除127.0.0.1
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e(TAG, ex.getClass().getName() + ": " + ex.getMessage());
        }
        return null;
    }

    /**
     * Collects the DNS servers of every network whose type matches the active one, so duplicates
     * across those networks are kept. Below Android 5.0, with a null context, or with no active
     * network, it returns an empty array rather than null.
     */
    public String[] getDnsFromConnectionManager(Context context) {
        List<String> result = new LinkedList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
                if (activeNetwork != null) {
                    for (Network network : connectivity.getAllNetworks()) {
                        NetworkInfo networkInfo = connectivity.getNetworkInfo(network);
                        if (networkInfo != null && networkInfo.getType() == activeNetwork.getType()) {
                            LinkProperties lp = connectivity.getLinkProperties(network);
                            // null when the network went away after it was listed
                            if (lp == null) {
                                continue;
                            }
                            for (InetAddress address : lp.getDnsServers()) {
                                result.add(address.getHostAddress());
                            }
                        }
                    }
                }
            }
        }
        return result.isEmpty() ? new String[0] : result.toArray(new String[result.size()]);
    }
}
