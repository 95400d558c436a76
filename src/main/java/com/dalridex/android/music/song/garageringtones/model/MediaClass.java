/*
 * Maps one media_table row onto public fields, each annotated with its column name. A no-argument
 * constructor serves Room, and a nine-argument one builds entries in code.
 */
package com.dalridex.android.music.song.garageringtones.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One audio entry: a bundled raw ringtone or a device file. Rows of media_table; also travels in
 * Intent extras and through Gson, so the fields stay public and plain.
 */
@Entity(tableName = "media_table")
public class MediaClass implements Serializable {

    /**
     * Left at 0 on a new object, so Room assigns the next id on insert; a row read back carries
     * its stored id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "_ID")
    public String _ID;

    @ColumnInfo(name = "album")
    public String mAlbum;

    @ColumnInfo(name = "album_id")
    public String mAlbumId;

    @ColumnInfo(name = "artist_name")
    public String mArtistName;

    @ColumnInfo(name = "date_added")
    public String mDateAdded;

    @ColumnInfo(name = "duration")
    public String mDuration;

    @ColumnInfo(name = "file_type")
    public String mFileType;

    @ColumnInfo(name = "path")
    public String mPath;

    @ColumnInfo(name = "songs_name")
    public String mSongsName;

    /**
     * The column is NOT NULL, so a new object holds 0 rather than null.
     */
    @ColumnInfo(name = "check_box")
    public int mCheckBox;

    public MediaClass() {
    }

    @Ignore
    public MediaClass(String _ID, String mAlbum, String mAlbumId, String mArtistName,
                      String mDateAdded, String mDuration, String mFileType, String mPath,
                      String mSongsName) {
        this._ID = _ID;
        this.mAlbum = mAlbum;
        this.mAlbumId = mAlbumId;
        this.mArtistName = mArtistName;
        this.mDateAdded = mDateAdded;
        this.mDuration = mDuration;
        this.mFileType = mFileType;
        this.mPath = mPath;
        this.mSongsName = mSongsName;
    }
}
