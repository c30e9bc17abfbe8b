/*
 * Runs periodic callbacks from one background timer that fires every PERIOD milliseconds. Each
 * listener is wrapped in a counter that counts timer firings and calls the listener whenever the
 * count reaches a tick count derived from the requested interval. init starts or restarts the
 * timer, and deinit stops it and drops all listeners. Listeners are called on the timer's thread.
 */
package com.lee.phone.jni.sdk.utils;

import android.util.Log;

import com.lee.phone.jni.sdk.contract.LeeContract;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LeeTimeTickHelper {

    private static final String TAG = LeeTimeTickHelper.class.getSimpleName();
    private static volatile LeeTimeTickHelper mInstance = null;

    private List<TimeTickBean> mList = new CopyOnWriteArrayList<>();
    private ScheduledThreadPoolExecutor mScheduled = null;

    public static LeeTimeTickHelper getInstance() {
        if (mInstance == null) {
            synchronized (LeeTimeTickHelper.class) {
                if (mInstance == null) {
                    mInstance = new LeeTimeTickHelper();
                }
            }
        }
        return mInstance;
    }

    private class TimeTickBean {
        int mCount = 0;
        int mTickCount = 0;
        LeeContract.OnTimeTickListener mListener;
    }

    /**
     * In milliseconds, matching the unit passed to scheduleAtFixedRate.
     */
    private final static int PERIOD = 5;        //定时器间隔
    private final static int DEFAULT_TIME = 60 * 1000;

    public void init() {
        startSchedule();
    }

    public void deinit() {
        stopSchedule();
        mList.clear();
    }

    private void startSchedule() {
        stopSchedule();
        Log.i(TAG, "startSchedule()");
        // A new executor is built on each start, since a shut-down executor cannot be reused.
        mScheduled = new ScheduledThreadPoolExecutor(1);
        mScheduled.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Catching here keeps the periodic task alive, since a run that throws would stop
                // all later runs. A listener that throws still skips the remaining listeners for
                // that firing.
                try {
                    scheduleRun();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, PERIOD, PERIOD, TimeUnit.MILLISECONDS);
    }

    private void stopSchedule() {
        Log.i(TAG, "stopSchedule()");
        if (mScheduled != null) {
            mScheduled.shutdown();
            mScheduled = null;
        }
    }

    private void scheduleRun() {
        for (TimeTickBean bean : mList) {
            bean.mCount++;
            // mTickCount is at least 1 here, because addTimeTickListener replaces intervals of
            // PERIOD or less, so the modulo never divides by zero.
            if (bean.mCount % bean.mTickCount == 0) {
                bean.mCount = 0;
                bean.mListener.onTimeTick();
            }
        }
    }

    public void addTimeTickListener(int time, LeeContract.OnTimeTickListener listener) {
        if (listener == null) {
            return;
        }
        // Intervals of PERIOD or less fall back to one minute. A time of 1000 gives mTickCount
        // 200, about one call per second, while a time of 3 becomes 60000, or 12000 firings.
        // Integer division rounds down, so 12 gives 2 firings, which is 10 ms.
        if (time <= PERIOD) {
            time = DEFAULT_TIME;
        }

        TimeTickBean bean = new TimeTickBean();
        bean.mTickCount = time / PERIOD;
        bean.mListener = listener;
        mList.add(bean);
    }

    public void removeTimeTickListener(int time, LeeContract.OnTimeTickListener listener) {
        if (listener == null) {
            return;
        }
        for (TimeTickBean bean : mList) {
            if (time <= PERIOD) {
                time = DEFAULT_TIME;
            }
            // Matches on the same normalised tick count and the same listener instance, and
            // removes only the first match.
            if ((time / PERIOD) == bean.mTickCount && listener == bean.mListener) {
                mList.remove(bean);
                break;
            }
        }
    }

}
