/*
 * Turns the activity_main layout into a holder of typed references. inflate loads the layout and
 * passes its root to bind. bind looks up eight child views by ID and stops at the first one it
 * cannot find. Otherwise it builds an instance whose public final fields point at those views.
 * getRoot hands back the ConstraintLayout root for a host to display. Nothing is looked up again
 * later, so the fields stay tied to the one tree passed to bind.
 */
package com.dalridex.android.music.song.garageringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalridex.android.music.song.garageringtones.R;

import nl.joery.animatedbottombar.AnimatedBottomBar;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final FrameLayout bannerLine;

  @NonNull
  public final AnimatedBottomBar bottomBar;

  @NonNull
  public final ImageView btnLanguage;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout layoutBanner;

  @NonNull
  public final TextView tvHeader;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout banner,
      @NonNull FrameLayout bannerLine, @NonNull AnimatedBottomBar bottomBar,
      @NonNull ImageView btnLanguage, @NonNull FrameLayout fragmentContainer,
      @NonNull RelativeLayout header, @NonNull LinearLayout layoutBanner,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerLine = bannerLine;
    this.bottomBar = bottomBar;
    this.btnLanguage = btnLanguage;
    this.fragmentContainer = fragmentContainer;
    this.header = header;
    this.layoutBanner = layoutBanner;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere, so the caller must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here.
    // Attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.banner;
      // The variable's type fixes the generic result, so a view with this ID but a different class
      // throws ClassCastException here instead of counting as missing.
      FrameLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_line;
      FrameLayout bannerLine = ViewBindings.findChildViewById(rootView, id);
      if (bannerLine == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      AnimatedBottomBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_language;
      ImageView btnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      LinearLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The root is cast only after all eight children were found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityMainBinding((ConstraintLayout) rootView, banner, bannerLine, bottomBar,
          btnLanguage, fragmentContainer, header, layoutBanner, tvHeader);
    }
    // Example: if banner and banner_line both exist but bottom_bar does not, id still holds
    // R.id.bottom_bar and the message ends in id/bottom_bar. The five later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
