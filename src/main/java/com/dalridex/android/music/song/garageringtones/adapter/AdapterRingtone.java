/*
 * Binds MediaClass rows into a RecyclerView, showing each name, sends taps on a row or its play
 * controls to a listener, and opens a full-screen options dialog from each row's next button. The
 * dialog's choices set the tone as ringtone, alarm or notification through
 * CommonUtilities.setMedia, run SetTone after a permission check, share the file through a
 * FileProvider URI, or report a download to the listener. The row list, the last-bound item, the
 * current position and the listener are static, so every instance shares them. The dialog also
 * writes the selection into CONST fields before any of its actions runs.
 */
package com.dalridex.android.music.song.garageringtones.adapter;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dalridex.android.music.song.garageringtones.R;
import com.dalridex.android.music.song.garageringtones.SetTone;
import com.dalridex.android.music.song.garageringtones.activity.ActivityHome;
import com.dalridex.android.music.song.garageringtones.activity.PermissionSystemActivity;
import com.dalridex.android.music.song.garageringtones.model.MediaClass;
import com.dalridex.android.music.song.garageringtones.utils.CONST;
import com.dalridex.android.music.song.garageringtones.utils.CommonUtilities;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdapterRingtone extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set only by updateAdapter; because it is static, every adapter instance shares it.
     */
    public static int currentpos;
    public static ArrayList<MediaClass> data;
    /**
     * Overwritten on every bind, so it holds the last row bound, which need not be the row the
     * user taps.
     */
    public static MediaClass gSRingtone;
    /**
     * Static, so calling setOnItemClickListener on any instance replaces the listener for all of
     * them; while it is null, row and play taps do nothing.
     */
    private static OnItemClickListener mListener;
    /**
     * Reassigned on each bind to the holder currently being bound.
     */
    ListViewHolder listViewHolder;
    String TAG = "AdapterRingtone";
    ArrayList<MediaClass> fullArrayList = new ArrayList<>();
    private Context _context;
    private AppCompatActivity activity;

    public AdapterRingtone(AppCompatActivity activity, ArrayList<MediaClass> list) {
        // The base context serves permission checks, toasts and colors, while the activity itself
        // is kept for dialogs and for starting activities.
        this._context = activity.getBaseContext();
        // Stores the caller's list reference itself in the static field, so later changes to that
        // list appear after a notify call.
        data = list;
        this.activity = activity;
        // The options dialog indexes this list by row position, so it needs an entry there or the
        // click throws IndexOutOfBoundsException.
        fullArrayList = ActivityHome.offlineArrayList;
    }

    /**
     * Records the position in currentpos and then rebinds every row.
     */
    public void updateAdapter(int position) {
        currentpos = position;
        notifyDataSetChanged();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.adapter_ringtone, parent, false);
        return new ListViewHolder(itemView);
    }

    public int getItemCount() {
        // Requires data to be non-null; its size is the row count.
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        gSRingtone = data.get(position);
        listViewHolder = (ListViewHolder) holder;
        listViewHolder.header_title.setText(gSRingtone.mSongsName);

        /* Item and play View Click */
        listViewHolder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(position);
            }
        });
        // The play area and the play icon share one listener that has the same effect as tapping
        // the row.
        View.OnClickListener ItemAndPlayClick = v -> {
            if (mListener != null) {
                mListener.onItemClick(position);
            }
        };
        listViewHolder.relViewPlayButton.setOnClickListener(ItemAndPlayClick);
        listViewHolder.btn_play.setOnClickListener(ItemAndPlayClick);


        /* Options dialog on next button click */
        listViewHolder.btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog actions act on the clicked row, as the name fields below do.
                MediaClass ld = fullArrayList.get(position);
                // Publishes the index and name through CONST's shared fields; both name fields get
                // the same value here.
                CONST.POS = position;
                CONST.SELECTED_RAW_FILE_NAME = fullArrayList.get(position).mSongsName;
                CONST.SELECTED_SHOW_FILE_NAME = fullArrayList.get(position).mSongsName;
                Log.e(TAG, "onClick: position: " + position);
                Log.e(TAG, "onClick: name: " + CONST.SELECTED_RAW_FILE_NAME);
                // An untitled, full-screen dialog with a transparent window background, so only
                // the dialog_lay content shows.
                final Dialog dialog = new Dialog(activity, R.style.AlertDialogCustom);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setContentView(R.layout.dialog_lay);

                // The content view is already set, so the findViewById calls below can find the
                // layout's buttons.
                dialog.show();
                ImageView back_bt = dialog.findViewById(R.id.back_bt);
                back_bt.setOnClickListener(v1 -> {

                    dialog.dismiss();
                });
                LinearLayout lay1 = dialog.findViewById(R.id.lay1);

                lay1.setOnClickListener(v12 -> {
                    // Each of lay1 to lay3 passes the same MediaClass with a different
                    // RingtoneManager type and the same false flag, then closes the dialog.
                    CommonUtilities.setMedia(RingtoneManager.TYPE_RINGTONE, activity, ld, false);
                    dialog.dismiss();
                });

                LinearLayout lay2 = dialog.findViewById(R.id.lay2);

                lay2.setOnClickListener(v12 -> {
                    CommonUtilities.setMedia(RingtoneManager.TYPE_ALARM, activity, ld, false);

                    dialog.dismiss();

                });
                LinearLayout lay3 = dialog.findViewById(R.id.lay3);

                lay3.setOnClickListener(v12 -> {
                    CommonUtilities.setMedia(RingtoneManager.TYPE_NOTIFICATION, activity, ld, false);
                    dialog.dismiss();
                });
                LinearLayout lay4 = dialog.findViewById(R.id.lay4);
                lay4.setOnClickListener(v12 -> {
                    // Sets the shared selection type before setAsDefault, so it is in place
                    // whichever branch runs.
                    CONST.SELECTED_TYPE = 104;
                    setAsDefault();
                    dialog.dismiss();
                });
                LinearLayout lay5 = dialog.findViewById(R.id.lay5);

                lay5.setOnClickListener(v12 -> {
                    // Dismisses first, then shares ld's file under the authority made of the
                    // package name plus ".provider", granting the receiving app read access to the
                    // content URI.
                    dialog.dismiss();
                    Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(ld.mPath));
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("audio/mp3");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    activity.startActivity(Intent.createChooser(shareIntent, CONST.SHARE_AUDIO_TITLE));

                });
                LinearLayout lay6 = dialog.findViewById(R.id.lay6);
                lay6.setOnClickListener(v12 -> {
                    dialog.dismiss();
                    // Hands the row index to the listener; the toast shows once the call returns.
                    mListener.onDownload(position);
                    Toast.makeText(_context, "RingTone Download successfully", Toast.LENGTH_SHORT).show();
                });
            }

        });
        // Copies the root's existing layout params so its width and height are kept, then
        // overrides the margins.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(listViewHolder.relativeFull.getLayoutParams());

        lp.setMargins(5, 3, 5, 3);

        // Only the last row gets a 110-pixel bottom margin: with 8 rows, position 7 gets 110 and
        // positions 0 to 6 get 3. setMargins takes pixels, not dp.
        if (position == data.size() - 1) {
            lp.bottomMargin = 110;
            Log.e(TAG, "onBindViewHolder: last pos" + position);
        } else {
            lp.bottomMargin = 3;
        }
        listViewHolder.itemView.setLayoutParams(lp);

    }


    /**
     * SetTone runs when the app may write system settings, or else when all three permissions are
     * granted. Otherwise PermissionSystemActivity opens to ask for the system-settings permission.
     */
    private void setAsDefault() {

        if (Settings.System.canWrite(_context)) {

            new SetTone(activity).execute();
        } else if (ContextCompat.checkSelfPermission(_context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(_context, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(_context, Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED) {

            new SetTone(activity).execute();
        } else {
            activity.startActivity(new Intent(activity, PermissionSystemActivity.class));
        }
    }


    /**
     * Looks up the row's views once per inflated item so that each bind reuses them.
     */
    private class ListViewHolder extends RecyclerView.ViewHolder {
        private TextView header_title;
        private ImageView btn_play;
        private ImageView equalizer_IV;
        private RelativeLayout relViewPlayButton;
        RelativeLayout relativeFull;
        AppCompatImageView btn_next;
        View itemView;

        ListViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            btn_next = itemView.findViewById(R.id.btn_next);
            relativeFull = itemView.findViewById(R.id.relativeFull);
            header_title = itemView.findViewById(R.id.header_title);
            relViewPlayButton = itemView.findViewById(R.id.relViewPlayButton);
            btn_play = itemView.findViewById(R.id.btn_play);
            equalizer_IV = itemView.findViewById(R.id.equalizer_IV);
        }
    }


    /**
     * List adapter for select_dialog_item rows that shows each string with an icon at its start;
     * images must have at least as many entries as items, since getView indexes both by the same
     * position.
     */
    public class ArrayAdapterWithIcon extends ArrayAdapter<String> {
        private List<Integer> images;

        ArrayAdapterWithIcon(Context context, String[] items, Integer[] images) {
            super(context, android.R.layout.select_dialog_item, items);
            this.images = Arrays.asList(images);
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            TextView textView = view.findViewById(android.R.id.text1);
            // The text color is read through the outer adapter's base context.
            textView.setTextColor(_context.getResources().getColor(R.color.colorPrimaryDark));

            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(images.get(position), 0, 0, 0);

            // Converts 12dp to pixels for the current screen density, for example 24 px at density
            // 2.0.
            textView.setCompoundDrawablePadding(
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                            getContext().getResources().getDisplayMetrics()));
            return view;
        }
    }


    public void setOnItemClickListener(OnItemClickListener ListItemClickListener) {
        mListener = ListItemClickListener;
    }


    /**
     * onSongItemDeleteClicked is part of the contract, but this adapter's code calls only
     * onItemClick and onDownload.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onSongItemDeleteClicked(int position);

        void onDownload(int position);

    }
}
