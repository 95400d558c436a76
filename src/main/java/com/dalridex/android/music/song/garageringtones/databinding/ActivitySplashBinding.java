/*
 * Binds the activity_splash layout: a root ConstraintLayout plus a Lottie animation view, an
 * ImageView and a TextView, all required. inflate builds the tree and passes it to bind, and bind
 * can also be used on an existing tree. bind stops at the first id it cannot find and throws with
 * that id's name. Only a complete set of three views reaches the constructor.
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

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView gifLoading;

  @NonNull
  public final ImageView imSplashTop;

  @NonNull
  public final TextView tvLoading;

  /**
   * Only bind calls this, so the three children are always non-null.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView gifLoading, @NonNull ImageView imSplashTop,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.gifLoading = gifLoading;
    this.imSplashTop = imSplashTop;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root that bind casts;
    // attaching happens on the next step.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // A null parent with attachToParent true would fail on addView, so a parent is required then.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Example: if gif_loading is found but im_splash_top is not, the second lookup breaks, id is
    // R.id.im_splash_top, and tvLoading is never searched.
    missingId: {
      id = R.id.gif_loading;
      LottieAnimationView gifLoading = ViewBindings.findChildViewById(rootView, id);
      if (gifLoading == null) {
        break missingId;
      }

      id = R.id.im_splash_top;
      ImageView imSplashTop = ViewBindings.findChildViewById(rootView, id);
      if (imSplashTop == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, gifLoading, imSplashTop,
          tvLoading);
    }
    // The name comes from whichever id was set just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
