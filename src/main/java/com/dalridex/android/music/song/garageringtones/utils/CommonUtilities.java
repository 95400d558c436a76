/*
 * Sets a device default sound from an app audio entry and reports it. setMedia resolves a
 * MediaClass through getMediaUri, which copies a bundled raw resource to a file with copyRaw and
 * registers it with scanFile. setMediaV2 takes a media-store row id directly. Both then write the
 * default through RingtoneManager and open a success screen; showDialogSuccessfully is a separate
 * tap-to-close message dialog.
 */
package com.dalridex.android.music.song.garageringtones.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;

import com.dalridex.android.music.song.garageringtones.StorageConfiguration;
import com.dalridex.android.music.song.garageringtones.activity.PermissionSystemActivity;
import com.dalridex.android.music.song.garageringtones.activity.RingtoneSuccessActivity;
import com.dalridex.android.music.song.garageringtones.activity.SuccessfullyActivity;
import com.dalridex.android.music.song.garageringtones.databinding.DialogSaveSuccessfullyBinding;
import com.dalridex.android.music.song.garageringtones.model.MediaClass;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Set-as helpers. type is RingtoneManager's own number: 1 ringtone, 2 notification (SMS), 4 alarm.
 * Without the modify-system-settings permission each setter opens PermissionSystemActivity
 * instead. finish true also closes the calling screen once the success screen opens.
 */
public class CommonUtilities {
    private static final String TAG = "CommonUtilities";
    /**
     * Paths starting with this scheme name a raw resource whose id is the last path segment.
     */
    private static final String BUNDLED = "android.resource";

    public static void setMedia(int type, Activity activity, MediaClass media, boolean finish) {
        if (!Settings.System.canWrite(activity)) {
            activity.startActivity(new Intent(activity, PermissionSystemActivity.class));
            return;
        }
        Uri uri = getMediaUri(activity, media);
        // A failed copy of a bundled sound ends here without changing any default or showing the
        // success screen.
        if (uri == null) return;
        RingtoneManager.setActualDefaultRingtoneUri(activity, type, uri);
        // The success screen gets the numeric type under FromSucess, while setMediaV2 sends a name
        // under RINGTONE to a different screen.
        activity.startActivity(new Intent(activity, SuccessfullyActivity.class).putExtra("FromSucess", type));
        if (finish) activity.finish();
    }

    public static void setMediaV2(int type, Activity activity, String audioId, boolean finish) {
        if (!Settings.System.canWrite(activity)) {
            activity.startActivity(new Intent(activity, PermissionSystemActivity.class));
            return;
        }
        // audioId must be a decimal media-store row id; otherwise Long.parseLong throws
        // NumberFormatException. No file is copied or scanned here.
        Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Long.parseLong(audioId));
        RingtoneManager.setActualDefaultRingtoneUri(activity, type, uri);
        // Type 2 gives NOTIFICATION and 4 gives ALARM; any other value, 1 included, gives
        // RINGTONE.
        String name = type == RingtoneManager.TYPE_NOTIFICATION ? "NOTIFICATION"
                : type == RingtoneManager.TYPE_ALARM ? "ALARM" : "RINGTONE";
        activity.startActivity(new Intent(activity, RingtoneSuccessActivity.class).putExtra("RINGTONE", name));
        if (finish) activity.finish();
    }

    public static void showDialogSuccessfully(Activity activity, String message) {
        DialogSaveSuccessfullyBinding binding = DialogSaveSuccessfullyBinding.inflate(activity.getLayoutInflater());
        binding.txtSuccessfully.setText(message);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(binding.getRoot());
        // The window background is transparent, so only the layout's own shape shows. A tap on the
        // content or outside dismisses it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        binding.getRoot().setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * The media-store URI of the media's audio. A bundled ringtone (android.resource path) is
     * first saved in the download directory, unless it is there already.
     */
    public static Uri getMediaUri(Context context, MediaClass media) {
        File file = new File(media.mPath);
        if (media.mPath.startsWith(BUNDLED)) {
            file = new File(StorageConfiguration.getDownloadDirectory(), StorageConfiguration.getName(media.mSongsName));
            if (!file.exists() && !copyRaw(context, Integer.parseInt(Uri.parse(media.mPath).getLastPathSegment()), file)) {
                return null;
            }
        }
        // Device files are scanned at their own path.
        return scanFile(context, file, media.mSongsName, media.mDuration);
    }

    /**
     * Copies a raw resource to dest, creating its folder; a partial file is removed on failure.
     */
    public static boolean copyRaw(Context context, int rawId, File dest) {
        // Creates the missing folders so FileOutputStream can open dest.
        dest.getParentFile().mkdirs();
        try (InputStream in = context.getResources().openRawResource(rawId);
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buff = new byte[8192];
            int read;
            // Only the bytes read are written, so a 20000-byte resource goes out as 8192, 8192 and
            // 3616.
            while ((read = in.read(buff)) != -1) {
                out.write(buff, 0, read);
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "copyRaw: " + e.getMessage());
            // Both streams are closed before this catch runs, so the partial file can be deleted.
            dest.delete();
            return false;
        }
    }

    /**
     * Makes the file known to the media store and returns its row's URI: the existing row for the
     * path, or a new one. The scanner is asked too, so a device fills in what it reads from the
     * file.
     */
    public static Uri scanFile(Context context, File file, String title, String duration) {
        ContentResolver resolver = context.getContentResolver();
        Uri table = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String path = file.getAbsolutePath();
        try (Cursor cursor = resolver.query(table, new String[]{MediaStore.Audio.Media._ID},
                MediaStore.Audio.Media.DATA + "=?", new String[]{path}, null)) {
            // A row whose DATA equals the absolute path wins, so repeated calls for the same file
            // return one URI instead of adding rows.
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(table, cursor.getLong(0));
            }
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        // Every new row is typed audio/mpeg and flagged ringtone, notification and alarm but not
        // music, whatever the file's real format.
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        values.put(MediaStore.Audio.Media.DURATION, duration);
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        Uri uri = resolver.insert(table, values);
        // No callback is given, so the scan runs on after this returns, and the inserted row's URI
        // is returned straight away.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        return uri;
    }
}
