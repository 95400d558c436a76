/*
 * Abstract Room database stored in the file media.db and exposing one DAO; getInstance lazily
 * builds a single shared instance.
 */
package com.dalridex.android.music.song.garageringtones.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class MediaDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "media.db";
    private static MediaDatabase instance;

    // Singelton pattern
    public static synchronized MediaDatabase getInstance(Context context) {
        // Synchronized on the class so two first callers cannot build two instances;
        // allowMainThreadQueries lets DAO calls run on the UI thread.
        if (instance == null) {
            instance = Room.databaseBuilder(context, MediaDatabase.class, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    public abstract MediaClassDao mediaClassDao();
}
