/*
 * Binds the fragment_home layout to a holder that exposes its ConstraintLayout root and four
 * required descendants: a progress bar, a RecyclerView, a NestedScrollView and a ViewPager2.
 * inflate builds the tree and calls bind, which finds each descendant by id in a set order, stops
 * at the first missing one and throws with that view's resource name. The holder's fields are
 * final, so rebinding means calling bind again on a view tree.
 */
package com.dalridex.android.music.song.garageringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalridex.android.music.song.garageringtones.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvCategory;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final ViewPager2 vpRingtone;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rcvCategory,
      @NonNull NestedScrollView scrollview, @NonNull ViewPager2 vpRingtone) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rcvCategory = rcvCategory;
    this.scrollview = scrollview;
    this.vpRingtone = vpRingtone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root gets no parent layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent but not attached, so bind gets the inflated root;
    // attachment, if requested, follows.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Checks run as progress_bar, rcvCategory, scrollview, vpRingtone; if scrollview and
    // vpRingtone are both missing, only scrollview is reported, because id still holds it at the
    // break.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcvCategory;
      RecyclerView rcvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rcvCategory == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.vpRingtone;
      // Like the other lookups, this searches below the root, so a matching id on the root itself
      // is not found.
      ViewPager2 vpRingtone = ViewBindings.findChildViewById(rootView, id);
      if (vpRingtone == null) {
        break missingId;
      }

      // The root cast happens last, after all four children are found.
      return new FragmentHomeBinding((ConstraintLayout) rootView, progressBar, rcvCategory,
          scrollview, vpRingtone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
