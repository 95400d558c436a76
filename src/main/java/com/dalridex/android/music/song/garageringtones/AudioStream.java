/*
 * Reads the titles of the device's ringtones and writes one contact's own ringtone. listRingtones
 * is static and needs only a Context. assignRingtoneToContact goes through the shared instance
 * from getInstance. It takes the song that SetTone.selectedMedia resolves from CONST, turns it
 * into a URI with CommonUtilities.getMediaUri, and stores that URI as text in the contact's
 * CUSTOM_RINGTONE column.
 */
package com.dalridex.android.music.song.garageringtones;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.Toast;

import com.dalridex.android.music.song.garageringtones.model.MediaClass;
import com.dalridex.android.music.song.garageringtones.utils.CommonUtilities;

import java.util.ArrayList;

/**
 * The device's ringtones, and a contact's own ringtone.
 */
public class AudioStream {
    private static AudioStream instance;

    /**
     * The instance is created on the first call, and every later call returns that same object.
     */
    public static AudioStream getInstance() {
        if (instance == null) instance = new AudioStream();
        return instance;
    }

    /**
     * Titles of the ringtones the device offers.
     */
    public static ArrayList<String> listRingtones(Context context) {
        ArrayList<String> titles = new ArrayList<>();
        RingtoneManager manager = new RingtoneManager(context);
        manager.setType(RingtoneManager.TYPE_RINGTONE);
        Cursor cursor = manager.getCursor();
        // A null cursor ends the loop at once, so the result is an empty list rather than an
        // error.
        while (cursor != null && cursor.moveToNext()) {
            titles.add(cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX));
        }
        return titles;
    }

    /**
     * Gives the contact the song that CONST.SELECTED_* describe (see SetTone) as its own ringtone,
     * then names the contact in a message.
     */
    public void assignRingtoneToContact(Activity activity, String contactId, String name) {
        MediaClass media = SetTone.selectedMedia(activity);
        Uri uri = media == null ? null : CommonUtilities.getMediaUri(activity, media);
        // When no bundled song matches the selection, or no URI can be made for it, the method
        // returns without updating the contact or showing a message.
        if (uri == null) return;
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, uri.toString());
        // The contact row is addressed by appending contactId to the contacts content URI.
        activity.getContentResolver().update(
                Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId), values, null, null);
        Toast.makeText(activity, activity.getString(R.string.set_ringtone_for) + " " + name, Toast.LENGTH_SHORT).show();
    }
}
