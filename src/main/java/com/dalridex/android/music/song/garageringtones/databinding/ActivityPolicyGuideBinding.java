/*
 * Binds the activity_policy_guide layout, whose root is a RelativeLayout, to five typed children:
 * a WebView, a ProgressBar, an ImageView, a TextView and a nested RelativeLayout. inflate builds
 * the view tree and passes it to bind, and bind can also wrap a tree inflated elsewhere. bind
 * looks each child up by id and builds the binding only when all five are present. A missing view
 * ends the lookups at once with a NullPointerException that names it.
 */
package com.dalridex.android.music.song.garageringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalridex.android.music.song.garageringtones.R;

public final class ActivityPolicyGuideBinding implements ViewBinding {
  /**
   * Held as a RelativeLayout, matching the cast in bind; getRoot returns this type, not plain
   * View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backapp;

  @NonNull
  public final WebView guidewebview;

  @NonNull
  public final RelativeLayout healthtoolbar;

  @NonNull
  public final ProgressBar kprogress;

  @NonNull
  public final TextView titlehealth;

  /**
   * Called only from bind, with every argument already checked to be non-null.
   */
  private ActivityPolicyGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backapp,
      @NonNull WebView guidewebview, @NonNull RelativeLayout healthtoolbar,
      @NonNull ProgressBar kprogress, @NonNull TextView titlehealth) {
    this.rootView = rootView;
    this.backapp = backapp;
    this.guidewebview = guidewebview;
    this.healthtoolbar = healthtoolbar;
    this.kprogress = kprogress;
    this.titlehealth = titlehealth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false, so the returned root is detached.
   */
  @NonNull
  public static ActivityPolicyGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPolicyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; the optional attach is done separately so that bind receives this
    // layout's root and never parent.
    View root = inflater.inflate(R.layout.activity_policy_guide, parent, false);
    // Callers passing true must also pass a non-null parent, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPolicyGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Example: if the layout has backapp and guidewebview but lacks healthtoolbar, the third
    // lookup returns null, the block is left with id equal to R.id.healthtoolbar, and the last two
    // lookups never run.
    missingId: {
      id = R.id.backapp;
      ImageView backapp = ViewBindings.findChildViewById(rootView, id);
      if (backapp == null) {
        break missingId;
      }

      id = R.id.guidewebview;
      WebView guidewebview = ViewBindings.findChildViewById(rootView, id);
      if (guidewebview == null) {
        break missingId;
      }

      id = R.id.healthtoolbar;
      RelativeLayout healthtoolbar = ViewBindings.findChildViewById(rootView, id);
      if (healthtoolbar == null) {
        break missingId;
      }

      id = R.id.kprogress;
      ProgressBar kprogress = ViewBindings.findChildViewById(rootView, id);
      if (kprogress == null) {
        break missingId;
      }

      id = R.id.titlehealth;
      TextView titlehealth = ViewBindings.findChildViewById(rootView, id);
      if (titlehealth == null) {
        break missingId;
      }

      // Reached only if every lookup succeeded; ClassCastException follows if the root is not a
      // RelativeLayout.
      return new ActivityPolicyGuideBinding((RelativeLayout) rootView, backapp, guidewebview,
          healthtoolbar, kprogress, titlehealth);
    }
    // The recorded id is turned into its package:type/entry form so the exception says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
