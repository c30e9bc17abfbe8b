package com.vallavel.jinhuismart.tools;

import android.os.SystemClock;

import com.vallavel.jinhuismart.impl.NoDoubleClickListener;

/**
 * 防止重复点击: runs the click only if no click passed within the interval before (1000 ms, or
 * 2000 ms for onNoDouble2000). One shared clock for all buttons, read from
 * SystemClock.elapsedRealtime.
 */
public class NoDoubleClickUtils {

    public static final NoDoubleClickUtils INSTANCE = new NoDoubleClickUtils();

    private long lastClickTime = -1;

    public void onNoDouble(NoDoubleClickListener listener) {
        onNoDouble(listener, 1000);
    }

    public void onNoDouble2000(NoDoubleClickListener listener) {
        onNoDouble(listener, 2000);
    }

    private void onNoDouble(NoDoubleClickListener listener, long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime < interval) {
            return;
        }
        lastClickTime = now;
        listener.Click();
    }
}
