/*
 * Lazily creates one shared instance. It reads the running app's version name from the app's own
 * package info through the PackageManager.
 */
package com.vallavel.jinhuismart.tools;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    private static PackageUtils instance;

    public static PackageUtils getInstance() {
        if (instance == null) {
            instance = new PackageUtils();
        }
        return instance;
    }

    /**
     * The app's version name (e.g. "1.0.0"), or "" if it cannot be read.
     */
    public String packageName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null, so mapping null to "" gives callers a non-null String on
            // every path.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
