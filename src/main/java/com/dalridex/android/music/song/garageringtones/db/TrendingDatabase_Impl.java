/*
 * Opens and maintains a Room SQLite database with one table, media_table, at schema version 1.
 * createOpenHelper wraps a delegate in a RoomOpenHelper; the delegate creates, drops, opens and
 * validates that table. onOpen also wires the invalidation tracker that watches media_table.
 * clearAllTables empties the table off the main thread, and mediaClassDao hands out one lazily
 * built DAO shared by all callers.
 */
package com.dalridex.android.music.song.garageringtones.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of TrendingDatabase: the same media_table schema as MediaDatabase_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TrendingDatabase_Impl extends TrendingDatabase {
    // Set once by mediaClassDao. It is volatile so that a thread seeing it non-null also sees a
    // fully built DAO.
    private volatile MediaClassDao _mediaClassDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _configuration) {
        // The delegate carries version 1. The two strings after it are the identity hash and the
        // legacy hash, which RoomOpenHelper compares with the hash stored in room_master_table. A
        // file written with a different schema is therefore migrated or rejected instead of read.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Only id and check_box are NOT NULL; every other column is nullable TEXT,
                // matching the String fields of MediaClass. AUTOINCREMENT assigns ids that are
                // never reused.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `media_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_ID` TEXT, `album` TEXT, `album_id` TEXT, `artist_name` TEXT, `date_added` TEXT, `duration` TEXT, `file_type` TEXT, `path` TEXT, `songs_name` TEXT, `check_box` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row for the identity hash even if creation runs
                // again on the same file.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0c9cf69dff8f00e98f91d1bfa274ae7c')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Reached on a destructive migration, so after dropping the table each registered
                // callback is told the data was lost.
                _db.execSQL("DROP TABLE IF EXISTS `media_table`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set and the invalidation tracker initialised before the callbacks
                // run, so a callback that queries through this database finds it ready.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase _db) {
                // The expected shape of media_table, column by column: name, type, whether NOT
                // NULL, position in the primary key (1 for id, 0 for the rest) and no default. It
                // is compared with what TableInfo.read finds in the file. Any difference, such as
                // a missing column or a nullable check_box, returns a failed result carrying both
                // descriptions, and opening stops.
                final HashMap<String, TableInfo.Column> _columnsMediaTable = new HashMap<String, TableInfo.Column>(11);
                _columnsMediaTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMediaTable.put("_ID", new TableInfo.Column("_ID", "TEXT", false, 0, null, 1));
                _columnsMediaTable.put("album", new TableInfo.Column("album", "TEXT", false, 0, null, 1));
                _columnsMediaTable.put("album_id", new TableInfo.Column("album_id", "TEXT", false, 0, null, 1));
                _columnsMediaTable.put("artist_name", new TableInfo.Column("artist_name", "TEXT", false, 0, null, 1));
                _columnsMediaTable.put("date_added", new TableInfo.Column("date_added", "TEXT", false, 0, null, 1));
                _columnsMediaTable.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
                _columnsMediaTable.put("file_type", new TableInfo.Column("file_type", "TEXT", false, 0, null, 1));
                _columnsMediaTable.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
                _columnsMediaTable.put("songs_name", new TableInfo.Column("songs_name", "TEXT", false, 0, null, 1));
                _columnsMediaTable.put("check_box", new TableInfo.Column("check_box", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMediaTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMediaTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMediaTable = new TableInfo("media_table", _columnsMediaTable, _foreignKeysMediaTable, _indicesMediaTable);
                final TableInfo _existingMediaTable = TableInfo.read(_db, "media_table");
                if (! _infoMediaTable.equals(_existingMediaTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "media_table(com.dalridex.android.music.song.garageringtones.model.MediaClass).\n"
                            + " Expected:\n" + _infoMediaTable + "\n"
                            + " Found:\n" + _existingMediaTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "0c9cf69dff8f00e98f91d1bfa274ae7c", "0046c562a43025fd63e44f5d36644921");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_configuration.context).name(_configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // There are no shadow tables or views, so observers are notified only by writes to
        // media_table.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "media_table");
    }

    @Override
    public void clearAllTables() {
        // Deleting and vacuuming block on disk, so this refuses to run on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `media_table`");
            super.setTransactionSuccessful();
        } finally {
            // The finally runs even if the delete throws. The transaction is always ended, then
            // the write-ahead log is checkpointed so freed pages reach the main file. VACUUM,
            // which SQLite refuses inside a transaction, runs only when no outer transaction is
            // still open.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Room checks that the converters each DAO needs were supplied when the database was
        // built.
        _typeConvertersMap.put(MediaClassDao.class, MediaClassDao_TrendingDatabase_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList();
    }

    @Override
    public MediaClassDao mediaClassDao() {
        // Double-checked locking: the unsynchronised read serves the common case. If two threads
        // both saw null, the second null check inside the lock stops them from building two DAOs,
        // and the later one returns the first one's instance.
        if (_mediaClassDao != null) {
            return _mediaClassDao;
        } else {
            synchronized(this) {
                if(_mediaClassDao == null) {
                    _mediaClassDao = new MediaClassDao_TrendingDatabase_Impl(this);
                }
                return _mediaClassDao;
            }
        }
    }

}
