package com.dalridex.android.music.song.garageringtones;

import android.os.Environment;

import java.io.File;

/**
 * Where the app saves ringtones (My collection lists this folder) and under which file name.
 */
public class StorageConfiguration {

    public static File getDownloadDirectory() {
        File directory = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_RINGTONES), "CustomRingtones");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }

    public static String getName(String songName) {
        return songName + ".mp3";
    }
}
