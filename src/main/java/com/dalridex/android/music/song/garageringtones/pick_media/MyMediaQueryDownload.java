/*
 * Lists audio files whose stored path contains an "I Ringtone" folder under the public Downloads
 * directory, doing the MediaStore query on a background thread. The lifecycle matches the callback
 * pattern: onStart runs before the work, then doInBackground builds the folder path and calls the
 * static getSongList, then onDone receives the list. Each row is read inside its own try, so a bad
 * row is skipped without stopping the rest. getFileType turns the three flag columns into one
 * label, with music as the default.
 */
package com.dalridex.android.music.song.garageringtones.pick_media;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.dalridex.android.music.song.garageringtones.model.MediaClass;
import com.dalridex.android.music.song.garageringtones.utils.CommonConstants;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class MyMediaQueryDownload extends AsyncTask<Void, String, String> {

    public static final String TYPE_IMAGES = "images";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_AUDIO = "audio";
    private static final Uri CONTENT_URI = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    private static final String SORT_ORDER = MediaStore.Audio.Media.DEFAULT_SORT_ORDER;
    /**
     * getFileType reads the flags at positions 6, 7 and 8 of this array, so their order here must
     * stay fixed.
     */
    private static final String[] COLUMNS = new String[]{
            MediaStore.Audio.AudioColumns._ID,
            MediaStore.Audio.AudioColumns.TITLE,
            MediaStore.Audio.AudioColumns.ARTIST,
            MediaStore.Audio.AudioColumns.DURATION,
            MediaStore.Audio.AudioColumns.ALBUM,
            MediaStore.Audio.AudioColumns.DATA,
            MediaStore.Audio.AudioColumns.IS_RINGTONE,
            MediaStore.Audio.AudioColumns.IS_ALARM,
            MediaStore.Audio.AudioColumns.IS_NOTIFICATION,
            MediaStore.Audio.AudioColumns.IS_MUSIC,
            MediaStore.Audio.AudioColumns.ALBUM_ID,
            MediaStore.Audio.AudioColumns.DATE_ADDED
    };

    private String album;
    private String albumId;
    private ArrayList<ItemMedia> arrayList;
    private ArrayList<MediaClass> arrayListMedia;
    /**
     * This field is static and shared by every instance; the most recently constructed task's
     * activity is the one the query uses.
     */
    private static Activity activity;
    private String artist;
    private String artistId;
    private String date;
    private String displayName;
    private String duration;
    private String folderId;
    private String folderName;
    private String id;
    private String path;
    private String resolution;
    private String size;
    private String type;
    private Cursor cursor;

    private OnClickListener clickListener;

    /**
     * Defaults are "0" for duration and size and "" for the other strings. The lists are created
     * here, so they are empty from the start.
     */
    public MyMediaQueryDownload(Activity activity, String type, OnClickListener clickListener) {
        album = "";
        albumId = "";
        arrayList = new ArrayList<>();
        arrayListMedia = new ArrayList<>();
        artist = "";
        artistId = "";
        date = "";
        displayName = "";
        duration = "0";
        folderId = "";
        folderName = "";
        id = "";
        path = "";
        resolution = "";
        size = "0";
        MyMediaQueryDownload.activity = activity;
        this.type = type;
        this.clickListener = clickListener;
        if (arrayList != null && !arrayList.isEmpty())
            arrayList.clear();

        if (arrayListMedia != null && !arrayListMedia.isEmpty())
            arrayListMedia.clear();
    }

    @Override
    public void onPreExecute() {
        // The start callback is skipped when no listener was given.
        if (clickListener != null)
            clickListener.onStart();
        super.onPreExecute();
    }

    @type
    private String[] getProjection(@type String type) {
        // This returns the column set matching the type, or null for any other string. A null type
        // throws on equals.
        if (type.equals(TYPE_IMAGES))
            return new String[]{
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media._ID
            };
        else if (type.equals(TYPE_VIDEO))
            return new String[]{
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Video.Media.DATE_ADDED,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.RESOLUTION,
                    MediaStore.Video.Media.BUCKET_ID,
                    MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media._ID
            };
        else if (type.equals(TYPE_AUDIO))
            return new String[]{
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DATE_ADDED,
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media.ALBUM,
                    MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.ALBUM_ID,
                    MediaStore.Audio.Media.ARTIST_ID,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media._ID
            };
        else
            return null;
    }

    // Resolves the content URI from the task's own type, not from the argument
    private Uri getContent(@type String dataType) {
        // A null type throws a NullPointerException from the switch itself.
        switch (type) {
            case TYPE_IMAGES:
                return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            case TYPE_VIDEO:
                return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            case TYPE_AUDIO:
                return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            default:
                return null;
        }
    }

    @Override
    public String doInBackground(Void... voids) {
        try {
            // The folder is only turned into a path string for matching. Its existence is not
            // checked, and a missing folder simply yields no rows.
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "I Ringtone");
            arrayListMedia = getSongList(activity, folder.getAbsolutePath());
            return "success";
        } catch (Exception exception) {
            Log.e("TAG", "getMedia: " + exception.getMessage());

        }
        return null;
    }

    public static ArrayList<MediaClass> getSongList(Context context, String folderPath) {
        ArrayList<MediaClass> arrayList = new ArrayList<>();
        // LIKE '%<path>%' is a substring match. It also picks up files in subfolders, and in
        // sibling folders whose names start with the same text, for example ".../I Ringtone
        // 2/a.mp3".
        String selection = MediaStore.Audio.Media.DATA + " LIKE ?";
        String[] selectionArgs = new String[]{"%" + folderPath + "%"};

        Cursor cursor = context.getContentResolver().query(
                CONTENT_URI,
                COLUMNS,
                selection,
                selectionArgs,
                SORT_ORDER
        );

        // If the cursor is null or has no rows, an empty list is returned.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // A per-row try means that a missing column or a non-numeric duration drops only
                // that row, and the loop moves on to the next one.
                try {
                    String fileType = getFileType(cursor);
                    String songDuration = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                    // skip clips of one second or less
                    if (songDuration != null && Integer.parseInt(songDuration) > 1000) {
                        MediaClass audioInfo = new MediaClass();
                        audioInfo._ID = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                        audioInfo.mSongsName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                        audioInfo.mArtistName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                        // The duration string already read is reused instead of being queried a
                        // second time.
                        audioInfo.mDuration = songDuration;
                        audioInfo.mPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                        audioInfo.mAlbum = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                        audioInfo.mAlbumId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                        audioInfo.mDateAdded = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED));
                        audioInfo.mFileType = fileType;
                        arrayList.add(audioInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }

        // The cursor is closed after the loop, whether or not individual rows failed.
        if (cursor != null) cursor.close();
        return arrayList;
    }

    /**
     * Starts from IS_MUSIC and overrides it only when a flag column reads "1", checking ringtone,
     * then alarm, then notification. A null flag throws into the catch, which returns the value
     * set so far. For example, ringtone "0" with alarm null stays IS_MUSIC.
     */
    private static String getFileType(Cursor cursor) {
        String fileType = CommonConstants.IS_MUSIC;
        try {
            if (cursor.getString(6).equalsIgnoreCase("1")) {
                fileType = CommonConstants.IS_RINGTONE;
            } else if (cursor.getString(7).equalsIgnoreCase("1")) {
                fileType = CommonConstants.IS_ALARM;
            } else if (cursor.getString(8).equalsIgnoreCase("1")) {
                fileType = CommonConstants.IS_NOTIFICATION;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileType;
    }

    @Override
    public void onPostExecute(String result) {

        super.onPostExecute(result);
        // The result string is not checked. If doInBackground failed, onDone receives the
        // constructor's empty list, and no shared static list is updated.
        clickListener.onDone(arrayListMedia);

    }

    /**
     * Both callbacks run on the main thread: onStart before the query, and onDone with the list
     * afterwards.
     */
    public interface OnClickListener {
        void onStart();

        void onDone(ArrayList<MediaClass> arrayList);
    }

    /**
     * A source-retention marker annotation with no elements, used only as a label on type strings.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface type {
    }


}
