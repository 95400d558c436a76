/*
 * Turns the activity_permission layout into typed references. inflate loads the layout and passes
 * its root to bind, which resolves twelve child views by ID and builds an instance whose public
 * final fields point at them. Lookup stops at the first absent ID with a NullPointerException
 * naming that resource. A view of an unexpected class fails its assignment with
 * ClassCastException. getRoot returns the ConstraintLayout root for a host to display.
 */
package com.dalridex.android.music.song.garageringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalridex.android.music.song.garageringtones.R;

public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  /**
   * Typed as AppCompatImageView like btnBack, so a plain ImageView with this ID would fail the
   * cast in bind.
   */
  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final RelativeLayout layoutAllow;

  @NonNull
  public final RelativeLayout layoutToolbar;

  /**
   * Shares the ID name_audio with a view in the media player layout. Each binding resolves IDs
   * only within its own inflated tree, so the two never refer to the same view.
   */
  @NonNull
  public final TextView nameAudio;

  @NonNull
  public final FrameLayout parmissionNative;

  /**
   * Typed as android.widget.Button, so Button subclasses with this ID also bind.
   */
  @NonNull
  public final Button permissionBtnContinue;

  @NonNull
  public final Button permissionBtnLate;

  @NonNull
  public final ImageView permissionGifClick;

  /**
   * This is the framework android.widget.Switch; a view with this ID that does not extend it, such
   * as androidx SwitchCompat, throws ClassCastException in bind.
   */
  @NonNull
  public final Switch permissionSwitch;

  @NonNull
  public final TextView permissionTv;

  @NonNull
  public final TextView permissionTvContent;

  private ActivityPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageView img,
      @NonNull RelativeLayout layoutAllow, @NonNull RelativeLayout layoutToolbar,
      @NonNull TextView nameAudio, @NonNull FrameLayout parmissionNative,
      @NonNull Button permissionBtnContinue, @NonNull Button permissionBtnLate,
      @NonNull ImageView permissionGifClick, @NonNull Switch permissionSwitch,
      @NonNull TextView permissionTv, @NonNull TextView permissionTvContent) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.img = img;
    this.layoutAllow = layoutAllow;
    this.layoutToolbar = layoutToolbar;
    this.nameAudio = nameAudio;
    this.parmissionNative = parmissionNative;
    this.permissionBtnContinue = permissionBtnContinue;
    this.permissionBtnLate = permissionBtnLate;
    this.permissionGifClick = permissionGifClick;
    this.permissionSwitch = permissionSwitch;
    this.permissionTv = permissionTv;
    this.permissionTvContent = permissionTvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching happens through addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_back;
      // Checked first, so a missing btn_back is reported even when every later ID is also absent.
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layout_allow;
      RelativeLayout layoutAllow = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllow == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.name_audio;
      TextView nameAudio = ViewBindings.findChildViewById(rootView, id);
      if (nameAudio == null) {
        break missingId;
      }

      id = R.id.parmission_native;
      FrameLayout parmissionNative = ViewBindings.findChildViewById(rootView, id);
      if (parmissionNative == null) {
        break missingId;
      }

      id = R.id.permission_btn_continue;
      Button permissionBtnContinue = ViewBindings.findChildViewById(rootView, id);
      if (permissionBtnContinue == null) {
        break missingId;
      }

      id = R.id.permission_btn_late;
      Button permissionBtnLate = ViewBindings.findChildViewById(rootView, id);
      if (permissionBtnLate == null) {
        break missingId;
      }

      id = R.id.permission_gif_click;
      ImageView permissionGifClick = ViewBindings.findChildViewById(rootView, id);
      if (permissionGifClick == null) {
        break missingId;
      }

      id = R.id.permission_switch;
      // The declared type picks the generic result, so a mismatching view with this ID fails here
      // rather than being reported as missing.
      Switch permissionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (permissionSwitch == null) {
        break missingId;
      }

      id = R.id.permission_tv;
      TextView permissionTv = ViewBindings.findChildViewById(rootView, id);
      if (permissionTv == null) {
        break missingId;
      }

      id = R.id.permission_tv_content;
      TextView permissionTvContent = ViewBindings.findChildViewById(rootView, id);
      if (permissionTvContent == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout throws
      // ClassCastException after all twelve children were found.
      return new ActivityPermissionBinding((ConstraintLayout) rootView, btnBack, img, layoutAllow,
          layoutToolbar, nameAudio, parmissionNative, permissionBtnContinue, permissionBtnLate,
          permissionGifClick, permissionSwitch, permissionTv, permissionTvContent);
    }
    // Example: with permission_btn_late and permission_tv both absent, the message ends in
    // id/permission_btn_late, the earlier of the two in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
