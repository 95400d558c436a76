package com.dalridex.android.music.song.garageringtones.activity;

import com.dalridex.android.music.song.garageringtones.model.MediaClass;

import java.util.ArrayList;

/**
 * Holds the lists the app has loaded last: the device's audio (from MyMediaQuery) and the bundled
 * ringtones (from HomeFragment).
 */
public class ActivityHome {
    public static ArrayList<MediaClass> deviceArrayList = new ArrayList<>();
    public static ArrayList<MediaClass> offlineArrayList = new ArrayList<>();
}
