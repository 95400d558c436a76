/*
 * Copies an app raw resource into a file on a background thread and reports start and result to a
 * listener. Builder.with stores the activity, setRaw and setDestinationPath pick the source and
 * target, setListener adds callbacks, then build or execute creates the task. Every setting lives
 * in static fields shared by all instances, so the values set last apply to any task that runs
 * afterwards. onPreExecute calls onStart, doInBackground does the copy, and onPostExecute passes
 * its boolean result to onFinish.
 */
package com.dalridex.android.music.song.garageringtones;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AssetsDownloader extends AsyncTask<Void, Boolean, Boolean> {

    private static final String TAG = "Android Assets";
    private static int rawId;
    private static Activity activity;
    private static CustomClickListener mListener;
    private static File destinationFile;
    /**
     * Only "raw" makes doInBackground copy anything; with this empty default the task finishes
     * with false and touches no file.
     */
    private static String downloadType = "";


    /**
     * Overwrites the shared static activity, so every existing task then uses this one's
     * resources.
     */
    public AssetsDownloader(Activity act) {
        activity = act;
    }

    @Override
    public void onPreExecute() {
        if (mListener != null) mListener.onStart();
        super.onPreExecute();
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        // Any other type, including the empty default, skips the copy and returns false.
        if (downloadType.equals("raw")) {
            // Try-with-resources closes both streams whether the copy succeeds or throws.
            try (InputStream inputStream = activity.getResources().openRawResource(rawId);
                 FileOutputStream fileOutputStream = new FileOutputStream(destinationFile)) {
                byte[] buff = new byte[1024];
                int read;
                // read returns -1 at end of stream, and only the bytes actually read are written,
                // so a 2500-byte resource is copied as 1024, 1024 and 452 bytes.
                while ((read = inputStream.read(buff, 0, buff.length)) != -1) {
                    fileOutputStream.write(buff, 0, read);
                }
                return true;

            } catch (Exception e) {
                e.printStackTrace();
                print("Exception => " + e.getMessage());
                return false;
            }
        }
        return false;
    }

    /**
     * Runs on the main thread with doInBackground's result, so the listener may update views.
     */
    @Override
    public void onPostExecute(Boolean bool) {
        if (mListener != null) mListener.onFinish(bool);
        super.onPostExecute(bool);
    }

    private static void print(Object o) {
        Log.e(TAG, "print: " + o);
    }

    /**
     * Setters write the outer class's static fields directly; a Builder instance holds no state of
     * its own.
     */
    public static class Builder {

        private static Activity buildActivity;

        private Builder() {}

        public static Builder with(Activity act) {
            buildActivity = act;
            return new Builder();
        }

        /**
         * A File is used as given and a String is wrapped as a path; null or any other type throws
         * through forceStop.
         */
        public Builder setDestinationPath(Object destination) throws Exception {
            if (destination == null) {
                forceStop("setDestinationPath params was null");
            } else if (destination instanceof File) {
                destinationFile = (File) destination;
            } else if (destination instanceof String) {
                destinationFile = new File((String) destination);
            } else {
                forceStop("setDestinationPath file type must be File or String");
            }
            return this;
        }

        public Builder setRaw(int resourceId) throws Exception {
            // A zero id is rejected by throwing, and the type and id stay as they were.
            if (resourceId != 0) {
                downloadType = "raw";
                rawId = resourceId;
            } else forceStop("setRaw Params was null");
            return this;
        }


        public Builder setListener(CustomClickListener listenerClick) throws Exception {
            // A null listener throws and keeps any listener set earlier.
            if (listenerClick != null) mListener = listenerClick;
            else forceStop("setListener was null");
            return this;
        }

        /**
         * Returns a task that has not started; the caller must call execute on it.
         */
        public AssetsDownloader build() {
            return new AssetsDownloader(buildActivity);
        }

        /**
         * Creates and starts the task in one step, returning the running AsyncTask.
         */
        public AsyncTask execute() {
            return new AssetsDownloader(buildActivity).execute();
        }

    }

    public interface CustomClickListener {
        void onFinish(boolean bool);

        void onStart();
    }

    /**
     * Always throws, which makes the builder setters' validation abort the chain with this
     * message.
     */
    public static void forceStop(Object o) throws Exception {
        throw new Exception(String.valueOf(o));
    }

}
