/*
 * Declares the operations on media_table rows mapped to MediaClass. It can insert one or many
 * rows, aborting on a conflict, and delete a given row or every row. It can also look up rows by a
 * LIKE match on the check_box flag or on the _ID text.
 */
package com.dalridex.android.music.song.garageringtones.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dalridex.android.music.song.garageringtones.model.MediaClass;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface MediaClassDao {


    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(MediaClass... mediaClass);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertList(ArrayList<MediaClass> mediaClass);

    @Delete
    void delete(MediaClass mediaClass);

    @Query("DELETE FROM media_table")
    void deleteTable();

    @Query("SELECT * FROM media_table WHERE check_box LIKE :check")
    List<MediaClass> getAll(int check);

    @Query("SELECT * FROM media_table WHERE _ID LIKE :id")
    MediaClass getID(String id);
}
