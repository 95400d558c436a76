/*
 * Binds the fragment_my_audio layout to a holder that exposes its ConstraintLayout root, an image
 * button view, an empty-state LinearLayout and a RecyclerView. inflate builds the tree and passes
 * its root to bind, which looks up each required view by id and throws, naming the resource, when
 * the first one is missing.
 */
package com.dalridex.android.music.song.garageringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalridex.android.music.song.garageringtones.R;

public final class FragmentMyAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView fabAdd;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView rcvMyAudio;

  private FragmentMyAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView fabAdd, @NonNull LinearLayout layoutEmpty,
      @NonNull RecyclerView rcvMyAudio) {
    this.rootView = rootView;
    this.fabAdd = fabAdd;
    this.layoutEmpty = layoutEmpty;
    this.rcvMyAudio = rcvMyAudio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached ensures bind receives this layout's root; any requested attachment is
    // done manually just after.
    View root = inflater.inflate(R.layout.fragment_my_audio, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAudioBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order fab_add, layout_empty, rcv_my_audio decides which id is named when several
    // are missing: with fab_add present and both others absent, layout_empty is reported.
    missingId: {
      id = R.id.fab_add;
      AppCompatImageView fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.rcv_my_audio;
      RecyclerView rcvMyAudio = ViewBindings.findChildViewById(rootView, id);
      if (rcvMyAudio == null) {
        break missingId;
      }

      // Built only after every lookup succeeds; the cast fails if the root is not a
      // ConstraintLayout.
      return new FragmentMyAudioBinding((ConstraintLayout) rootView, fabAdd, layoutEmpty,
          rcvMyAudio);
    }
    // id still holds the failed lookup's id at this point, which is why it is assigned before each
    // search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
