/*
 * Loads the device's audio library from MediaStore on a background thread and hands the result
 * back to a listener. onPreExecute calls the listener's onStart on the main thread. doInBackground
 * then runs the static getSongList with an empty search key, which turns each row into a
 * MediaClass with a file-type label. onPostExecute stores the list in ActivityHome.deviceArrayList
 * and only then passes that same list to onDone. getSongList can also be called directly with a
 * search key, or restricted to paths containing "CustomRingtones".
 */
package com.dalridex.android.music.song.garageringtones.pick_media;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;

import com.dalridex.android.music.song.garageringtones.activity.ActivityHome;
import com.dalridex.android.music.song.garageringtones.model.MediaClass;
import com.dalridex.android.music.song.garageringtones.utils.CommonConstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class MyMediaQuery extends AsyncTask<Void, String, String> {

    /**
     * These type strings are the values that getProjection and getContent compare against.
     */
    public static final String TYPE_IMAGES = "images";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_AUDIO = "audio";
    private static final Uri CONTENT_URI = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    private static final String SORT_ORDER = MediaStore.Audio.Media.DEFAULT_SORT_ORDER;
    /**
     * The column order matters: getSongList reads IS_RINGTONE, IS_ALARM and IS_NOTIFICATION by
     * their positions 6, 7 and 8, so reordering this array would change how rows are classified.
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
     * This field is static, so each new task overwrites it, and doInBackground uses whichever
     * activity was stored last.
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
     * The constructor gives each string field a default: "0" for duration and size, and "" for the
     * others. Both lists start out new and empty.
     */
    public MyMediaQuery(Activity activity, String type, OnClickListener clickListener) {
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
        MyMediaQuery.activity = activity;
        this.type = type;
        this.clickListener = clickListener;
        if (arrayList != null && !arrayList.isEmpty())
            arrayList.clear();

        if (arrayListMedia != null && !arrayListMedia.isEmpty())
            arrayListMedia.clear();
    }

    @Override
    public void onPreExecute() {
        // The listener is optional at this point; if it is null, the start callback is skipped.
        if (clickListener != null)
            clickListener.onStart();
        super.onPreExecute();
    }

    @type
    private String[] getProjection(@type String type) {
        // This returns the column set for the given type, or null for any other string. A null
        // type throws a NullPointerException on equals.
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
        // A switch on a null String throws a NullPointerException rather than reaching default.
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
            // With an empty key the title pattern becomes "%%", which matches every non-null
            // title. With isFromMyCol false, there is no path filter.
            arrayListMedia = getSongList(activity, false, "");
            return "success";
        } catch (Exception exception) {
            // Any exception from the query ends up here, so the method falls through and returns
            // null.
            Log.e("TAG", "getMedia: " + exception.getMessage());

        }
        return null;
    }

    /**
     * This runs one query on the audio table with the fixed COLUMNS and the default sort order. It
     * keeps rows whose duration is over 1000 ms and labels each kept row with a file type. The
     * method always returns a list, possibly empty, and never null.
     */
    public static ArrayList<MediaClass> getSongList(Context context, boolean isFromMyCol, String searchKey) {
        ArrayList<MediaClass> arrayList = new ArrayList<>();
        ContextWrapper contextWrapper = new ContextWrapper(context);
        Uri mediaStorageDir = MediaStore.Files.getContentUri("external");
        String SELECTION;
        String[] SELECTION_ARGS;
        // Example: isFromMyCol true with searchKey "bell" selects rows where DATA LIKE
        // '%CustomRingtones%' AND TITLE LIKE '%bell%'. The key is passed as a selection argument,
        // so any % or _ it contains still acts as a LIKE wildcard.
        if (isFromMyCol) {
            SELECTION = MediaStore.Audio.Media.DATA + " LIKE ? And " + MediaStore.Audio.Media.TITLE + " LIKE ? ";
            SELECTION_ARGS = new String[]{"%CustomRingtones%", "%" + searchKey + "%"};
        } else {
            SELECTION = MediaStore.Audio.Media.TITLE + " LIKE ? ";
            SELECTION_ARGS = new String[]{"%" + searchKey + "%"};
        }

        Log.e("TAG", "getSongList::::::::SELECTION  " + SELECTION + "  " + CONTENT_URI + "  " + mediaStorageDir + "  " + SELECTION_ARGS);
        Cursor cursor = context.getContentResolver().query(  //query music
                CONTENT_URI,
                COLUMNS,
                SELECTION,
                SELECTION_ARGS,
                SORT_ORDER
        );

        // If the cursor is null or has no rows, the loop is skipped and an empty list is returned.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String fileType = null;
                try {
                    // The flags are checked in order (ringtone, alarm, notification), and the
                    // first "1" wins: a row flagged both ringtone and alarm becomes IS_RINGTONE. A
                    // null flag throws, and the catch then labels the row IS_RINGTONE. For
                    // example, "0" for ringtone and null for alarm gives IS_RINGTONE.
                    if (cursor.getString(6).equalsIgnoreCase("1")) {
                        fileType = CommonConstants.IS_RINGTONE;
                    } else if (cursor.getString(7).equalsIgnoreCase("1")) {
                        fileType = CommonConstants.IS_ALARM;
                    } else if (cursor.getString(8).equalsIgnoreCase("1")) {
                        fileType = CommonConstants.IS_NOTIFICATION;
                    } else {
                        fileType = CommonConstants.IS_MUSIC;
                    }

                } catch (Exception e) {
                    try {
                        fileType = CommonConstants.IS_RINGTONE;
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

                // A null duration skips the row. A non-numeric one makes Integer.valueOf throw,
                // which is not caught inside the loop, so it leaves getSongList.
                String songDurationInfo = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                if (songDurationInfo != null) {
                    int songDuration = Integer.valueOf(songDurationInfo);
                    // skip clips of one second or less
                    if (songDuration > 1000) {
                        // For example, a duration of "1000" is dropped and "1001" is kept.
                        MediaClass audioInfo = new MediaClass();
                        audioInfo._ID = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                        audioInfo.mSongsName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                        audioInfo.mArtistName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                        // The duration is read again as the raw millisecond string, exactly as
                        // MediaStore stores it.
                        audioInfo.mDuration = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                        audioInfo.mPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                        audioInfo.mAlbum = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                        audioInfo.mAlbumId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                        audioInfo.mDateAdded = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED));
                        audioInfo.mFileType = fileType;
                        arrayList.add(audioInfo);
                    }
                }
            } while (cursor.moveToNext());
        }
        // The cursor is closed only after every row has been read, and the null check covers a
        // failed query.
        if (cursor != null) cursor.close();
        return arrayList;
    }

    @Override
    public void onPostExecute(String result) {

        super.onPostExecute(result);
        // The shared static list is replaced before onDone runs, so the listener and ActivityHome
        // hold the same list object. The result string is ignored, so after a failure the
        // constructor's empty list is what gets published.
        ActivityHome.deviceArrayList = arrayListMedia;
        clickListener.onDone(arrayListMedia);

    }

    /**
     * onStart runs on the main thread before the query, and onDone runs on the main thread
     * afterwards with the loaded list.
     */
    public interface OnClickListener {
        void onStart();

        void onDone(ArrayList<MediaClass> arrayList);
    }

    /**
     * This is a marker annotation with no elements. Source retention means it is discarded at
     * compile time and serves only as a label on type strings.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface type {
    }


}
