/*
 * Lists audio entries taken from ActivityHome.deviceArrayList, previews a chosen entry in a
 * dialog, cuts it to an MP3 in the cache directory and then offers to set it as ringtone, alarm,
 * notification or contact ringtone. A list click prepares a MediaPlayer and shows the cut dialog,
 * whose play button starts a Handler monitor that polls the position every 500 ms and pauses at
 * endTrim. Confirming the dialog calls trimAudio, which runs cutMp3 on a background thread to copy
 * whole MPEG Layer III frames, then on the main thread registers the file with MediaStore and
 * checks write permissions before opening the option menu. mediaPlayer, monitor and mHandler are
 * shared by all these paths, so each one removes the monitor and pauses the player before
 * replacing or leaving it.
 */
package com.dalridex.android.music.song.garageringtones.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalridex.android.music.song.garageringtones.AudioStream;
import com.dalridex.android.music.song.garageringtones.R;
import com.dalridex.android.music.song.garageringtones.SetTone;
import com.dalridex.android.music.song.garageringtones.StorageConfiguration;
import com.dalridex.android.music.song.garageringtones.adapter.AudioAdapter;
import com.dalridex.android.music.song.garageringtones.model.MediaClass;
import com.dalridex.android.music.song.garageringtones.utils.CONST;
import com.dalridex.android.music.song.garageringtones.utils.CommonUtilities;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioActivity extends AppCompatActivity {

    /**
     * Bound to the main looper in handleDialogWidgets; it runs the monitor, so monitor's UI
     * updates happen on the main thread.
     */
    private Handler mHandler;
    private TextView musicTitle, musicDuration;
    private ImageView dlPlayPause, dlCancel;
    private MediaPlayer mediaPlayer;
    /**
     * The position poller made by the latest play press; removeCallbacks(monitor) is called before
     * the player is paused, replaced or released, so a stale poll never touches a released player.
     */
    private Runnable monitor;
    private RelativeLayout selectDialog;
    private Dialog dialog;
    String TAG = "AudioActivity";
    MediaClass mediaClass;
    /**
     * Set by setMedia to the cut file and its MediaStore row; currentFile is what the share option
     * in optionMenu hands to FileProvider.
     */
    private File currentFile = null;
    private Uri currentUri = null;
    private AudioAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout wait;
    private ImageView refresh;
    /**
     * Trim bounds in milliseconds of the selected track; each list click resets them to 0 and the
     * full duration.
     */
    private int endTrim = 0;
    private int startTrim = 0;
    private ImageView back_bt;


    /**
     * Views from activity_audio; it must run before setAdapter and getData, which use
     * recyclerView, adapter and wait.
     */
    private void bindView() {
        recyclerView = findViewById(R.id.recyclerView);
        wait = findViewById(R.id.wait);
        refresh = findViewById(R.id.refresh);
        back_bt = findViewById(R.id.back_bt);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_audio);
        // Order matters: setAdapter creates the adapter that getData fills, and mHandler and the
        // dialog views are created afterwards, before any list click can use them.
        bindView();
        setAdapter();
        getData();
        refresh.setOnClickListener(v -> getData());
        // The refresh listener is set but the button is hidden straight away, so the list is
        // loaded only once, here.
        refresh.setVisibility(View.GONE);
        back_bt.setOnClickListener(v -> onBackPressed());

        handleDialogWidgets();
        setupDialog();

    }

    private void handleDialogWidgets() {
        mHandler = new Handler(getMainLooper());
    }

    /**
     * Passes the shared list from ActivityHome to the adapter and hides the wait view 500 ms later
     * whatever the list holds, even when it is empty.
     */
    private void getData() {
        adapter.updateList(ActivityHome.deviceArrayList);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                wait.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * Always writes hours, the form that seconds() parses back; e.g. 65800 ms gives "00:01:05", so
     * the sub-second part is dropped before cutting.
     */
    public String timerConversionFfmpeg(long value) {
        int dur = (int) value;
        int hrs = (dur / 3600000);
        int mns = (dur / 60000) % 60;
        int scs = dur % 60000 / 1000;

        return String.format("%02d:%02d:%02d", hrs, mns, scs);
    }

    /**
     * Leaves hours out when they are zero: 65000 ms gives "01:05", while 3725000 ms gives hrs 1,
     * mns 62 % 60 = 2, scs 5000 / 1000 = 5, so "01:02:05".
     */
    public String timerConversion(long value) {
        String songTime;

        int dur = (int) value;
        int hrs = (dur / 3600000);
        int mns = (dur / 60000) % 60;
        int scs = dur % 60000 / 1000;

        if (hrs > 0) {
            songTime = String.format("%02d:%02d:%02d", hrs, mns, scs);
        } else {
            songTime = String.format("%02d:%02d", mns, scs);

        }
        return songTime;
    }

    private void setAdapter() {

        adapter = new AudioAdapter(this);

        adapter.setOnClickListener(new AudioAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, MediaClass media) {

                // Kept for optionMenu, which passes this last chosen entry, not the cut file, to
                // CommonUtilities.setMedia.
                mediaClass = media;

                // Pauses the previous player, if one is playing, before the field is replaced, and
                // resets the play icon. Its position monitor stops and the player is released
                // below.
                pauseMediaPlayer();
                mHandler.removeCallbacks(monitor);

                if (musicTitle != null)
                    musicTitle.setText(media.mSongsName);
                if (musicDuration != null)
                    musicDuration.setText(timerConversion(Integer.parseInt(media.mDuration)));

                startTrim = 0;
                // With startTrim 0 and endTrim the whole duration, the cut below covers the full
                // track unless these fields change before confirming.
                endTrim = Integer.parseInt(media.mDuration);

                if (mediaPlayer != null)
                    mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setDataSource(AudioActivity.this, Uri.parse(media.mPath));
                    // prepare is synchronous. On IOException the player is released and cleared,
                    // so the dialog below is still shown but its play button does nothing.
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                if (dialog != null) {
                    dialog.show();
                }
                // Set again on every list click, so confirming always uses the media captured by
                // the latest click.
                selectDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        // Cut files go to a .tempRing folder under the app cache directory,
                        // created on first use.
                        String folderPath = getCacheDir() + "/.tempRing";

                        File folder = new File(folderPath);
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }

                        mHandler.removeCallbacks(monitor);
                        pauseMediaPlayer();

                        // An earlier cut of a song with the same name is deleted so the new output
                        // replaces it.
                        File outFile = new File(folderPath + "/" + StorageConfiguration.getName(media.mSongsName));
                        if (outFile.exists()) {
                            outFile.delete();
                        }

                        trimAudio(media.mPath, timerConversionFfmpeg(startTrim), timerConversionFfmpeg(endTrim), outFile.getAbsolutePath());
                    }
                });

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

    }


    /**
     * The ProgressDialog is shown on the calling thread, which must be the main thread, and is
     * dismissed there once the cut finishes or fails.
     */
    public void trimAudio(String inputFile, String start, String end, final String outPutPath) {

        final ProgressDialog progress = ProgressDialog.show(AudioActivity.this, "",
                "Loading. Please wait...", true);
        progress.show();
        // The cut runs off the main thread; the dialog closes and the result is used on it.
        new Thread(() -> {
            // start and end come back in whole seconds, so e.g. "00:01:05" is 65 s, passed on as
            // 65000 ms.
            boolean cut = cutMp3(inputFile, seconds(start) * 1000L, seconds(end) * 1000L, outPutPath);
            runOnUiThread(() -> {
                progress.dismiss();
                if (cut) {
                    setMedia(outPutPath);
                } else {
                    Toast.makeText(AudioActivity.this, "This file can't be cut", Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    /** "HH:MM:SS", as timerConversionFfmpeg writes it, in seconds. */
    private static long seconds(String time) {
        String[] parts = time.split(":");
        return Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Long.parseLong(parts[2]);
    }

    /**
     * Indexed by the header's 4-bit bitrate field; the first and last entries are 0, which
     * frameLength treats as no frame. The MPEG-1 table is used when the version bits are 3, the
     * other for MPEG-2 and 2.5.
     */
    private static final int[] BITRATES_MPEG1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0};
    private static final int[] BITRATES_MPEG2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160, 0};
    /** By the header's version bits: MPEG-2.5, reserved, MPEG-2, MPEG-1. */
    private static final int[][] SAMPLE_RATES = {{11025, 12000, 8000, 0}, {0, 0, 0, 0},
            {22050, 24000, 16000, 0}, {44100, 48000, 32000, 0}};

    /**
     * Writes to outPutPath the input's leading ID3v2 tag as it is, then each whole MPEG audio
     * Layer III frame whose start time lies from startMs to endMs. Returns false, writing nothing,
     * when the input can't be read or no such frame is found.
     */
    private static boolean cutMp3(String inputFile, long startMs, long endMs, String outPutPath) {
        // Reads the whole input into one array, sized from File.length(), so the file must fit in
        // memory.
        File input = new File(inputFile);
        byte[] b = new byte[(int) input.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(input))) {
            in.readFully(b);
        } catch (IOException e) {
            return false;
        }
        int pos = 0;
        // The tag is copied as it is; e.g. size bytes 0, 0, 2, 1 give (2 << 7) | 1 = 257, so pos =
        // 10 + 257 = 267, or 277 with the footer flag. Math.min keeps pos inside a truncated file.
        if (b.length >= 10 && b[0] == 'I' && b[1] == 'D' && b[2] == '3') {
            // the tag's size is four 7-bit bytes; a footer adds 10 more
            pos = Math.min(b.length, 10 + ((b[6] & 0x7f) << 21 | (b[7] & 0x7f) << 14 | (b[8] & 0x7f) << 7 | (b[9] & 0x7f))
                    + ((b[5] & 0x10) != 0 ? 10 : 0));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(b, 0, pos);
        // Scans byte by byte for a header that isFirstFrame confirms, skipping any data between
        // the tag and the audio.
        while (pos + 4 <= b.length && !isFirstFrame(b, pos)) {
            pos++;
        }
        // samples counts every frame passed, kept or not, so each frame's start time is measured
        // from the first frame. The loop ends at the first header that fails to parse or runs past
        // the array, so trailing data is never copied.
        long samples = 0;
        int frames = 0;
        for (int length; pos + 4 <= b.length && (length = frameLength(b, pos)) > 0 && pos + length <= b.length; pos += length) {
            int version = (b[pos + 1] >> 3) & 3;
            long rate = SAMPLE_RATES[version][(b[pos + 2] >> 2) & 3];
            // the frame starts at samples / rate seconds
            if (samples * 1000 >= startMs * rate && samples * 1000 <= endMs * rate) {
                out.write(b, pos, length);
                frames++;
            }
            // A Layer III frame holds 1152 samples in MPEG-1 and 576 in MPEG-2 and 2.5.
            samples += version == 3 ? 1152 : 576;
        }
        // No frame was in range, so no output file is created and trimAudio shows its toast.
        if (frames == 0) {
            return false;
        }
        try (FileOutputStream file = new FileOutputStream(outPutPath)) {
            out.writeTo(file);
            return true;
        } catch (IOException e) {
            // A half-written file is deleted so a failed cut leaves no output behind.
            new File(outPutPath).delete();
            return false;
        }
    }

    /** The first frame is one that is followed by another frame or by the end of the input. */
    private static boolean isFirstFrame(byte[] b, int pos) {
        int length = frameLength(b, pos);
        return length > 0 && (pos + length == b.length || pos + length + 4 <= b.length && frameLength(b, pos + length) > 0);
    }

    /** The length in bytes of the Layer III frame whose header starts at pos, else 0. */
    private static int frameLength(byte[] b, int pos) {
        // Reads bytes pos+1 and pos+2 before validating; every caller first checks that four bytes
        // remain from pos.
        int version = (b[pos + 1] >> 3) & 3;
        int rate = SAMPLE_RATES[version][(b[pos + 2] >> 2) & 3];
        int bitrate = (version == 3 ? BITRATES_MPEG1 : BITRATES_MPEG2)[(b[pos + 2] >> 4) & 15] * 1000;
        // The first byte must be all ones and the second must have the remaining sync bits set and
        // the layer bits marking Layer III. A reserved rate or a zero bitrate also rejects the
        // header.
        if ((b[pos] & 0xff) != 0xff || (b[pos + 1] & 0xe6) != 0xe2 || rate == 0 || bitrate == 0) {
            return 0;
        }
        // Adds the padding bit's one byte; e.g. MPEG-1 at 128 kbps and 44100 Hz gives 144 * 128000
        // / 44100 = 417, or 418 when padded.
        return (version == 3 ? 144 : 72) * bitrate / rate + ((b[pos + 2] >> 1) & 1);
    }

    /**
     * Inserts a MediaStore row that points at the cut file and marks it as a ringtone only, keeps
     * the row's URI and the file, then goes on to the permission check.
     */
    private void setMedia(String outPutPath) {

        File file = new File(outPutPath);
        ContentValues values = new ContentValues();

        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.Audio.Media.ARTIST, "Sample Artist");
        values.put(MediaStore.Audio.Media.DURATION, 230);
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        currentUri = getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()), values);
        currentFile = file;

        checkPermission();

    }

    /**
     * Built once in onCreate; the play, cancel and select views found here stay in use for every
     * list click, which only changes their text and the player behind them.
     */
    private void setupDialog() {
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dailog_audio_cut);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        musicTitle = dialog.findViewById(R.id.music_title);
        musicDuration = dialog.findViewById(R.id.music_duration);
        musicDuration.setText("00:00");
        dlPlayPause = dialog.findViewById(R.id.dl_playpause);
        dlCancel = dialog.findViewById(R.id.cancel);
        selectDialog = dialog.findViewById(R.id.selectDialog);

        dlPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mediaPlayer is null when prepare failed in onItemClick, so play does nothing
                // then.
                if (mediaPlayer == null)
                    return;
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    dlPlayPause.setImageResource(R.drawable.ic_pause);

                    // Updates the position and stops playback once the trim end is passed
                    monitor = new Runnable() {
                        @Override
                        public void run() {
                            musicDuration.setText(timerConversion(mediaPlayer.getCurrentPosition()));
                            if (mediaPlayer.getCurrentPosition() > endTrim) {
                                pauseMediaPlayer();
                                mHandler.removeCallbacks(monitor);
                                mediaPlayer.seekTo(startTrim);
                            } else
                                mHandler.postDelayed(this, 500);
                        }
                    };
                    mHandler.postDelayed(monitor, 500);

                } else {
                    mHandler.removeCallbacks(monitor);
                    pauseMediaPlayer();
                }
            }
        });
        dlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel keeps the prepared player, so reopening by another list click releases it
                // there.
                mHandler.removeCallbacks(monitor);
                pauseMediaPlayer();
                if (dialog != null)
                    dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling before the release so a queued run cannot call a released player.
        mHandler.removeCallbacks(monitor);
        if (mediaPlayer != null)
            mediaPlayer.release();
    }

    /**
     * Only acts when playing, so calling it on a paused or null player is harmless; the icon
     * changes only when a pause happened.
     */
    private void pauseMediaPlayer() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (dlPlayPause != null)
                dlPlayPause.setImageResource(R.drawable.ic_play);
        }
    }

    /**
     * Opens the option menu directly when system settings can be written; otherwise it needs all
     * three permissions granted, else it shows the permission dialog.
     */
    private void checkPermission() {
        if (Settings.System.canWrite(AudioActivity.this)) {
            optionMenu();
        } else {
            if (ContextCompat.checkSelfPermission(AudioActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(AudioActivity.this, Manifest.permission.WRITE_CONTACTS)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(AudioActivity.this, Manifest.permission.WRITE_SETTINGS)
                    == PackageManager.PERMISSION_GRANTED) {

                optionMenu();

            } else {
                openDialogForPermission();
            }
        }
    }

    /**
     * The dialog has only a positive button, since the negative text is null, and that button both
     * requests the runtime permissions and opens the write-settings screen.
     */
    private void openDialogForPermission() {

        showDialog(this, getResources().getString(R.string.permission_title), getResources().getString(R.string.permission_msg),
                getResources().getString(R.string.permission_positive), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        GrantAllPermissions();
                        permissionForWRITE_SETTINGS();

                    }
                }, null, null);

    }

    private void GrantAllPermissions() {
        String[] PERMISSIONS = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS
        };
        // Request code 101 is not handled by onActivityResult below.
        ActivityCompat.requestPermissions(this, PERMISSIONS, 101);
    }

    public void permissionForWRITE_SETTINGS() {
        if (ContextCompat.checkSelfPermission(AudioActivity.this, Manifest.permission.WRITE_SETTINGS)
                != PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            // The "package:" URI opens the settings entry for this app only. The result comes back
            // with REQUEST_FOR_WRITE_SETTINGS.
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, CONST.REQUEST_FOR_WRITE_SETTINGS);
        }
    }

    /**
     * Any null text skips that part, so a null button text leaves that button out and its listener
     * unused.
     */
    public static void showDialog(Context context, String title, String msg, String possitiveBtnMsg
            , DialogInterface.OnClickListener positiveBtn, String negativeBtnMsg, DialogInterface.OnClickListener negativeBtn) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null)
            builder.setTitle(title);
        if (msg != null)
            builder.setMessage(msg);
        if (possitiveBtnMsg != null)
            builder.setPositiveButton(possitiveBtnMsg, positiveBtn);
        if (negativeBtnMsg != null)
            builder.setNegativeButton(negativeBtnMsg, negativeBtn);
        builder.create().show();
    }

    /**
     * Each call makes a new Dialog; lay5 and lay6 are hidden, so their share and close listeners
     * only act if that visibility is changed.
     */
    private void optionMenu() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_lay);
        dialog.show();

        LinearLayout lay5, lay6;
        lay5 = dialog.findViewById(R.id.lay5);
        lay6 = dialog.findViewById(R.id.lay6);
        lay5.setVisibility(View.GONE);
        lay6.setVisibility(View.GONE);

        LinearLayout lay = dialog.findViewById(R.id.lay1);
        lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ringtone, alarm and notification each pass mediaClass, the last list entry
                // clicked, to CommonUtilities.setMedia and then close the menu.
                CommonUtilities.setMedia(RingtoneManager.TYPE_RINGTONE, AudioActivity.this, mediaClass, false);
                dialog.dismiss();
            }
        });
        lay = dialog.findViewById(R.id.lay2);
        lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtilities.setMedia(RingtoneManager.TYPE_ALARM, AudioActivity.this, mediaClass, false);
                dialog.dismiss();
            }
        });
        lay = dialog.findViewById(R.id.lay3);
        lay.setOnClickListener(v -> {
            CommonUtilities.setMedia(RingtoneManager.TYPE_NOTIFICATION, AudioActivity.this, mediaClass, false);
            dialog.dismiss();
        });
        lay = dialog.findViewById(R.id.lay4);
        lay.setOnClickListener(v -> {
            // REQUEST_FOR_PICK_CONTACT is handled in onActivityResult, which looks up the picked
            // contact.
            startActivityForResult(new Intent(Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI), CONST.REQUEST_FOR_PICK_CONTACT);
            dialog.dismiss();
        });
        lay5.setOnClickListener(v -> {
            dialog.dismiss();
            // The authority is the package name plus ".provider", and currentFile must be set,
            // which setMedia does before this menu opens.
            Uri uri = FileProvider.getUriForFile(AudioActivity.this,
                    getPackageName() + ".provider",
                    currentFile);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("audio/mp3");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareIntent, CONST.SHARE_AUDIO_TITLE));
        });
        lay6.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A picked contact's _ID and DISPLAY_NAME are read from the first row and passed to
        // AudioStream. Any exception is logged, and the cursor is closed in finally either way.
        if (requestCode == CONST.REQUEST_FOR_PICK_CONTACT && resultCode == RESULT_OK && intent.getData() != null) {
            Cursor cursor = null;
            try {
                Uri vCardUri = intent.getData();
                int columnIndex, columnIndexName;
                String id, name;
                cursor = getContentResolver().query(vCardUri, new String[]
                        {
                                ContactsContract.Contacts._ID,
                                ContactsContract.Contacts.DISPLAY_NAME
                        }, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    columnIndex = cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID);
                    columnIndexName = cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME);
                    id = cursor.getString(columnIndex);
                    name = cursor.getString(columnIndexName);
                    AudioStream.getInstance().assignRingtoneToContact(AudioActivity.this, id, name);
                }
            } catch (Exception e) {
                Log.e("TAG", "onActivityResult: " + e.getMessage());
                e.getLocalizedMessage();
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        } else if (requestCode == CONST.REQUEST_FOR_WRITE_SETTINGS) {
            // check again if we have permission
            if (Settings.System.canWrite(AudioActivity.this)) {
                new SetTone(AudioActivity.this).execute();
            }
        }


    }
}
