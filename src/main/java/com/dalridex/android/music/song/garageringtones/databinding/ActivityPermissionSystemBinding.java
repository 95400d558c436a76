/*
 * Wraps the activity_permission_system layout so callers reach its root ConstraintLayout and nine
 * child views through typed final fields. Both inflate overloads inflate that layout and end in
 * bind, and bind can also be called directly on a view inflated elsewhere. bind looks up each
 * child by id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. The constructor runs only when all nine lookups succeed, and
 * the fields are never reassigned, so each instance stays tied to one view tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalridex.android.music.song.garageringtones.R;

public final class ActivityPermissionSystemBinding implements ViewBinding {
  /**
   * The exact view passed to bind, narrowed to ConstraintLayout by the cast there; getRoot hands
   * it back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final RelativeLayout layoutAllow;

  @NonNull
  public final FrameLayout parmissionNative;

  @NonNull
  public final ImageView permissionGifClick;

  @NonNull
  public final Switch permissionSwitch;

  @NonNull
  public final TextView permissionTv;

  @NonNull
  public final TextView permissionTvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after every lookup has returned a non-null
   * view.
   */
  private ActivityPermissionSystemBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnContinue,
      @NonNull ImageView icBack, @NonNull RelativeLayout layoutAllow,
      @NonNull FrameLayout parmissionNative, @NonNull ImageView permissionGifClick,
      @NonNull Switch permissionSwitch, @NonNull TextView permissionTv,
      @NonNull TextView permissionTvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.icBack = icBack;
    this.layoutAllow = layoutAllow;
    this.parmissionNative = parmissionNative;
    this.permissionGifClick = permissionGifClick;
    this.permissionSwitch = permissionSwitch;
    this.permissionTv = permissionTv;
    this.permissionTvContent = permissionTvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): there is no parent to size against, and the caller
   * must attach getRoot() itself.
   */
  @NonNull
  public static ActivityPermissionSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent, which is what bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_permission_system, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides the NullPointerException for a missing child, the final cast throws ClassCastException
   * if rootView is not a ConstraintLayout; that check happens only after all nine lookups pass.
   */
  @NonNull
  public static ActivityPermissionSystemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break leaves id holding the failed view's resource id, and every earlier lookup has
    // succeeded. For example, if permission_switch is absent, the first five finds return views
    // and the sixth returns null, so the message ends in id/permission_switch.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.icBack;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.layout_allow;
      RelativeLayout layoutAllow = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllow == null) {
        break missingId;
      }

      id = R.id.parmission_native;
      FrameLayout parmissionNative = ViewBindings.findChildViewById(rootView, id);
      if (parmissionNative == null) {
        break missingId;
      }

      id = R.id.permission_gif_click;
      ImageView permissionGifClick = ViewBindings.findChildViewById(rootView, id);
      if (permissionGifClick == null) {
        break missingId;
      }

      id = R.id.permission_switch;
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups have returned views; the arguments follow the
      // constructor's parameter order.
      return new ActivityPermissionSystemBinding((ConstraintLayout) rootView, btnContinue, icBack,
          layoutAllow, parmissionNative, permissionGifClick, permissionSwitch, permissionTv,
          permissionTvContent, tvTitle);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message reads as a
    // view name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
