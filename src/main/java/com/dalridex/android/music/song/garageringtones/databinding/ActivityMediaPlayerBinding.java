/*
 * Turns the activity_media_player layout into typed references, among them a Slider, a VideoView
 * and a LottieAnimationView. inflate loads the layout and passes its root to bind. bind resolves
 * twenty-five child views by ID in a fixed order and builds a holder with public final fields. The
 * first absent ID ends binding with a NullPointerException naming it, and a view of the wrong
 * class ends it with ClassCastException. getRoot returns the outer ConstraintLayout, a different
 * object from the nested layoutSlide.
 */
package com.dalridex.android.music.song.garageringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.slider.Slider;
import com.dalridex.android.music.song.garageringtones.R;

public final class ActivityMediaPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final FrameLayout bannerLine;

  @NonNull
  public final LinearLayout btnAlarm;

  /**
   * Typed as AppCompatImageView, so the view with this ID must be that class or a subclass; a
   * plain ImageView would fail the cast in bind.
   */
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final LinearLayout btnDownload;

  @NonNull
  public final AppCompatImageView btnPlay;

  @NonNull
  public final LinearLayout btnRingtone;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final LinearLayout btnSms;

  /**
   * Declared as plain ImageView, so any ImageView subclass with this ID binds.
   */
  @NonNull
  public final ImageView gifMediaPlay;

  @NonNull
  public final LinearLayout layoutBanner;

  @NonNull
  public final CardView layoutGifMediaPlay;

  @NonNull
  public final LinearLayout layoutPlayMedia;

  @NonNull
  public final LinearLayout layoutSetAs;

  /**
   * A nested ConstraintLayout distinct from the root returned by getRoot; both have the same type,
   * so mixing them up still compiles.
   */
  @NonNull
  public final ConstraintLayout layoutSlide;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final LottieAnimationView lotieAudio;

  @NonNull
  public final TextView nameAudio;

  /**
   * A Material Slider, whose value is a float; it is bound here, but no value or range is set.
   */
  @NonNull
  public final Slider slideDuration;

  @NonNull
  public final TextView tvAlarm;

  @NonNull
  public final TextView tvRingtone;

  @NonNull
  public final TextView tvSms;

  @NonNull
  public final TextView txtEndTime;

  @NonNull
  public final TextView txtStartTime;

  /**
   * Binding only stores this reference and sets no video source.
   */
  @NonNull
  public final VideoView videoView;

  /**
   * Arguments are positional, and many share a type: eight LinearLayouts, six TextViews, two
   * AppCompatImageViews, two FrameLayouts. Swapping two of the same type in the call below still
   * compiles but binds the wrong views, so the order must match the field list.
   */
  private ActivityMediaPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout banner, @NonNull FrameLayout bannerLine,
      @NonNull LinearLayout btnAlarm, @NonNull AppCompatImageView btnBack,
      @NonNull LinearLayout btnDownload, @NonNull AppCompatImageView btnPlay,
      @NonNull LinearLayout btnRingtone, @NonNull LinearLayout btnShare,
      @NonNull LinearLayout btnSms, @NonNull ImageView gifMediaPlay,
      @NonNull LinearLayout layoutBanner, @NonNull CardView layoutGifMediaPlay,
      @NonNull LinearLayout layoutPlayMedia, @NonNull LinearLayout layoutSetAs,
      @NonNull ConstraintLayout layoutSlide, @NonNull RelativeLayout layoutToolbar,
      @NonNull LottieAnimationView lotieAudio, @NonNull TextView nameAudio,
      @NonNull Slider slideDuration, @NonNull TextView tvAlarm, @NonNull TextView tvRingtone,
      @NonNull TextView tvSms, @NonNull TextView txtEndTime, @NonNull TextView txtStartTime,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerLine = bannerLine;
    this.btnAlarm = btnAlarm;
    this.btnBack = btnBack;
    this.btnDownload = btnDownload;
    this.btnPlay = btnPlay;
    this.btnRingtone = btnRingtone;
    this.btnShare = btnShare;
    this.btnSms = btnSms;
    this.gifMediaPlay = gifMediaPlay;
    this.layoutBanner = layoutBanner;
    this.layoutGifMediaPlay = layoutGifMediaPlay;
    this.layoutPlayMedia = layoutPlayMedia;
    this.layoutSetAs = layoutSetAs;
    this.layoutSlide = layoutSlide;
    this.layoutToolbar = layoutToolbar;
    this.lotieAudio = lotieAudio;
    this.nameAudio = nameAudio;
    this.slideDuration = slideDuration;
    this.tvAlarm = tvAlarm;
    this.tvRingtone = tvRingtone;
    this.tvSms = tvSms;
    this.txtEndTime = txtEndTime;
    this.txtStartTime = txtStartTime;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outer ConstraintLayout given to the constructor, never layoutSlide.
    return rootView;
  }

  @NonNull
  public static ActivityMediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach, so the root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied only through addView below, never by the inflater, so a null
    // parent with true fails there.
    View root = inflater.inflate(R.layout.activity_media_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaPlayerBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the alphabetical order of the IDs, which decides the report when several
      // views are absent. With both btn_sms and videoView missing, only btn_sms is named.
      id = R.id.banner;
      FrameLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_line;
      FrameLayout bannerLine = ViewBindings.findChildViewById(rootView, id);
      if (bannerLine == null) {
        break missingId;
      }

      id = R.id.btn_alarm;
      LinearLayout btnAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btnAlarm == null) {
        break missingId;
      }

      id = R.id.btn_back;
      // The generic result type comes from this declaration, so a view with this ID whose class is
      // not AppCompatImageView throws ClassCastException here rather than being reported missing.
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_download;
      LinearLayout btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_play;
      AppCompatImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_ringtone;
      LinearLayout btnRingtone = ViewBindings.findChildViewById(rootView, id);
      if (btnRingtone == null) {
        break missingId;
      }

      id = R.id.btn_share;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_sms;
      LinearLayout btnSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSms == null) {
        break missingId;
      }

      id = R.id.gif_media_play;
      ImageView gifMediaPlay = ViewBindings.findChildViewById(rootView, id);
      if (gifMediaPlay == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      LinearLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.layout_gif_media_play;
      CardView layoutGifMediaPlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutGifMediaPlay == null) {
        break missingId;
      }

      id = R.id.layout_play_media;
      LinearLayout layoutPlayMedia = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayMedia == null) {
        break missingId;
      }

      id = R.id.layout_set_as;
      LinearLayout layoutSetAs = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetAs == null) {
        break missingId;
      }

      id = R.id.layout_slide;
      // Resolved by ID under the root, so it must be a descendant and cannot be the root itself.
      ConstraintLayout layoutSlide = ViewBindings.findChildViewById(rootView, id);
      if (layoutSlide == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.lotie_audio;
      // The Lottie animation view is only bound; no animation is loaded or started here.
      LottieAnimationView lotieAudio = ViewBindings.findChildViewById(rootView, id);
      if (lotieAudio == null) {
        break missingId;
      }

      id = R.id.name_audio;
      TextView nameAudio = ViewBindings.findChildViewById(rootView, id);
      if (nameAudio == null) {
        break missingId;
      }

      id = R.id.slide_duration;
      // Must be a Material Slider; a framework SeekBar with this ID would throw ClassCastException
      // here.
      Slider slideDuration = ViewBindings.findChildViewById(rootView, id);
      if (slideDuration == null) {
        break missingId;
      }

      id = R.id.tv_alarm;
      // tvAlarm is a TextView separate from the btnAlarm LinearLayout found earlier, and each ID
      // resolves to its own view.
      TextView tvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm == null) {
        break missingId;
      }

      id = R.id.tv_ringtone;
      TextView tvRingtone = ViewBindings.findChildViewById(rootView, id);
      if (tvRingtone == null) {
        break missingId;
      }

      id = R.id.tv_sms;
      TextView tvSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSms == null) {
        break missingId;
      }

      id = R.id.txt_end_time;
      TextView txtEndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtEndTime == null) {
        break missingId;
      }

      id = R.id.txt_start_time;
      TextView txtStartTime = ViewBindings.findChildViewById(rootView, id);
      if (txtStartTime == null) {
        break missingId;
      }

      id = R.id.videoView;
      // This is the twenty-fifth and last lookup, so a missing videoView is reported only after
      // all twenty-four earlier lookups succeeded.
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only now, so a root of another type throws
      // ClassCastException after every child was found.
      return new ActivityMediaPlayerBinding((ConstraintLayout) rootView, banner, bannerLine,
          btnAlarm, btnBack, btnDownload, btnPlay, btnRingtone, btnShare, btnSms, gifMediaPlay,
          layoutBanner, layoutGifMediaPlay, layoutPlayMedia, layoutSetAs, layoutSlide, layoutToolbar,
          lotieAudio, nameAudio, slideDuration, tvAlarm, tvRingtone, tvSms, txtEndTime, txtStartTime,
          videoView);
    }
    // Example: if layout_slide is the first absent ID, id still holds R.id.layout_slide and the
    // message ends in id/layout_slide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
