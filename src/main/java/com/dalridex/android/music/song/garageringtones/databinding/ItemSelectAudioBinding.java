/*
 * Holds typed references to the views of the item_select_audio layout: a check box, a Lottie
 * animation view, and name and info text views under a linear root. inflate creates the layout and
 * passes its root to bind, which fetches the four children in a fixed order. bind constructs the
 * holder only when every lookup succeeds. The public fields are final, so a holder stays tied to
 * the one view tree it was bound to.
 */
package com.dalridex.android.music.song.garageringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalridex.android.music.song.garageringtones.R;

@SuppressWarnings("Deprecation")
public final class ItemSelectAudioBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final CheckBox btnCb;

  @NonNull public final LottieAnimationView gifMusic;

  @NonNull public final TextView tvInfo;

  @NonNull public final TextView tvName;

  private ItemSelectAudioBinding(@NonNull LinearLayout rootView, @NonNull CheckBox btnCb,
      @NonNull LottieAnimationView gifMusic,
      @NonNull TextView tvInfo,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnCb = btnCb;
    this.gifMusic = gifMusic;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The single-argument overload reaches here with a null parent and false, so the view gets no
    // parent layout params and is not attached.
    View root = inflater.inflate(R.layout.item_select_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectAudioBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.btn_cb;
      CheckBox btnCb = ViewBindings.findChildViewById(rootView, id);
      if (btnCb == null) {
        break missingId;
      }

      id = R.id.gif_music;
      LottieAnimationView gifMusic = ViewBindings.findChildViewById(rootView, id);
      if (gifMusic == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSelectAudioBinding((LinearLayout) rootView, btnCb, gifMusic, tvInfo, tvName);
    }
    // Lookup order decides the message: if both tv_info and tv_name are absent, id still holds
    // tv_info, and getResourceName gives a full name of the form package:id/tv_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
