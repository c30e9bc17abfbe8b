package com.vallavel.jinhuismart.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallavel.jinhuismart.App;

/**
 * Key-value store in the app's SharedPreferences file "config". Missing keys read "" (String), -1
 * (long) and false (boolean); OkHttpManager takes expiration -1 as "not logged in".
 */
public class SharedPreferencesUtils {

    private static final String NAME = "config";
    private static SharedPreferencesUtils instance;

    public static SharedPreferencesUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesUtils();
        }
        return instance;
    }

    // Looked up on every call, so it always belongs to the current App.
    private SharedPreferences sp() {
        return App.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getStringParam(String key) {
        return sp().getString(key, "");
    }

    public void putStringParam(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public long getLongParam(String key) {
        return sp().getLong(key, -1);
    }

    public void putLongParam(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public boolean getBooleanParam(String key) {
        return sp().getBoolean(key, false);
    }

    public void putBooleanParam(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public void clearAll() {
        sp().edit().clear().apply();
    }
}
