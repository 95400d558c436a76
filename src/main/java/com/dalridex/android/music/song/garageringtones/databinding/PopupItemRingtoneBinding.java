/*
 * Holds typed references to the popup_item_ringtone layout: four RelativeLayout rows, four image
 * views and five text views under a LinearLayout root. Both inflate overloads inflate that layout
 * and pass its root to bind, which resolves the thirteen children in alphabetical id order. bind
 * builds the holder only when all of them are present. If one is absent, bind stops there and
 * throws a NullPointerException naming that id, so later ids are not checked.
 */
package com.dalridex.android.music.song.garageringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalridex.android.music.song.garageringtones.R;

@SuppressWarnings("Deprecation")
public final class PopupItemRingtoneBinding implements ViewBinding {

  /**
   * Root returned by getRoot; bind casts the view it receives to LinearLayout, so a root of
   * another type fails with ClassCastException after all lookups pass.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final AppCompatImageView alarm;

  /**
   * Each RelativeLayout row is resolved by its own id, independently of the image and text views,
   * so all thirteen references point directly into the tree and need no further findViewById.
   */
  @NonNull public final RelativeLayout btnAlarm;

  @NonNull public final RelativeLayout btnDownload;

  @NonNull public final RelativeLayout btnRingtone;

  @NonNull public final RelativeLayout btnSms;

  @NonNull public final AppCompatImageView download;

  @NonNull public final AppCompatImageView ringtone;

  @NonNull public final AppCompatImageView sms;

  @NonNull public final TextView tvAlarm;

  @NonNull public final TextView tvDownload;

  @NonNull public final TextView tvNotification;

  @NonNull public final TextView tvRingtone;

  @NonNull public final TextView tvSetAs;

  private PopupItemRingtoneBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView alarm, @NonNull RelativeLayout btnAlarm,
      @NonNull RelativeLayout btnDownload, @NonNull RelativeLayout btnRingtone,
      @NonNull RelativeLayout btnSms, @NonNull AppCompatImageView download,
      @NonNull AppCompatImageView ringtone, @NonNull AppCompatImageView sms,
      @NonNull TextView tvAlarm, @NonNull TextView tvDownload, @NonNull TextView tvNotification,
      @NonNull TextView tvRingtone, @NonNull TextView tvSetAs) {
    this.rootView = rootView;
    this.alarm = alarm;
    this.btnAlarm = btnAlarm;
    this.btnDownload = btnDownload;
    this.btnRingtone = btnRingtone;
    this.btnSms = btnSms;
    this.download = download;
    this.ringtone = ringtone;
    this.sms = sms;
    this.tvAlarm = tvAlarm;
    this.tvDownload = tvDownload;
    this.tvNotification = tvNotification;
    this.tvRingtone = tvRingtone;
    this.tvSetAs = tvSetAs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupItemRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupItemRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards lets bind run on the same root
    // whether or not it was attached; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.popup_item_ringtone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupItemRingtoneBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      // Image views are searched first; a layout lacking both alarm and tv_set_as reports alarm,
      // since the block exits at the first null.
      id = R.id.alarm;
      AppCompatImageView alarm = ViewBindings.findChildViewById(rootView, id);
      if (alarm == null) {
        break missingId;
      }

      id = R.id.btn_alarm;
      RelativeLayout btnAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btnAlarm == null) {
        break missingId;
      }

      id = R.id.btn_download;
      RelativeLayout btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_ringtone;
      RelativeLayout btnRingtone = ViewBindings.findChildViewById(rootView, id);
      if (btnRingtone == null) {
        break missingId;
      }

      id = R.id.btn_sms;
      RelativeLayout btnSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSms == null) {
        break missingId;
      }

      id = R.id.download;
      AppCompatImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.ringtone;
      AppCompatImageView ringtone = ViewBindings.findChildViewById(rootView, id);
      if (ringtone == null) {
        break missingId;
      }

      id = R.id.sms;
      AppCompatImageView sms = ViewBindings.findChildViewById(rootView, id);
      if (sms == null) {
        break missingId;
      }

      id = R.id.tv_alarm;
      TextView tvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.tv_ringtone;
      TextView tvRingtone = ViewBindings.findChildViewById(rootView, id);
      if (tvRingtone == null) {
        break missingId;
      }

      id = R.id.tv_set_as;
      TextView tvSetAs = ViewBindings.findChildViewById(rootView, id);
      if (tvSetAs == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; swapping two of the same type,
      // such as two RelativeLayouts, would still compile but put the wrong views in the fields.
      return new PopupItemRingtoneBinding((LinearLayout) rootView, alarm, btnAlarm, btnDownload,
          btnRingtone, btnSms, download, ringtone, sms, tvAlarm, tvDownload, tvNotification,
          tvRingtone, tvSetAs);
    }
    // getResourceName turns the numeric id into package:id/name form, so the message reads, say,
    // Missing required view with ID: <package>:id/btn_sms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
