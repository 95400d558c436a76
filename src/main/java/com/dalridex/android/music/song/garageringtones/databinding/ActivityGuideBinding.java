/*
 * Wraps activity_guide with its one required child, the cancel icon. inflate hands the new layout
 * to bind, which either returns the binding or throws with the resource name of the missing id.
 */
package com.dalridex.android.music.song.garageringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalridex.android.music.song.garageringtones.R;

/**
 * Binds activity_guide: the guide shown over the settings screen and its cancel icon.
 */
public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icCancel;

  /**
   * The root and the icon are both required, so neither field is ever null.
   */
  private ActivityGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icCancel) {
    this.rootView = rootView;
    this.icCancel = icCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    // parent must be non-null when attachToParent is true, or this line throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // id is declared outside the block so the throw after it can name the view that was not found.
    int id;
    missingId: {
      id = R.id.ic_cancel;
      ImageView icCancel = ViewBindings.findChildViewById(rootView, id);
      if (icCancel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. Another root type throws ClassCastException here.
      return new ActivityGuideBinding((ConstraintLayout) rootView, icCancel);
    }
    // The resource name comes in the "package:id/name" form, for example "...:id/ic_cancel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
