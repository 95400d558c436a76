/*
 * Wraps a private SharedPreferences file named CONST.PACKAGE_NAME plus "1", using one editor
 * created in the constructor. Booleans are written synchronously through commit and read back with
 * false as the default.
 */
package com.dalridex.android.music.song.garageringtones.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Preference {

    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    public Preference(Context context) {
        String PACKAGE_NAME = CONST.PACKAGE_NAME + "1";
        pref = context.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    public void setBoolean(String key, Boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getBoolean(String key) {
        return pref.getBoolean(key, false);
    }
}
