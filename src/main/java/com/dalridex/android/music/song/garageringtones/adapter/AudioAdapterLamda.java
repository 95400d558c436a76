/*
 * Click listener that forwards a click to AudioAdapter.onAdapterItemClick with the row position
 * fixed when the listener was built.
 */
package com.dalridex.android.music.song.garageringtones.adapter;

import android.view.View;

public final class AudioAdapterLamda implements View.OnClickListener {
    public final AudioAdapter adapter;
    public final int position;

    public AudioAdapterLamda(AudioAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view) {
        this.adapter.onAdapterItemClick(this.position, view);
    }
}
