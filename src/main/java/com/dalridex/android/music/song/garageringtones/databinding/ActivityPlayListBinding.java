/*
 * Gives typed access to the activity_play_list layout: its root ConstraintLayout and five required
 * children, including a RecyclerView and a FrameLayout. Both inflate overloads inflate that layout
 * and pass the root to bind, which also accepts a view inflated elsewhere. bind resolves the five
 * ids in the order they are declared and builds an instance only if every one is found. Otherwise
 * it throws, naming the first missing id.
 */
package com.dalridex.android.music.song.garageringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalridex.android.music.song.garageringtones.R;

public final class ActivityPlayListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bgToolbar;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final FrameLayout frameNative;

  @NonNull
  public final RecyclerView rcvRingtone;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, so each field holds a non-null lookup result and is never reassigned.
   */
  private ActivityPlayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bgToolbar, @NonNull AppCompatImageView btnBack,
      @NonNull FrameLayout frameNative, @NonNull RecyclerView rcvRingtone,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgToolbar = bgToolbar;
    this.btnBack = btnBack;
    this.frameNative = frameNative;
    this.rcvRingtone = rcvRingtone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): no parent is given and nothing is attached.
   */
  @NonNull
  public static ActivityPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching, when asked for, is done by the explicit addView below rather than by the
    // inflater, so that root is always the layout's own top view and not parent.
    View root = inflater.inflate(R.layout.activity_play_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Example: in a layout with bg_toolbar and btn_back but no frame_native, the third check
    // breaks, so id is R.id.frame_native when the exception is built.
    missingId: {
      id = R.id.bg_toolbar;
      RelativeLayout bgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bgToolbar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.frame_native;
      FrameLayout frameNative = ViewBindings.findChildViewById(rootView, id);
      if (frameNative == null) {
        break missingId;
      }

      id = R.id.rcv_ringtone;
      RecyclerView rcvRingtone = ViewBindings.findChildViewById(rootView, id);
      if (rcvRingtone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; it runs only after all five
      // children have been found.
      return new ActivityPlayListBinding((ConstraintLayout) rootView, bgToolbar, btnBack,
          frameNative, rcvRingtone, tvTitle);
    }
    // Resolves the recorded id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
