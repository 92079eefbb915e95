/*
 * Reads and writes single values in one private preferences file, looked up again from the given
 * Context on every call, so any Context of the app reaches the same data.
 */
package com.pelbelor.qiaokao.aphone.common.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences.
 */
public class PreferenceStore {

    /**
     * Named after the package and opened in private mode, so only this app reads it.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply() makes the value visible to the next get at once and writes it to disk in the
        // background; putLong works the same way.
        preferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A key never stored gives null.
        return preferences(context).getString(key, null);
    }

    public static void putLong(Context context, String key, long value) {
        preferences(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return preferences(context).getLong(key, defaultValue);
    }
}
