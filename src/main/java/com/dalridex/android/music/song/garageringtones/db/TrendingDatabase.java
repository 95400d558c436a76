/*
 * Abstract Room database stored in trending.db with a lazily built, synchronized singleton and one
 * DAO, following the same pattern as MediaDatabase.
 */
package com.dalridex.android.music.song.garageringtones.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class TrendingDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "trending.db";
    private static TrendingDatabase instance;

    // Singelton pattern
    public static synchronized TrendingDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is passed to the builder, so the long-lived instance keeps
            // no reference to the caller's Activity or other short-lived Context.
            instance = Room.databaseBuilder(context.getApplicationContext(), TrendingDatabase.class, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    public abstract MediaClassDao mediaClassDao();
}
