/*
 * Shows MediaClass items as title-and-path rows in a RecyclerView and reports a tapped row, with
 * its item, to one optional listener. The list starts empty and updateList replaces it whole,
 * after which every row is rebound; a null list shows zero rows.
 */
package com.dalridex.android.music.song.garageringtones.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalridex.android.music.song.garageringtones.R;
import com.dalridex.android.music.song.garageringtones.model.MediaClass;

import java.util.ArrayList;

public class AudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * Starts empty, so getItemCount returns 0 before updateList is called.
     */
    private ArrayList<MediaClass> arrayList =new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public AudioAdapter(Activity activity) {
        this.activity = activity;
    }

    public void updateList(ArrayList<MediaClass> list){
        // Keeps the caller's list reference, not a copy, so the caller's later edits appear on the
        // next notify.
        arrayList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.adapter_audio, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Handles null, so updateList(null) yields an empty list rather than a crash here.
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binds only holders made by onCreateViewHolder; a holder of any other type is left
        // untouched.
        if(holder instanceof ViewHolder){
            ViewHolder holder1 = (ViewHolder)holder;
            holder1.title.setText(arrayList.get(position).mSongsName);
            holder1.desc.setText(arrayList.get(position).mPath);
            // The click listener captures the bind-time position.
            holder1.itemView.setOnClickListener(view -> onAdapterItemClick(position, view));
        }
    }

    /**
     * Public so that AudioAdapterLamda can route clicks here; it looks the item up at click time
     * and does nothing when no listener is set.
     */
    public void onAdapterItemClick(int position, View v){
        if (onItemClickListener!=null){
            onItemClickListener.onItemClick(position,  arrayList.get(position));
        }
    }

    public void setOnClickListener(OnItemClickListener listener){
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int pos, MediaClass item);
    }


    private class ViewHolder extends RecyclerView.ViewHolder {

        private TextView title, desc;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.header_title);
            desc = itemView.findViewById(R.id.path);
        }
    }


}
