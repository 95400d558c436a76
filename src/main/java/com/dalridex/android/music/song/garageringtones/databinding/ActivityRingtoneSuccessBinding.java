/*
 * Turns an inflated activity_ringtone_success tree into one object whose final fields point at its
 * views, so callers skip repeated id lookups. The two inflate overloads inflate that layout and
 * delegate to bind, which can also wrap a tree built elsewhere. bind resolves ids one by one in a
 * set order and halts at the first miss, raising a NullPointerException with that view's resource
 * name. The constructor is reached only after every lookup has returned a view.
 */
package com.dalridex.android.music.song.garageringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalridex.android.music.song.garageringtones.R;

/**
 * Binds the six views of activity_ringtone_success. All are required. layoutGifSuccess is a
 * nested ConstraintLayout found by id, separate from the root.
 */
public final class ActivityRingtoneSuccessBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns this object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBackToHome;

  /**
   * Typed as the Lottie library's LottieAnimationView, so the layout's gif_success view must be
   * that class for the assignment in bind to hold.
   */
  @NonNull
  public final LottieAnimationView gifSuccess;

  @NonNull
  public final ConstraintLayout layoutGifSuccess;

  @NonNull
  public final FrameLayout layoutNative;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only path in, so no field can be null.
   */
  private ActivityRingtoneSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBackToHome, @NonNull LottieAnimationView gifSuccess,
      @NonNull ConstraintLayout layoutGifSuccess, @NonNull FrameLayout layoutNative,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBackToHome = btnBackToHome;
    this.gifSuccess = gifSuccess;
    this.layoutGifSuccess = layoutGifSuccess;
    this.layoutNative = layoutNative;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach: the caller is responsible for placing getRoot() in a window or
   * container.
   */
  @NonNull
  public static ActivityRingtoneSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRingtoneSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's top view, which bind requires;
    // parent, if present, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_ringtone_success, parent, false);
    // attachToParent true with a null parent would dereference null here, so a parent is required
    // in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRingtoneSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Example: if gif_success is present but layout_gif_success is absent, the first two lookups
    // succeed and the third breaks with id equal to R.id.layout_gif_success; tv_content and
    // tv_title are never searched.
    missingId: {
      id = R.id.btn_back_to_home;
      AppCompatButton btnBackToHome = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToHome == null) {
        break missingId;
      }

      id = R.id.gif_success;
      LottieAnimationView gifSuccess = ViewBindings.findChildViewById(rootView, id);
      if (gifSuccess == null) {
        break missingId;
      }

      id = R.id.layout_gif_success;
      ConstraintLayout layoutGifSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutGifSuccess == null) {
        break missingId;
      }

      id = R.id.layout_native;
      FrameLayout layoutNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutNative == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six children were found; casting rootView to ConstraintLayout throws
      // ClassCastException if the layout's top view is some other type.
      return new ActivityRingtoneSuccessBinding((ConstraintLayout) rootView, btnBackToHome,
          gifSuccess, layoutGifSuccess, layoutNative, tvContent, tvTitle);
    }
    // Builds the message from the resource name of whichever id was being looked up when the block
    // broke.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
