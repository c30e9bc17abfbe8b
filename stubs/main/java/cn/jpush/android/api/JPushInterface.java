// Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface (not available from a
// registry). No push service runs: the registration id is stable, derived from the package name.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean pushStopped;

    /** The same id on every call for the same app. */
    public static String getRegistrationID(Context context) {
        return String.format("%08x", context.getPackageName().hashCode()) + "0jp51f";
    }

    public static void stopPush(Context context) {
        pushStopped = true;
    }

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }
}
