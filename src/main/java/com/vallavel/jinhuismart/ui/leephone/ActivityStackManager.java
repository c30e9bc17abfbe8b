/*
 * Keeps a lazily created, shared list of live intercom screens in the order they were added, and
 * treats the last one added as the top. Finishing monitor screens goes through this list. Moving
 * to the front uses the top screen's task id.
 */
package com.vallavel.jinhuismart.ui.leephone;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 对讲界面（调看、来电）的栈：界面在 onCreate 加入、onDestroy 移除，
 * 来电时用它关掉调看界面，并从最上面的界面打开来电界面。
 */
public class ActivityStackManager {

    private static ActivityStackManager instance;
    /**
     * Holds strong references, so each activity stays reachable until removeActivity is called for
     * it.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 最后加入的界面，没有时为 null
     */
    public Activity getTopActivity() {
        if (mActivities.isEmpty()) {
            return null;
        }
        return mActivities.get(mActivities.size() - 1);
    }

    /**
     * 结束所有调看界面；它们在 onDestroy 时才出栈
     */
    public void finishMonitorActivity() {
        // Loops over a copy, so the loop is unaffected if the list changes meanwhile. The
        // isFinishing check skips screens that are already closing.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity instanceof MonitorCallingActivity && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 把最上面界面所在的任务切到前台（需要 REORDER_TASKS 权限）
     */
    public void moveTaskToFront() {
        Activity top = getTopActivity();
        if (top == null) {
            return;
        }
        ActivityManager activityManager = (ActivityManager) top.getSystemService(Context.ACTIVITY_SERVICE);
        // MOVE_TASK_WITH_HOME places the home screen behind the task, so leaving the task returns
        // to home.
        activityManager.moveTaskToFront(top.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
    }
}
