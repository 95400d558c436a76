/*
 * Binds the fragment_gallery layout to a holder exposing its ConstraintLayout root, an empty-state
 * LinearLayout and a RecyclerView. inflate creates the tree and calls bind, which resolves both
 * children by id in a fixed order and throws if one is absent.
 */
package com.dalridex.android.music.song.garageringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalridex.android.music.song.garageringtones.R;

public final class FragmentGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView rcvMyAudio;

  private FragmentGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutEmpty, @NonNull RecyclerView rcvMyAudio) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.rcvMyAudio = rcvMyAudio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately after inflation so that bind always gets the inflated root,
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    int id;
    // The first missing id breaks out with id still set to it; layout_empty is checked before
    // rcv_my_audio, so it is reported when both are missing.
    missingId: {
      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.rcv_my_audio;
      RecyclerView rcvMyAudio = ViewBindings.findChildViewById(rootView, id);
      if (rcvMyAudio == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the layout's top element is a
      // different type.
      return new FragmentGalleryBinding((ConstraintLayout) rootView, layoutEmpty, rcvMyAudio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the failed id, not its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
