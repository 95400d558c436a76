package com.dalridex.android.music.song.garageringtones.utils;

/**
 * The file type labels MyMediaQuery and MyMediaQueryDownload give device audio.
 */
public class CommonConstants {
    public static final String IS_RINGTONE = "Ringtone";
    public static final String IS_ALARM = "Alarm";
    public static final String IS_NOTIFICATION = "Notification";
    public static final String IS_MUSIC = "Music";
}
