/*
 * Binds the dialog_save_successfully layout, a CardView root holding one required text view, to a
 * holder. inflate builds the tree and hands it to bind, which checks that txt_successfully exists
 * before building the holder.
 */
package com.dalridex.android.music.song.garageringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalridex.android.music.song.garageringtones.R;

public final class DialogSaveSuccessfullyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView txtSuccessfully;

  private DialogSaveSuccessfullyBinding(@NonNull CardView rootView,
      @NonNull TextView txtSuccessfully) {
    this.rootView = rootView;
    this.txtSuccessfully = txtSuccessfully;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveSuccessfullyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveSuccessfullyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is this layout's root; the manual addView below
    // performs any requested attachment.
    View root = inflater.inflate(R.layout.dialog_save_successfully, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveSuccessfullyBinding bind(@NonNull View rootView) {
    // With only one view to find, the missing-view check is a plain if rather than a labeled
    // block.
    int id = R.id.txt_successfully;
    TextView txtSuccessfully = ViewBindings.findChildViewById(rootView, id);
    if (txtSuccessfully == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The CardView cast comes after the lookup, so a missing text view is reported before a wrong
    // root type would be.
    return new DialogSaveSuccessfullyBinding((CardView) rootView, txtSuccessfully);
  }
}
