package com.vallavel.jinhuismart.tools;

import android.util.Log;

/**
 * Logging over android.util.Log; without a tag, TAG is used. A null message is logged as "null".
 */
public class LogUtils {

    public static final String TAG = "JinHuiSmart";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
