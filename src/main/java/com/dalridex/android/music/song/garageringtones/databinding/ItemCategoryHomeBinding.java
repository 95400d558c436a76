/*
 * Binds the item_category_home layout, whose ConstraintLayout root also serves as the item field,
 * to a holder with an image view and a text view found by id. inflate builds the tree and calls
 * bind, which checks both children and throws on the first missing one. Because item and the root
 * are the same object, changes made through either field affect the same view.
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

import com.dalridex.android.music.song.garageringtones.R;

public final class ItemCategoryHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final TextView tvCategotyName;

  private ItemCategoryHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout item, @NonNull ImageView ivCategory,
      @NonNull TextView tvCategotyName) {
    this.rootView = rootView;
    this.item = item;
    this.ivCategory = ivCategory;
    this.tvCategotyName = tvCategotyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller, for example a list adapter, decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching, so the layout's own root reaches bind and can
    // be reused as item.
    View root = inflater.inflate(R.layout.item_category_home, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryHomeBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the child lookups, the item cast cannot break to the error path; a root that is not a
    // ConstraintLayout throws ClassCastException before any search.
    missingId: {
      // The root layout itself is the "item" view.
      ConstraintLayout item = (ConstraintLayout) rootView;

      // Searches only below the root, so id has not yet been set when the item cast runs.
      id = R.id.ivCategory;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      // Checked after ivCategory, so if both are missing, ivCategory is the id reported.
      id = R.id.tvCategotyName;
      TextView tvCategotyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategotyName == null) {
        break missingId;
      }

      // Passes the same object twice, as the root and as item.
      return new ItemCategoryHomeBinding((ConstraintLayout) rootView, item, ivCategory,
          tvCategotyName);
    }
    // Converts the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
