/*
 * Binds the activity_successfully layout to typed fields: a root ConstraintLayout, a Lottie
 * animation view, an ImageView and three TextViews. inflate inflates the layout and calls bind,
 * which can also wrap an already inflated tree. bind resolves the five ids in order and either
 * returns a complete binding or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.dalridex.android.music.song.garageringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalridex.android.music.song.garageringtones.R;

public final class ActivitySuccessfullyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView anim;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final TextView btnTrymore;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Reachable only from bind, after all five views were found; the fields are final.
   */
  private ActivitySuccessfullyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView anim, @NonNull ImageView btnCancel,
      @NonNull TextView btnTrymore, @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.anim = anim;
    this.btnCancel = btnCancel;
    this.btnTrymore = btnTrymore;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false, so the result is not attached anywhere.
   */
  @NonNull
  public static ActivitySuccessfullyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuccessfullyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not parent; bind depends
    // on that.
    View root = inflater.inflate(R.layout.activity_successfully, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuccessfullyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Example: if anim, btnCancel and btnTrymore are found but tv1 is absent, the fourth check
    // breaks with id equal to R.id.tv1, and tv2 is not searched.
    missingId: {
      id = R.id.anim;
      LottieAnimationView anim = ViewBindings.findChildViewById(rootView, id);
      if (anim == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnTrymore;
      TextView btnTrymore = ViewBindings.findChildViewById(rootView, id);
      if (btnTrymore == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // Only reached with all five views present; the cast throws ClassCastException if the root
      // is another type.
      return new ActivitySuccessfullyBinding((ConstraintLayout) rootView, anim, btnCancel,
          btnTrymore, tv1, tv2);
    }
    // Turns the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
