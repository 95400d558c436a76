/*
 * Static helpers read and write string, boolean and int values in one private SharedPreferences
 * file named by APP_SETTINGS, looking it up again on every call. Writes use apply, so the new
 * value is visible at once in memory while the disk write happens in the background. The four
 * public key names give callers shared keys.
 */
package com.dalridex.android.music.song.garageringtones.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesManager {
    /**
     * This file is separate from the one Preference uses, so a key written through one class is
     * not seen by the other.
     */
    private static final String APP_SETTINGS = "com.dalridex.android.music.song.garageringtones.utils";
    public static String IS_DOWNLOADER = "IS_DOWNLOADER";
    public static String LIST_AUDIO = "LIST_AUDIO";
    public static String FIRST_OPEN = "FIRST_OPEN";
    public static String SHOW_RATE = "SHOW_RATE";

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences settings = getSharedPreferences(context);
        String value = settings.getString(key, defaultValue);
        return value;
    }

    public static void setString(Context context, String key, String value) {

        // A null context, key or value makes setString return without writing, so any stored value
        // stays as it was. setBoolean and setInt have no such checks.
        if (context == null) {
            return;
        }

        if (key == null || value == null) {
            return;
        }
        SharedPreferences settings = getSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * The Boolean default is unboxed when passed to SharedPreferences.getBoolean, so passing null
     * throws a NullPointerException even when the key is present.
     */
    public static boolean getBoolean(Context context, String key, Boolean defaultValue) {
        SharedPreferences settings = getSharedPreferences(context);
        boolean value = settings.getBoolean(key, defaultValue);
        return value;
    }

    public static void setBoolean(Context context, String key, Boolean value) {
        SharedPreferences settings = getSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences settings = getSharedPreferences(context);
        int value = settings.getInt(key, defaultValue);
        return value;
    }

    public static void setInt(Context context, String key, int value) {
        SharedPreferences settings = getSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.apply();
    }

}
