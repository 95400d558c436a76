/*
 * Runs as an AsyncTask. listener.onStart runs on the main thread, the copy loop on a background
 * thread, and listener.onDone back on the main thread once the loop ends. CONST.rawArray and
 * CONST.rawName are read as parallel arrays, so index i must name the same song in both.
 */
package com.dalridex.android.music.song.garageringtones;

import android.app.Activity;
import android.os.AsyncTask;

import com.dalridex.android.music.song.garageringtones.utils.CONST;
import com.dalridex.android.music.song.garageringtones.utils.CommonUtilities;

import java.io.File;

/**
 * Copies every bundled ringtone to the download directory under its display name, skipping those
 * already there, and reports onStart before and onDone after.
 */
public class Downloader extends AsyncTask<Void, Void, Void> {
    private final Activity activity;
    private final CustomClick listener;

    /**
     * The activity is kept for the whole task and is used to read the song names and the raw
     * resources.
     */
    public Downloader(Activity activity, CustomClick listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
        listener.onStart();
    }

    @Override
    public Void doInBackground(Void... voids) {
        // The loop is bounded by rawArray, so rawName must have at least as many entries.
        for (int i = 0; i < CONST.rawArray.length; i++) {
            File file = new File(StorageConfiguration.getDownloadDirectory(),
                    StorageConfiguration.getName(activity.getString(CONST.rawName[i])));
            // Because of the exists check, a second run copies only the songs that are still
            // missing.
            if (!file.exists()) CommonUtilities.copyRaw(activity, CONST.rawArray[i], file);
        }
        return null;
    }

    @Override
    public void onPostExecute(Void unused) {
        listener.onDone();
    }

    /**
     * Both callbacks are invoked from onPreExecute and onPostExecute, so they run on the main
     * thread and may touch views.
     */
    public interface CustomClick {
        void onStart();

        void onDone();
    }
}
