/*
 * Binds the fragment_ringtone layout to a holder that exposes its ConstraintLayout root, a
 * ProgressBar and a RecyclerView. inflate builds the view tree and calls bind, which finds both
 * children by id and throws, naming the first missing one, before any holder is created.
 */
package com.dalridex.android.music.song.garageringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalridex.android.music.song.garageringtones.R;

public final class FragmentRingtoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvRingtone;

  private FragmentRingtoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rcvRingtone) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rcvRingtone = rcvRingtone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the return value as the layout root; the optional
    // addView below performs attachment afterwards.
    View root = inflater.inflate(R.layout.fragment_ringtone, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRingtoneBinding bind(@NonNull View rootView) {
    int id;
    // progress_bar is checked before rcv_ringtone, so when both are missing, progress_bar is the
    // one reported.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcv_ringtone;
      RecyclerView rcvRingtone = ViewBindings.findChildViewById(rootView, id);
      if (rcvRingtone == null) {
        break missingId;
      }

      // The ConstraintLayout cast is done only after both lookups succeed and fails if the root is
      // a different type.
      return new FragmentRingtoneBinding((ConstraintLayout) rootView, progressBar, rcvRingtone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Errors surface as NullPointerException carrying the missing view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
