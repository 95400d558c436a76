/*
 * Gives typed access to the layout_category_content layout, a ConstraintLayout root with one
 * RecyclerView. inflate inflates the layout and passes its root to bind, which builds the holder
 * once the rcvRingtone child is found, or throws a NullPointerException naming that id.
 */
package com.dalridex.android.music.song.garageringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalridex.android.music.song.garageringtones.R;

@SuppressWarnings("Deprecation")
public final class LayoutCategoryContentBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final RecyclerView rcvRingtone;

  private LayoutCategoryContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvRingtone) {
    this.rootView = rootView;
    this.rcvRingtone = rcvRingtone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCategoryContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCategoryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_category_content, parent, false);
    // With attachToParent true the view is appended to parent as a new child, so parent must not
    // be null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCategoryContentBinding bind(@NonNull View rootView) {
    // With one child the labeled block has a single exit, so a thrown message always names
    // rcvRingtone.
    int id;
    missingId: {
      id = R.id.rcvRingtone;
      RecyclerView rcvRingtone = ViewBindings.findChildViewById(rootView, id);
      if (rcvRingtone == null) {
        break missingId;
      }

      // Casting needs a ConstraintLayout root; another root type throws ClassCastException instead
      // of the missing-view error.
      return new LayoutCategoryContentBinding((ConstraintLayout) rootView, rcvRingtone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
