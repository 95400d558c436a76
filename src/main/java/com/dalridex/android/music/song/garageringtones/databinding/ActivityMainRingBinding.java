/*
 * Turns the activity_main_ring layout into typed references. inflate loads the layout and passes
 * its root to bind, which resolves eight child views by ID and takes the root itself as
 * mainLayout. It then builds an instance holding all nine alongside the root. The first child ID
 * that cannot be found ends binding with a NullPointerException naming that resource. getRoot and
 * mainLayout return the same RelativeLayout.
 */
package com.dalridex.android.music.song.garageringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalridex.android.music.song.garageringtones.R;

public final class ActivityMainRingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adsmultyViews;

  @NonNull
  public final FrameLayout adsstatus;

  @NonNull
  public final ImageView backBt;

  @NonNull
  public final ImageView bgShadowIV;

  @NonNull
  public final ImageView iBt;

  /**
   * Holds the root view itself, not a child, so changes made through it apply to the whole
   * inflated tree.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView shareBt;

  @NonNull
  public final RelativeLayout topLay;

  private ActivityMainRingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adsmultyViews, @NonNull FrameLayout adsstatus,
      @NonNull ImageView backBt, @NonNull ImageView bgShadowIV, @NonNull ImageView iBt,
      @NonNull RelativeLayout mainLayout, @NonNull RecyclerView recyclerView,
      @NonNull ImageView shareBt, @NonNull RelativeLayout topLay) {
    this.rootView = rootView;
    this.adsmultyViews = adsmultyViews;
    this.adsstatus = adsstatus;
    this.backBt = backBt;
    this.bgShadowIV = bgShadowIV;
    this.iBt = iBt;
    this.mainLayout = mainLayout;
    this.recyclerView = recyclerView;
    this.shareBt = shareBt;
    this.topLay = topLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainRingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent, when given, only shapes the
    // root's layout params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_main_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainRingBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.adsmultyViews;
      LinearLayout adsmultyViews = ViewBindings.findChildViewById(rootView, id);
      if (adsmultyViews == null) {
        break missingId;
      }

      id = R.id.adsstatus;
      FrameLayout adsstatus = ViewBindings.findChildViewById(rootView, id);
      if (adsstatus == null) {
        break missingId;
      }

      id = R.id.back_bt;
      ImageView backBt = ViewBindings.findChildViewById(rootView, id);
      if (backBt == null) {
        break missingId;
      }

      id = R.id.bg_shadow_IV;
      ImageView bgShadowIV = ViewBindings.findChildViewById(rootView, id);
      if (bgShadowIV == null) {
        break missingId;
      }

      id = R.id.i_bt;
      ImageView iBt = ViewBindings.findChildViewById(rootView, id);
      if (iBt == null) {
        break missingId;
      }

      // No lookup here, because findChildViewById searches only below rootView, so the root is
      // taken directly. The cast runs before recyclerView is looked up, so a root that is not a
      // RelativeLayout throws ClassCastException even if later IDs are missing.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.recyclerView;
      // A view with this ID of any class other than the androidx RecyclerView throws
      // ClassCastException at this assignment rather than being reported as missing.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.share_bt;
      ImageView shareBt = ViewBindings.findChildViewById(rootView, id);
      if (shareBt == null) {
        break missingId;
      }

      id = R.id.topLay;
      RelativeLayout topLay = ViewBindings.findChildViewById(rootView, id);
      if (topLay == null) {
        break missingId;
      }

      // This cast targets the same object as mainLayout, so it cannot fail once the earlier cast
      // succeeded.
      return new ActivityMainRingBinding((RelativeLayout) rootView, adsmultyViews, adsstatus,
          backBt, bgShadowIV, iBt, mainLayout, recyclerView, shareBt, topLay);
    }
    // Example: if adsstatus is absent the message ends in id/adsstatus, since adsmultyViews was
    // checked first and the six later IDs are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
