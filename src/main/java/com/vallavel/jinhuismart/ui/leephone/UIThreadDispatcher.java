/*
 * Posts runnables to the main looper through one shared Handler, and removes pending ones, so any
 * thread can schedule UI work.
 */
package com.vallavel.jinhuismart.ui.leephone;

import android.os.Handler;
import android.os.Looper;

public class UIThreadDispatcher {

    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static void dispatch(Runnable runnable) {
        mHandler.post(runnable);
    }

    public static void remove(Runnable runnable) {
        mHandler.removeCallbacks(runnable);
    }
}
