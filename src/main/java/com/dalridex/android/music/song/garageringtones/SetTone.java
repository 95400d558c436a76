package com.dalridex.android.music.song.garageringtones;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;

import com.dalridex.android.music.song.garageringtones.activity.SuccessfullyActivity;
import com.dalridex.android.music.song.garageringtones.model.MediaClass;
import com.dalridex.android.music.song.garageringtones.utils.CONST;
import com.dalridex.android.music.song.garageringtones.utils.CommonUtilities;

/**
 * Sets the bundled song named by CONST.SELECTED_RAW_FILE_NAME as the system default, saving it
 * under CONST.SELECTED_SHOW_FILE_NAME first. CONST.SELECTED_TYPE 2 or 4 picks notification or
 * alarm; any other value, such as 104 ("set as default"), the ringtone.
 */
public class SetTone extends AsyncTask<Void, Void, String> {
    private final Activity activity;
    private final int type;

    public SetTone(Activity activity) {
        this.activity = activity;
        type = CONST.SELECTED_TYPE == RingtoneManager.TYPE_NOTIFICATION || CONST.SELECTED_TYPE == RingtoneManager.TYPE_ALARM
                ? CONST.SELECTED_TYPE : RingtoneManager.TYPE_RINGTONE;
    }

    /**
     * The bundled song whose display name is CONST.SELECTED_RAW_FILE_NAME, or null when none is.
     */
    public static MediaClass selectedMedia(Activity activity) {
        for (int i = 0; i < CONST.rawName.length; i++) {
            if (activity.getString(CONST.rawName[i]).equals(CONST.SELECTED_RAW_FILE_NAME)) {
                MediaClass media = new MediaClass();
                media.mSongsName = CONST.SELECTED_SHOW_FILE_NAME;
                media.mPath = "android.resource://" + activity.getPackageName() + "/" + CONST.rawArray[i];
                return media;
            }
        }
        return null;
    }

    @Override
    public String doInBackground(Void... voids) {
        MediaClass media = selectedMedia(activity);
        Uri uri = media == null ? null : CommonUtilities.getMediaUri(activity, media);
        if (uri == null) return CONST.FAIL_TASK;
        RingtoneManager.setActualDefaultRingtoneUri(activity, type, uri);
        return CONST.SUCCESS_TASK;
    }

    @Override
    public void onPostExecute(String result) {
        if (CONST.SUCCESS_TASK.equals(result)) {
            activity.startActivity(new Intent(activity, SuccessfullyActivity.class).putExtra("FromSucess", type));
        }
    }
}
