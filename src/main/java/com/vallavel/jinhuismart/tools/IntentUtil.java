/*
 * Starts another activity from an Activity with an explicit Intent. The new screen either replaces
 * the caller or stacks on top of it, and can carry one or two String extras.
 */
package com.vallavel.jinhuismart.tools;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens screens. start also finishes the caller; the others keep it. Extras are Strings.
 */
public class IntentUtil {

    public static void start(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
        // Because finish runs right after startActivity, the caller leaves the back stack, so Back
        // from the new screen does not return to it.
        activity.finish();
    }

    public static void startnofinish(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void startnofinishwithbundle(Activity activity, Class<?> cls, String key, String value) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(key, value);
        activity.startActivity(intent);
    }

    /**
     * If both keys are equal, the second putExtra overwrites the first and only value2 arrives.
     */
    public static void startnofinishwithbundle(Activity activity, Class<?> cls, String key1, String value1, String key2, String value2) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(key1, value1);
        intent.putExtra(key2, value2);
        activity.startActivity(intent);
    }
}
