/*
 * Holds typed references to the rcv_language layout: a LinearLayout root, two image views and a
 * name text view. inflate inflates the layout and hands the root to bind. bind reuses the root
 * itself as the language field, looks up the other three children by id, and throws a
 * NullPointerException naming the first id that is absent.
 */
package com.dalridex.android.music.song.garageringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalridex.android.music.song.garageringtones.R;

public final class RcvLanguageBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root to both, so getRoot() and language refer
   * to one view.
   */
  @NonNull public final LinearLayout language;

  @NonNull public final ImageView languageIcon;

  @NonNull public final ImageView languageIconSelect;

  @NonNull public final TextView languageName;

  private RcvLanguageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout language,
      @NonNull ImageView languageIcon,
      @NonNull ImageView languageIconSelect,
      @NonNull TextView languageName) {
    this.rootView = rootView;
    this.language = language;
    this.languageIcon = languageIcon;
    this.languageIconSelect = languageIconSelect;
    this.languageName = languageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcvLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcvLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, supplies layout params only; attachment happens solely through the addView
    // below.
    View root = inflater.inflate(R.layout.rcv_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcvLanguageBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      // No lookup is done for language, so it cannot trigger the missing-view error; a root that
      // is not a LinearLayout fails here with ClassCastException before any child is searched.
      LinearLayout language = (LinearLayout) rootView;

      id = R.id.language_icon;
      ImageView languageIcon = ViewBindings.findChildViewById(rootView, id);
      if (languageIcon == null) {
        break missingId;
      }

      id = R.id.language_icon_select;
      ImageView languageIconSelect = ViewBindings.findChildViewById(rootView, id);
      if (languageIconSelect == null) {
        break missingId;
      }

      id = R.id.language_name;
      TextView languageName = ViewBindings.findChildViewById(rootView, id);
      if (languageName == null) {
        break missingId;
      }

      return new RcvLanguageBinding((LinearLayout) rootView, language, languageIcon,
          languageIconSelect, languageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
