/*
 * Gates the start of the intercom engine with one shared flag. init sets the flag, registers a
 * listener and starts the engine. The listener clears the flag only when the engine reports the
 * uninit notification, which opens the gate for the next init. The singleton is created lazily on
 * first use, so every caller shares the same flag.
 */
package com.vallavel.jinhuismart.tools;

import android.content.Context;
import android.util.Log;

import com.cynonex.voip.sdk.EVVoipManager;
import com.lee.phone.jni.LeeManager;
import com.lee.phone.jni.sdk.constant.LeeConstant;

/**
 * 启动对讲引擎：EVVoipManager.init 只做一次（再做一次会多挂一个监听，来电会报两遍），
 * 直到引擎报告反初始化完成（EVVoipManager.deInit 之后的 NOTIFY_UNINIT_SUCCESS），才允许再次启动。
 */
public class LeePhoneUtils {

    private static final String TAG = "LeePhoneUtils";
    private static LeePhoneUtils instance;
    /**
     * Set to true when init is entered, before the engine answers, so a second call during a
     * pending start also returns. Only the uninit notification in mInitListener sets it back to
     * false.
     */
    private boolean isInit = false;

    public static LeePhoneUtils getInstance() {
        if (instance == null) {
            instance = new LeePhoneUtils();
        }
        return instance;
    }

    private final LeeManager.OnLeePhoneListener mInitListener = new LeeManager.OnLeePhoneListener() {
        @Override
        public void onInitListener(int state, String localAor, String remoteAor, String callId, int statusCode) {
            // The engine reports its state as a plain int, so it is compared with the enum's
            // ordinal. Every other state leaves the flag as it is.
            if (state == LeeConstant.Notify.NOTIFY_UNINIT_SUCCESS.ordinal()) {
                isInit = false;
            }
        }

        @Override
        public void onAccountListener(int state, String localAor, String remoteAor, String callId, int statusCode) {
        }

        @Override
        public void onCallStateListener(int state, String localAor, String remoteAor, String callId, int statusCode) {
        }

        @Override
        public void onOperationListener(int state, String localAor, String remoteAor, String callId, int statusCode) {
        }

        @Override
        public void onMsgListener(int state, String localAor, String remoteAor, String callId, int statusCode, String info) {
        }
    };

    public void init(Context context) {
        if (isInit) {
            return;
        }
        // The flag is set before any engine call and the error callback leaves it true. A start
        // that fails therefore blocks later init calls until an uninit notification arrives.
        isInit = true;
        LeeManager.getInstance().addOnLeePhoneListener(mInitListener);
        // 引擎常驻进程，用 Application 的 Context，不持有页面
        EVVoipManager.init(context.getApplicationContext(), new EVVoipManager.OnInitCallback() {
            @Override
            public void complete() {
                Log.i(TAG, "对讲初始化完成");
            }

            @Override
            public void error(Throwable e) {
                // 不重试：init 出错前可能已挂上监听，再 init 会重复
                Log.e(TAG, "对讲初始化失败", e);
            }
        });
    }
}
