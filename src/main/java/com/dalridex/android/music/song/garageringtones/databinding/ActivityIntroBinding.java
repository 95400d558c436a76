/*
 * Holds the intro screen's pager, its native frame and the next-button views for whichever screen
 * inflates the layout. bind checks the ids in this order: fl_native, iv_next, layout_button,
 * tv_next, vp_intro. When several are missing, the exception names the earliest of these. The root
 * is cast to ConstraintLayout rather than looked up.
 */
package com.dalridex.android.music.song.garageringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalridex.android.music.song.garageringtones.R;

/**
 * Binds the five views of activity_intro. The next arrow and the next text share layout_button.
 */
public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A required FrameLayout, so layouts without fl_native fail in bind.
   */
  @NonNull
  public final FrameLayout flNative;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final FrameLayout layoutButton;

  @NonNull
  public final TextView tvNext;

  /**
   * The pager is a ViewPager2, so the lookup at vp_intro expects that exact type.
   */
  @NonNull
  public final ViewPager2 vpIntro;

  private ActivityIntroBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flNative,
      @NonNull ImageView ivNext, @NonNull FrameLayout layoutButton, @NonNull TextView tvNext,
      @NonNull ViewPager2 vpIntro) {
    this.rootView = rootView;
    this.flNative = flNative;
    this.ivNext = ivNext;
    this.layoutButton = layoutButton;
    this.tvNext = tvNext;
    this.vpIntro = vpIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have nothing to resolve against until the
    // caller adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false gives the root layout params from that parent
    // without adding it; it is added by hand below.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // After a break, id names the first view that was not found.
    int id;
    missingId: {
      id = R.id.fl_native;
      FrameLayout flNative = ViewBindings.findChildViewById(rootView, id);
      if (flNative == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.layout_button;
      FrameLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.vp_intro;
      ViewPager2 vpIntro = ViewBindings.findChildViewById(rootView, id);
      if (vpIntro == null) {
        break missingId;
      }

      // This is reached only when all five lookups found their views. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityIntroBinding((ConstraintLayout) rootView, flNative, ivNext, layoutButton,
          tvNext, vpIntro);
    }
    // The resource name comes in the "package:id/name" form, for example "...:id/vp_intro" when
    // only the pager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
