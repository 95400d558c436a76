/*
 * Holds typed references to the views of layout_dialog_download_new under a ConstraintLayout root:
 * a close button, a FrameLayout container, download and header images, a linear progress
 * indicator, and title and content texts. The inflate overloads inflate that layout and pass its
 * root to bind. bind looks up the seven children in field order and constructs the holder only
 * when each is present; otherwise it throws with the first missing id. All fields are final and
 * set once in the private constructor, which only bind calls.
 */
package com.dalridex.android.music.song.garageringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dalridex.android.music.song.garageringtones.R;

@SuppressWarnings("Deprecation")
public final class LayoutDialogDownloadNewBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView btnClose;

  @NonNull public final FrameLayout flNative;

  @NonNull public final ImageView iconDownload;

  @NonNull public final ImageView imgHeaher;

  /**
   * Declared as Material's LinearProgressIndicator; the assignment in bind casts the found view to
   * this type, so the layout's progress_bar view must be one or a ClassCastException is thrown.
   */
  @NonNull public final LinearProgressIndicator progressBar;

  @NonNull public final TextView tvContent;

  @NonNull public final TextView tvTitle;

  private LayoutDialogDownloadNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull FrameLayout flNative,
      @NonNull ImageView iconDownload,
      @NonNull ImageView imgHeaher,
      @NonNull LinearProgressIndicator progressBar,
      @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.flNative = flNative;
    this.iconDownload = iconDownload;
    this.imgHeaher = imgHeaher;
    this.progressBar = progressBar;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogDownloadNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogDownloadNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the optional addView below alone controls attachment;
    // parent, when given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_dialog_download_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogDownloadNewBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.fl_native;
      FrameLayout flNative = ViewBindings.findChildViewById(rootView, id);
      if (flNative == null) {
        break missingId;
      }

      id = R.id.icon_download;
      ImageView iconDownload = ViewBindings.findChildViewById(rootView, id);
      if (iconDownload == null) {
        break missingId;
      }

      id = R.id.img_heaher;
      ImageView imgHeaher = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaher == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      // The constructor receives views in declared order; the cast demands a ConstraintLayout
      // root.
      return new LayoutDialogDownloadNewBinding((ConstraintLayout) rootView, btnClose, flNative,
          iconDownload, imgHeaher, progressBar, tvContent, tvTitle);
    }
    // Reached only by a break, so id is the first absent one in field order. For example, a
    // missing fl_native while btn_close exists reports fl_native, and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
