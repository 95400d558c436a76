// Stand-in for the phone's media store (authority "media"), audio only: a table over the audio files really present in external storage, plus what apps insert.
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Answers content://media/VOLUME/audio/media[/ID] and content://media/VOLUME/file[/ID] with
 * SQLite's own selection, argument and sort-order handling. Before every query, external storage is
 * scanned the way a phone's media scanner does: new audio files get a row (title from the file name,
 * album from the folder, duration read from the file, is_ringtone / is_notification / is_alarm from a
 * Ringtones / Notifications / Alarms folder, else is_music), changed files are measured again and rows
 * whose file is gone are dropped. Inserts and updates are kept as given; an insert without _data but
 * with relative_path and _display_name gets a new empty file there. delete removes rows, not files.
 * Volumes: as on a phone, a file in shared storage belongs to the external volume (external,
 * external_primary) whatever URI it was inserted through; this matters because the sandbox's storage
 * does not live under /storage, so MediaStore.getContentUriForPath names it "internal". The internal
 * volume holds only what is inserted there (no system sounds).
 */
public class MediaStoreProvider extends ContentProvider {

    private static final String TABLE = "audio";
    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        MIME_TYPES.put("mp3", "audio/mpeg");
        MIME_TYPES.put("wav", "audio/x-wav");
        MIME_TYPES.put("ogg", "audio/ogg");
        MIME_TYPES.put("m4a", "audio/mp4");
        MIME_TYPES.put("aac", "audio/aac");
        MIME_TYPES.put("flac", "audio/flac");
        MIME_TYPES.put("amr", "audio/amr");
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // The database is in memory, so every row is lost with the provider, unlike the phone's
        // media store, whose database persists across process restarts.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE " + TABLE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, volume TEXT NOT NULL DEFAULT 'external', _data TEXT, _display_name TEXT, relative_path TEXT,"
                + " title TEXT, title_key TEXT, artist TEXT, artist_id INTEGER, album TEXT, album_id INTEGER,"
                + " duration INTEGER, date_added INTEGER, date_modified INTEGER, mime_type TEXT, _size INTEGER,"
                + " is_music INTEGER NOT NULL DEFAULT 0, is_ringtone INTEGER NOT NULL DEFAULT 0,"
                + " is_alarm INTEGER NOT NULL DEFAULT 0, is_notification INTEGER NOT NULL DEFAULT 0,"
                + " is_pending INTEGER NOT NULL DEFAULT 0)");
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        checkUri(uri);
        scan();
        List<String> args = new ArrayList<>();
        String where = restrict(uri, selection, selectionArgs, args);
        return db.query(TABLE, projection, where, args.toArray(new String[0]), null, null, sortOrder);
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        checkUri(uri);
        String data = values.getAsString(MediaStore.MediaColumns.DATA);
        if (data == null && values.containsKey(MediaStore.MediaColumns.RELATIVE_PATH)) {
            File file = new File(new File(Environment.getExternalStorageDirectory(),
                    values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)),
                    values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            try {
                file.getParentFile().mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                return null;
            }
            data = file.getAbsolutePath();
        }
        ContentValues row = data == null ? new ContentValues() : describe(new File(data));
        row.putAll(values);
        if (data != null) {
            row.put(MediaStore.MediaColumns.DATA, data);
        }
        // as on a phone, a file in shared storage belongs to the external volume whatever the URI said
        boolean shared = data != null && data.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath() + "/");
        String volume = shared ? MediaStore.VOLUME_EXTERNAL : volumeOf(uri);
        row.put("volume", volume);
        putTitleKey(row);
        long id = data == null ? -1 : idOf(data);
        if (id >= 0) {
            db.update(TABLE, row, "_id=?", new String[]{String.valueOf(id)});
        } else {
            id = db.insert(TABLE, null, row);
        }
        if (id < 0) {
            return null;
        }
        Uri dir = dirUri(uri);
        if (!volume.equals(volumeOf(uri))) {
            List<String> s = dir.getPathSegments();
            Uri.Builder b = new Uri.Builder().scheme(dir.getScheme()).authority(dir.getAuthority()).appendPath(volume);
            for (String segment : s.subList(1, s.size())) {
                b.appendPath(segment);
            }
            dir = b.build();
        }
        return ContentUris.withAppendedId(dir, id);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        checkUri(uri);
        ContentValues row = new ContentValues(values);
        putTitleKey(row);
        List<String> args = new ArrayList<>();
        String where = restrict(uri, selection, selectionArgs, args);
        return db.update(TABLE, row, where, args.toArray(new String[0]));
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        checkUri(uri);
        List<String> args = new ArrayList<>();
        String where = restrict(uri, selection, selectionArgs, args);
        // Only rows are deleted here, while the phone's media store, on current Android versions,
        // also deletes the file behind a deleted media row.
        return db.delete(TABLE, where, args.toArray(new String[0]));
    }

    @Override
    public synchronized String getType(Uri uri) {
        checkUri(uri);
        if (!isItem(uri)) {
            return "vnd.android.cursor.dir/audio";
        }
        try (Cursor c = db.query(TABLE, new String[]{MediaStore.MediaColumns.MIME_TYPE}, "_id=?",
                new String[]{uri.getLastPathSegment()}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = fileOf(uri);
        if (file == null) {
            throw new FileNotFoundException(uri.toString());
        }
        if (mode.contains("w")) {
            file.getParentFile().mkdirs();
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    /** The file behind a content://media item, or null. */
    synchronized File fileOf(Uri uri) {
        checkUri(uri);
        if (!isItem(uri)) {
            return null;
        }
        try (Cursor c = db.query(TABLE, new String[]{MediaStore.MediaColumns.DATA}, "_id=?",
                new String[]{uri.getLastPathSegment()}, null, null, null)) {
            return c.moveToFirst() && c.getString(0) != null ? new File(c.getString(0)) : null;
        }
    }

    private void scan() {
        Map<String, long[]> known = new HashMap<>();
        try (Cursor c = db.query(TABLE, new String[]{"_id", "_data", "_size"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                known.put(c.getString(1), new long[]{c.getLong(0), c.getLong(2)});
            }
        }
        List<File> files = new ArrayList<>();
        collectAudio(Environment.getExternalStorageDirectory(), files);
        for (File file : files) {
            long[] row = known.get(file.getAbsolutePath());
            if (row == null) {
                db.insert(TABLE, null, describe(file));
            } else if (row[1] != file.length()) {
                ContentValues measured = new ContentValues();
                measured.put(MediaStore.MediaColumns.SIZE, file.length());
                measured.put(MediaStore.MediaColumns.DURATION, durationOf(file));
                measured.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
                db.update(TABLE, measured, "_id=?", new String[]{String.valueOf(row[0])});
            }
        }
        for (Map.Entry<String, long[]> entry : known.entrySet()) {
            if (entry.getKey() == null || !new File(entry.getKey()).exists()) {
                db.delete(TABLE, "_id=?", new String[]{String.valueOf(entry.getValue()[0])});
            }
        }
    }

    private static void collectAudio(File dir, List<File> into) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collectAudio(child, into);
            } else if (MIME_TYPES.containsKey(extension(child.getName()))) {
                into.add(child);
            }
        }
    }

    /** The row a media scanner makes for a file. */
    private static ContentValues describe(File file) {
        String name = file.getName();
        String ext = extension(name);
        String title = ext.isEmpty() ? name : name.substring(0, name.length() - ext.length() - 1);
        String album = file.getParentFile() == null ? MediaStore.UNKNOWN_STRING : file.getParentFile().getName();
        String path = file.getAbsolutePath().toLowerCase(Locale.ROOT);
        boolean ringtone = path.contains("/ringtones/");
        boolean notification = path.contains("/notifications/");
        boolean alarm = path.contains("/alarms/");

        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.TITLE, title);
        row.put(MediaStore.Audio.AudioColumns.ARTIST, MediaStore.UNKNOWN_STRING);
        row.put(MediaStore.Audio.AudioColumns.ARTIST_ID, MediaStore.UNKNOWN_STRING.hashCode() & 0x7fffffff);
        row.put(MediaStore.Audio.AudioColumns.ALBUM, album);
        row.put(MediaStore.Audio.AudioColumns.ALBUM_ID, album.hashCode() & 0x7fffffff);
        row.put(MediaStore.MediaColumns.DURATION, durationOf(file));
        row.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        row.put(MediaStore.MediaColumns.MIME_TYPE, MIME_TYPES.getOrDefault(ext, "audio/*"));
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        row.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, ringtone ? 1 : 0);
        row.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, notification ? 1 : 0);
        row.put(MediaStore.Audio.AudioColumns.IS_ALARM, alarm ? 1 : 0);
        row.put(MediaStore.Audio.AudioColumns.IS_MUSIC, ringtone || notification || alarm ? 0 : 1);
        putTitleKey(row);
        return row;
    }

    private static long durationOf(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return AudioDuration.millis(in);
        } catch (IOException e) {
            return 0;
        }
    }

    private static void putTitleKey(ContentValues row) {
        if (row.containsKey(MediaStore.MediaColumns.TITLE) && row.getAsString(MediaStore.MediaColumns.TITLE) != null) {
            // The title key is the plain lowercased title here, unlike the phone's media store,
            // which stores a collation-based key, so sorting by title_key can order some titles
            // differently.
            row.put(MediaStore.Audio.AudioColumns.TITLE_KEY,
                    row.getAsString(MediaStore.MediaColumns.TITLE).toLowerCase(Locale.ROOT));
        }
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private long idOf(String data) {
        try (Cursor c = db.query(TABLE, new String[]{"_id"}, "_data=?", new String[]{data}, null, null, null)) {
            return c.moveToFirst() ? c.getLong(0) : -1;
        }
    }

    /** audio/media or file, with or without an id; anything else is not kept here. */
    private static void checkUri(Uri uri) {
        List<String> s = uri.getPathSegments();
        boolean audio = s.size() >= 3 && s.get(1).equals("audio") && s.get(2).equals("media") && s.size() <= 4;
        boolean files = s.size() >= 2 && s.get(1).equals("file") && s.size() <= 3;
        if (!audio && !files) {
            throw new IllegalArgumentException("Unknown URL " + uri);
        }
    }

    private static boolean isItem(Uri uri) {
        List<String> s = uri.getPathSegments();
        return s.size() == (s.get(1).equals("file") ? 3 : 4);
    }

    private static Uri dirUri(Uri uri) {
        if (!isItem(uri)) {
            return uri.buildUpon().clearQuery().build();
        }
        List<String> s = uri.getPathSegments();
        Uri.Builder b = new Uri.Builder().scheme(uri.getScheme()).authority(uri.getAuthority());
        for (String segment : s.subList(0, s.size() - 1)) {
            b.appendPath(segment);
        }
        return b.build();
    }

    /** The caller's selection, narrowed to the URI's volume and to the item's _id when it names one. */
    private static String restrict(Uri uri, String selection, String[] selectionArgs, List<String> args) {
        if (selectionArgs != null) {
            for (String arg : selectionArgs) {
                args.add(arg);
            }
        }
        String where = "volume=?";
        args.add(volumeOf(uri));
        if (isItem(uri)) {
            where += " AND _id=?";
            args.add(uri.getLastPathSegment());
        }
        return selection == null || selection.isEmpty() ? where : "(" + selection + ") AND " + where;
    }

    /** "internal", or "external" for every other volume name (external, external_primary, ...). */
    private static String volumeOf(Uri uri) {
        return MediaStore.VOLUME_INTERNAL.equals(uri.getPathSegments().get(0))
                ? MediaStore.VOLUME_INTERNAL : MediaStore.VOLUME_EXTERNAL;
    }
}
