/*
 * Binds a layout to typed view fields. inflate creates the layout and hands it to bind, which
 * looks up each required child by id in field order and builds the binding. If a child is missing,
 * bind throws and names the first id it could not find. The fields hold the three set-as buttons,
 * the back icon, the GIF container, the banner frame and the scroll view, and getRoot returns the
 * same ConstraintLayout object as layout2.
 */
package com.dalridex.android.music.song.garageringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalridex.android.music.song.garageringtones.R;

/**
 * Binds activity_dowload_successfully. The root ConstraintLayout is itself layout2, the parent of
 * scroll_view and layout_banner whose constraints the activity rewires.
 */
public final class ActivityDowloadSuccessfullyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAlarm;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnNotification;

  @NonNull
  public final TextView btnRingtone;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final FrameLayout layoutBanner;

  @NonNull
  public final LinearLayout layoutGifSuccess;

  @NonNull
  public final ScrollView scrollView;

  private ActivityDowloadSuccessfullyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAlarm, @NonNull ImageView btnBack, @NonNull TextView btnNotification,
      @NonNull TextView btnRingtone, @NonNull ConstraintLayout layout2,
      @NonNull FrameLayout layoutBanner, @NonNull LinearLayout layoutGifSuccess,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.btnAlarm = btnAlarm;
    this.btnBack = btnBack;
    this.btnNotification = btnNotification;
    this.btnRingtone = btnRingtone;
    this.layout2 = layout2;
    this.layoutBanner = layoutBanner;
    this.layoutGifSuccess = layoutGifSuccess;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDowloadSuccessfullyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have nothing to resolve against until the
    // caller adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDowloadSuccessfullyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false gives the root layout params from that parent
    // without adding it; it is added by hand below.
    View root = inflater.inflate(R.layout.activity_dowload_successfully, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDowloadSuccessfullyBinding bind(@NonNull View rootView) {
    // After a break, id names the first view that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block with id still naming the view it looked
    // for, which skips the return.
    missingId: {
      id = R.id.btn_alarm;
      TextView btnAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btnAlarm == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_notification;
      TextView btnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.btn_ringtone;
      TextView btnRingtone = ViewBindings.findChildViewById(rootView, id);
      if (btnRingtone == null) {
        break missingId;
      }

      // The root is used as layout2 instead of being looked up.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      id = R.id.layout_banner;
      FrameLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.layout_gif_success;
      LinearLayout layoutGifSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutGifSuccess == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The same root object fills both rootView and layout2. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityDowloadSuccessfullyBinding((ConstraintLayout) rootView, btnAlarm, btnBack,
          btnNotification, btnRingtone, layout2, layoutBanner, layoutGifSuccess, scrollView);
    }
    // getResourceName gives the "package:id/name" form, for example
    // "...garageringtones:id/scroll_view".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at bind time with this exception rather than leaving a null field for
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
