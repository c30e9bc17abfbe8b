package com.vallavel.jinhuismart.tools;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The open activities: BaseActivity adds each in onCreate and removes it in onDestroy.
 */
public class AppManagerUtils {

    private static AppManagerUtils instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManagerUtils getAppManager() {
        if (instance == null) {
            instance = new AppManagerUtils();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every tracked activity and forgets them.
     */
    public void finishAllActivity() {
        // A copy, since finish may lead to removeActivity while this loops.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
