/*
 * Implements MediaClassDao on a RoomDatabase. The constructor builds reusable statements for
 * insert, delete-by-id and clear-table. Each write method runs its statement between
 * beginTransaction and endTransaction, so a failure rolls back everything that call wrote. The two
 * queries bind their argument into a pooled statement, copy the cursor column by column into new
 * MediaClass objects, and close the cursor and release the statement in finally. Every operation
 * runs synchronously on the calling thread against the one database handle passed in.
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

@SuppressWarnings("unchecked")
public final class MediaClassDao_MediaDatabase_Impl implements MediaClassDao {
    /**
     * Database handle shared by all three statement holders and both queries; every transaction
     * and cursor here comes from it.
     */
    private final RoomDatabase __db;

    /**
     * Holds the INSERT OR ABORT statement reused by both insert and insertList.
     */
    private final EntityInsertionAdapter<MediaClass> __insertionAdapterOfMediaClass;

    /**
     * Holds the delete-by-id statement used by delete.
     */
    private final EntityDeletionOrUpdateAdapter<MediaClass> __deletionAdapterOfMediaClass;

    /**
     * Holds the statement that removes every row, acquired and released per deleteTable call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteTable;

    public MediaClassDao_MediaDatabase_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMediaClass = new EntityInsertionAdapter<MediaClass>(__db) {
            @Override
            public String createQuery() {
                // The eleven placeholders follow the column list, so bind must use the same order:
                // id at 1, _ID at 2, through check_box at 11. nullif(?, 0) stores NULL instead of
                // 0 for id, e.g. id 0 is inserted as NULL while id 7 is inserted as 7. OR ABORT
                // makes a constraint violation fail the statement with an exception.
                return "INSERT OR ABORT INTO `media_table` (`id`,`_ID`,`album`,`album_id`,`artist_name`,`date_added`,`duration`,`file_type`,`path`,`songs_name`,`check_box`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MediaClass value) {
                // id is a primitive and is bound directly; the reference fields below bind SQL
                // NULL when null, because bindString does not accept null.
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
                // check_box comes from an int, so it is always bound as a number and never as
                // NULL.
                stmt.bindLong(11, value.mCheckBox);
            }
        };
        this.__deletionAdapterOfMediaClass = new EntityDeletionOrUpdateAdapter<MediaClass>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched only on id, so the other fields of the passed object play no
                // part; an id that matches no row deletes nothing and raises no error.
                return "DELETE FROM `media_table` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MediaClass value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.__preparedStmtOfDeleteTable = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM media_table";
                return _query;
            }
        };
    }

    @Override
    public void insert(final MediaClass... mediaClass) {
        // Begin, mark successful, end: if the adapter throws, e.g. the third of three objects hits
        // an ABORT conflict, setTransactionSuccessful is skipped and endTransaction rolls back the
        // two rows already inserted.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfMediaClass.insert(mediaClass);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertList(final ArrayList<MediaClass> mediaClass) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same all-or-nothing pattern as insert, applied to the list's elements in iteration
            // order; one conflicting element undoes the whole list.
            __insertionAdapterOfMediaClass.insert(mediaClass);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final MediaClass mediaClass) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the object's id and runs the DELETE inside this transaction, so an
            // exception leaves the table unchanged.
            __deletionAdapterOfMediaClass.handle(mediaClass);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteTable() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally only
        // after endTransaction, so it goes back for reuse even when the delete throws. Clearing an
        // already empty table is not an error.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTable.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteTable.release(_stmt);
        }
    }

    @Override
    public List<MediaClass> getAll(final int check) {
        // LIKE with no wildcard characters compares the text forms, so it behaves as equality
        // here: check 1 matches check_box 1 but not 10.
        final String _sql = "SELECT * FROM media_table WHERE check_box LIKE ?";
        // Pooled statement with one argument slot; it must be released after use, which the
        // finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, check);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. A missing column
            // throws IllegalArgumentException instead of reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "_ID");
            final int _cursorIndexOfMAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
            final int _cursorIndexOfMAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
            final int _cursorIndexOfMArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_name");
            final int _cursorIndexOfMDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
            final int _cursorIndexOfMDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfMFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
            final int _cursorIndexOfMPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfMSongsName = CursorUtil.getColumnIndexOrThrow(_cursor, "songs_name");
            final int _cursorIndexOfMCheckBox = CursorUtil.getColumnIndexOrThrow(_cursor, "check_box");
            // Pre-sized from the row count; no matching rows gives an empty list, never null.
            final List<MediaClass> _result = new ArrayList<MediaClass>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MediaClass _item;
                _item = new MediaClass();
                // id and check_box are read with getInt without a null branch, while each text
                // column is checked with isNull first.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfID)) {
                    _item._ID = null;
                } else {
                    _item._ID = _cursor.getString(_cursorIndexOfID);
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
            // Both resources are freed in finally, so a failure while mapping a row still closes
            // the cursor and returns the statement to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public MediaClass getID(final String id) {
        // Under LIKE, % and _ inside id act as wildcards and ASCII letters match regardless of
        // case, so an id such as "a%" can match several rows.
        final String _sql = "SELECT * FROM media_table WHERE _ID LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds SQL NULL; LIKE NULL is never true, so the query finds no row and the
        // method returns null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "_ID");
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
            // Only the first row is mapped and any further matches are ignored; an empty cursor
            // gives a null result rather than an empty object.
            if (_cursor.moveToFirst()) {
                _result = new MediaClass();
                _result.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfID)) {
                    _result._ID = null;
                } else {
                    _result._ID = _cursor.getString(_cursorIndexOfID);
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

    /**
     * Returns an empty list because every mapped field is a String or int that is bound and read
     * directly, so no type converters are involved.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
