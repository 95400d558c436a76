/*
 * Binds the item_view_pager layout, whose root is a ScrollView holding two image views and a
 * description text view. inflate inflates the layout and hands the root to bind. bind resolves
 * ivDos, iv_intro and tv_des in that order and returns a holder only when all three exist;
 * otherwise it throws naming the first absent id.
 */
package com.dalridex.android.music.song.garageringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalridex.android.music.song.garageringtones.R;

@SuppressWarnings("Deprecation")
public final class ItemViewPagerBinding implements ViewBinding {

  @NonNull private final ScrollView rootView;

  @NonNull public final ImageView ivDos;

  @NonNull public final AppCompatImageView ivIntro;

  @NonNull public final TextView tvDes;

  private ItemViewPagerBinding(@NonNull ScrollView rootView, @NonNull ImageView ivDos,
      @NonNull AppCompatImageView ivIntro, @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.ivDos = ivDos;
    this.ivIntro = ivIntro;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the explicit addView below is the sole place the
    // view is attached.
    View root = inflater.inflate(R.layout.item_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewPagerBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      // Ids are used as they stand (ivDos beside iv_intro); each R.id constant must match the id
      // written in the layout, or this lookup returns null and bind throws.
      id = R.id.ivDos;
      ImageView ivDos = ViewBindings.findChildViewById(rootView, id);
      if (ivDos == null) {
        break missingId;
      }

      id = R.id.iv_intro;
      AppCompatImageView ivIntro = ViewBindings.findChildViewById(rootView, id);
      if (ivIntro == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ScrollView; a view of any other type raises
      // ClassCastException here, after all three children were found.
      return new ItemViewPagerBinding((ScrollView) rootView, ivDos, ivIntro, tvDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
