/*
 * Room DAO implementation that reads and writes MediaClass rows in media_table through the
 * RoomDatabase passed to its constructor. The constructor prepares three reusable statements once:
 * an insert adapter that binds all eleven columns, a delete adapter keyed on id, and a shared
 * statement that empties the table. Each write method asserts it is not inside a suspending
 * transaction, opens a transaction, runs its statement and marks success, so a failure rolls back
 * the whole call. The two queries map cursor columns back to MediaClass fields by name, checking
 * every text column for null.
 */
package com.dalridex.android.music.song.garageringtones.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalridex.android.music.song.garageringtones.model.MediaClass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaClassDao_TrendingDatabase_Impl implements MediaClassDao {

    // Database that every statement and transaction here runs against; the three adapters below
    // are bound to it as well.
    private final RoomDatabase db;

    // Built once in the constructor so its compiled INSERT is reused by both insert and
    // insertList.
    private final EntityInsertionAdapter<MediaClass> insertionAdapterOfMediaClass;

    private final EntityDeletionOrUpdateAdapter<MediaClass> deletionAdapterOfMediaClass;

    // Whole-table DELETE shared between deleteTable calls; it must be acquired before use and
    // released afterwards so later calls can reuse it.
    private final SharedSQLiteStatement preparedStmtOfDeleteTable;

    public MediaClassDao_TrendingDatabase_Impl(final RoomDatabase db) {
        this.db = db;
        this.insertionAdapterOfMediaClass = new EntityInsertionAdapter<MediaClass>(db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite's AUTOINCREMENT picks the
                // next key; e.g. a new MediaClass with id 0 gets a fresh id, while one with id 7
                // is stored as 7. INSERT OR ABORT makes a duplicate id throw instead of replacing
                // the existing row.
                return "INSERT OR ABORT INTO `media_table` (`id`,`_ID`,`album`,`album_id`,`artist_name`,`date_added`,`duration`,`file_type`,`path`,`songs_name`,`check_box`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final MediaClass value) {
                // Bind positions follow the column order of the INSERT above; each String field
                // binds NULL when absent, while id and mCheckBox are bound as longs with no null
                // branch.
                stmt.bindLong(1, value.id);
                if (value._ID == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value._ID);
                }
                if (value.mAlbum == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.mAlbum);
                }
                if (value.mAlbumId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.mAlbumId);
                }
                if (value.mArtistName == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.mArtistName);
                }
                if (value.mDateAdded == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.mDateAdded);
                }
                if (value.mDuration == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.mDuration);
                }
                if (value.mFileType == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.mFileType);
                }
                if (value.mPath == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.mPath);
                }
                if (value.mSongsName == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.mSongsName);
                }
                stmt.bindLong(11, value.mCheckBox);
            }
        };
        this.deletionAdapterOfMediaClass = new EntityDeletionOrUpdateAdapter<MediaClass>(db) {
            @Override
            public String createQuery() {
                // Rows are matched by id alone, so only the id of the passed object matters; an
                // object whose id has no row deletes nothing.
                return "DELETE FROM `media_table` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final MediaClass value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.preparedStmtOfDeleteTable = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // No WHERE clause: every row of media_table is removed, but the table itself
                // remains.
                final String _query = "DELETE FROM media_table";
                return _query;
            }
        };
    }

    @Override
    public void insert(final MediaClass... mediaClass) {
        // The whole varargs batch runs inside one transaction, so if any element aborts (for
        // example on a duplicate id) endTransaction runs without success and none of the batch is
        // kept.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapterOfMediaClass.insert(mediaClass);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insertList(final ArrayList<MediaClass> mediaClass){
        // Same transaction pattern as insert, taking the list instead of an array; the list is
        // written atomically as one unit.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapterOfMediaClass.insert(mediaClass);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void delete(final MediaClass mediaClass) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // handle binds the entity's id and runs the DELETE; the surrounding transaction
            // commits only if it returns without throwing.
            this.deletionAdapterOfMediaClass.handle(mediaClass);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteTable() {
        this.db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally after
        // endTransaction, so it returns for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = this.preparedStmtOfDeleteTable.acquire();
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.preparedStmtOfDeleteTable.release(_stmt);
        }
    }

    @Override
    public List<MediaClass> getAll(final int check) {
        // LIKE with an integer argument and no wildcard matches rows whose check_box equals check;
        // e.g. check = 1 returns rows stored with 1 and skips rows holding any other value.
        final String _sql = "SELECT * FROM media_table WHERE check_box LIKE ?";
        // Pooled query with one argument slot; it is handed back in finally together with the
        // cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, check);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Column positions are looked up by name once before the loop, and a missing column
            // throws rather than letting the loop read the wrong one.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOf_ID = CursorUtil.getColumnIndexOrThrow(_cursor, "_ID");
            final int _cursorIndexOfMAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
            final int _cursorIndexOfMAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
            final int _cursorIndexOfMArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_name");
            final int _cursorIndexOfMDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
            final int _cursorIndexOfMDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfMFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
            final int _cursorIndexOfMPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfMSongsName = CursorUtil.getColumnIndexOrThrow(_cursor, "songs_name");
            final int _cursorIndexOfMCheckBox = CursorUtil.getColumnIndexOrThrow(_cursor, "check_box");
            // The list is presized to the row count; with no matching rows the method returns an
            // empty list, never null.
            final List<MediaClass> _result = new ArrayList<MediaClass>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MediaClass _item;
                _item = new MediaClass();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                // Text columns are nullable in the schema, so each is checked with isNull before
                // getString; id and check_box are NOT NULL and read with getInt directly.
                if (_cursor.isNull(_cursorIndexOf_ID)) {
                    _item._ID = null;
                } else {
                    _item._ID = _cursor.getString(_cursorIndexOf_ID);
                }
                if (_cursor.isNull(_cursorIndexOfMAlbum)) {
                    _item.mAlbum = null;
                } else {
                    _item.mAlbum = _cursor.getString(_cursorIndexOfMAlbum);
                }
                if (_cursor.isNull(_cursorIndexOfMAlbumId)) {
                    _item.mAlbumId = null;
                } else {
                    _item.mAlbumId = _cursor.getString(_cursorIndexOfMAlbumId);
                }
                if (_cursor.isNull(_cursorIndexOfMArtistName)) {
                    _item.mArtistName = null;
                } else {
                    _item.mArtistName = _cursor.getString(_cursorIndexOfMArtistName);
                }
                if (_cursor.isNull(_cursorIndexOfMDateAdded)) {
                    _item.mDateAdded = null;
                } else {
                    _item.mDateAdded = _cursor.getString(_cursorIndexOfMDateAdded);
                }
                if (_cursor.isNull(_cursorIndexOfMDuration)) {
                    _item.mDuration = null;
                } else {
                    _item.mDuration = _cursor.getString(_cursorIndexOfMDuration);
                }
                if (_cursor.isNull(_cursorIndexOfMFileType)) {
                    _item.mFileType = null;
                } else {
                    _item.mFileType = _cursor.getString(_cursorIndexOfMFileType);
                }
                if (_cursor.isNull(_cursorIndexOfMPath)) {
                    _item.mPath = null;
                } else {
                    _item.mPath = _cursor.getString(_cursorIndexOfMPath);
                }
                if (_cursor.isNull(_cursorIndexOfMSongsName)) {
                    _item.mSongsName = null;
                } else {
                    _item.mSongsName = _cursor.getString(_cursorIndexOfMSongsName);
                }
                _item.mCheckBox = _cursor.getInt(_cursorIndexOfMCheckBox);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released whether mapping succeeds or
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public MediaClass getID(final String id) {
        // LIKE compares ASCII letters case-insensitively and treats % and _ inside id as
        // wildcards; a null id binds NULL, which matches no row, so the method then returns null.
        final String _sql = "SELECT * FROM media_table WHERE _ID LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOf_ID = CursorUtil.getColumnIndexOrThrow(_cursor, "_ID");
            final int _cursorIndexOfMAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
            final int _cursorIndexOfMAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
            final int _cursorIndexOfMArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_name");
            final int _cursorIndexOfMDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
            final int _cursorIndexOfMDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfMFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
            final int _cursorIndexOfMPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfMSongsName = CursorUtil.getColumnIndexOrThrow(_cursor, "songs_name");
            final int _cursorIndexOfMCheckBox = CursorUtil.getColumnIndexOrThrow(_cursor, "check_box");
            final MediaClass _result;
            // Only the first matching row is mapped; further matches are ignored and no match
            // yields null.
            if (_cursor.moveToFirst()) {
                _result = new MediaClass();
                _result.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOf_ID)) {
                    _result._ID = null;
                } else {
                    _result._ID = _cursor.getString(_cursorIndexOf_ID);
                }
                if (_cursor.isNull(_cursorIndexOfMAlbum)) {
                    _result.mAlbum = null;
                } else {
                    _result.mAlbum = _cursor.getString(_cursorIndexOfMAlbum);
                }
                if (_cursor.isNull(_cursorIndexOfMAlbumId)) {
                    _result.mAlbumId = null;
                } else {
                    _result.mAlbumId = _cursor.getString(_cursorIndexOfMAlbumId);
                }
                if (_cursor.isNull(_cursorIndexOfMArtistName)) {
                    _result.mArtistName = null;
                } else {
                    _result.mArtistName = _cursor.getString(_cursorIndexOfMArtistName);
                }
                if (_cursor.isNull(_cursorIndexOfMDateAdded)) {
                    _result.mDateAdded = null;
                } else {
                    _result.mDateAdded = _cursor.getString(_cursorIndexOfMDateAdded);
                }
                if (_cursor.isNull(_cursorIndexOfMDuration)) {
                    _result.mDuration = null;
                } else {
                    _result.mDuration = _cursor.getString(_cursorIndexOfMDuration);
                }
                if (_cursor.isNull(_cursorIndexOfMFileType)) {
                    _result.mFileType = null;
                } else {
                    _result.mFileType = _cursor.getString(_cursorIndexOfMFileType);
                }
                if (_cursor.isNull(_cursorIndexOfMPath)) {
                    _result.mPath = null;
                } else {
                    _result.mPath = _cursor.getString(_cursorIndexOfMPath);
                }
                if (_cursor.isNull(_cursorIndexOfMSongsName)) {
                    _result.mSongsName = null;
                } else {
                    _result.mSongsName = _cursor.getString(_cursorIndexOfMSongsName);
                }
                _result.mCheckBox = _cursor.getInt(_cursorIndexOfMCheckBox);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // No type converters are needed because every MediaClass field maps straight to a TEXT or
    // INTEGER column.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
