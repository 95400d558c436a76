/*
 * Shows a rate-this-app dialog once enough calls and days have passed. show counts sessions and
 * records the first call's time in SharedPreferences, then gates the real show. onCreate wires the
 * stars, the face picture and the two buttons. A rating leads either to the app's store page or to
 * a feedback form that mails the text. Builder collects the options, the dialog reads them through
 * its builder field, and the rated flag written on rating stops later shows.
 */
package com.example.ratingdialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class RatingDialog extends Dialog {

    /** Ratings from this many stars on go to the store; lower ones are asked for feedback. */
    private static final int THRESHOLD = 4;
    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final int[] FACES = {R.drawable.rate_0, R.drawable.rate_1, R.drawable.rate_2,
            R.drawable.rate_3, R.drawable.rate_4, R.drawable.rate_5};

    private final Builder builder;
    private final SharedPreferences prefs;

    private RatingDialog(Builder builder) {
        super(builder.context, R.style.DialogStyle);
        this.builder = builder;
        // One preferences file named RatingDialog holds rated, session and first for every dialog
        // built in the app.
        prefs = builder.context.getSharedPreferences("RatingDialog", Context.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rating);
        ImageView face = findViewById(R.id.dialog_rating_icon);
        RatingBar ratingBar = findViewById(R.id.dialog_rating_rating_bar);
        Button btnRate = findViewById(R.id.btnRate);
        Button btnLate = findViewById(R.id.btnLate);

        // An icon of 0 keeps the layout's own logo; likewise, a null textButtonLater keeps the
        // layout's button text.
        if (builder.icon != 0) {
            ((ImageView) findViewById(R.id.logo)).setImageResource(builder.icon);
        }
        ((TextView) findViewById(R.id.tvAppName)).setText(builder.nameApp);
        tint(btnRate);
        btnLate.setVisibility(builder.showButtonLater ? View.VISIBLE : View.GONE);
        if (builder.textButtonLater != null) {
            btnLate.setText(builder.textButtonLater);
        }

        // The face follows the stars: rate_0 for none up to rate_5 for five.
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) ->
                face.setImageResource(FACES[(int) rating]));

        btnRate.setOnClickListener(v -> {
            // Half stars are cut off: 4.5 counts as 4 and goes to the store, while 3.9 counts as 3
            // and gets the feedback form.
            int rating = (int) ratingBar.getRating();
            // Zero stars shakes the bar and does nothing else.
            if (rating < 1) {
                ratingBar.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
                return;
            }
            // Any rating of 1 or more marks the app as rated, so even a low score stops later
            // shows unless ignoreRated is set.
            prefs.edit().putBoolean("rated", true).apply();
            if (builder.onClickRate != null) {
                builder.onClickRate.onClick(rating);
            }
            if (rating >= THRESHOLD) {
                // The store page for this app's own package name.
                open(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
                dismiss();
            } else {
                showFeedback();
            }
        });

        btnLate.setOnClickListener(v -> {
            if (builder.onClickMaybeLate != null) {
                builder.onClickMaybeLate.onClick();
            }
            // With clickLaterDismiss false, the callback runs but the dialog stays open.
            if (builder.clickLaterDismiss) {
                dismiss();
            }
        });
    }

    private void showFeedback() {
        // Replaces the rating layout in the same dialog, so findViewById no longer finds the
        // earlier views.
        setContentView(R.layout.dialog_feedback);
        EditText body = findViewById(R.id.body);
        findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
        tint(findViewById(R.id.btnSubmit));
        findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            String text = body.getText().toString().trim();
            // Text that is empty after trimming shakes the box instead of sending.
            if (TextUtils.isEmpty(text)) {
                body.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
                return;
            }
            // The mailto URI and EXTRA_EMAIL both carry the builder's address; the subject is the
            // app name and the body is the trimmed text.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + builder.email));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{builder.email});
            intent.putExtra(Intent.EXTRA_SUBJECT, builder.nameApp);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            open(intent);
            dismiss();
        });
    }

    private void tint(View button) {
        // buttonColor is a colour resource id; 0 leaves the layout's tint untouched.
        if (builder.buttonColor != 0) {
            button.setBackgroundTintList(ColorStateList.valueOf(
                    ContextCompat.getColor(getContext(), builder.buttonColor)));
        }
    }

    private void open(Intent intent) {
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No app on this device takes the intent: the dialog closes all the same.
        }
    }

    /**
     * Counts this call as a session, then shows from the session-th call and the date-th day
     * (counted from the first call) on; not again once rated, unless ignoreRated.
     */
    @Override
    public void show() {
        if (!builder.ignoreRated && prefs.getBoolean("rated", false)) {
            return;
        }
        long now = System.currentTimeMillis();
        // Each call that gets past the rated check counts as a session, whether shown or not. The
        // first call's time is stored once and kept after that.
        int sessions = prefs.getInt("session", 0) + 1;
        long first = prefs.getLong("first", now);
        prefs.edit().putInt("session", sessions).putLong("first", first).apply();
        // The day count starts at 1 on the first day. With date 3 and session 2, the dialog first
        // appears on a call that is at least the second and made at least 48 hours after the
        // first.
        if (sessions >= builder.session && (now - first) / DAY + 1 >= builder.date) {
            super.show();
        }
    }

    public interface OnClickRate {
        void onClick(int rate);
    }

    public interface OnClickMaybeLate {
        void onClick();
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults of 1 session and 1 day show the dialog on the very first call.
         */
        private int session = 1;
        private int date = 1;
        private String nameApp;
        private int icon;
        private String email;
        private boolean ignoreRated;
        /**
         * Both default to true: the later button is shown and closes the dialog.
         */
        private boolean showButtonLater = true;
        private boolean clickLaterDismiss = true;
        private String textButtonLater;
        private OnClickMaybeLate onClickMaybeLate;
        private OnClickRate onClickRate;
        private int buttonColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder session(int session) {
            this.session = session;
            return this;
        }

        public Builder date(int date) {
            this.date = date;
            return this;
        }

        public Builder setNameApp(String nameApp) {
            this.nameApp = nameApp;
            return this;
        }

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder ignoreRated(boolean ignoreRated) {
            this.ignoreRated = ignoreRated;
            return this;
        }

        public Builder isShowButtonLater(boolean showButtonLater) {
            this.showButtonLater = showButtonLater;
            return this;
        }

        public Builder isClickLaterDismiss(boolean clickLaterDismiss) {
            this.clickLaterDismiss = clickLaterDismiss;
            return this;
        }

        public Builder setTextButtonLater(String textButtonLater) {
            this.textButtonLater = textButtonLater;
            return this;
        }

        public Builder setOnlickMaybeLate(OnClickMaybeLate onClickMaybeLate) {
            this.onClickMaybeLate = onClickMaybeLate;
            return this;
        }

        public Builder setOnlickRate(OnClickRate onClickRate) {
            this.onClickRate = onClickRate;
            return this;
        }

        /** A colour resource for the rate button. */
        public Builder ratingButtonColor(int buttonColor) {
            this.buttonColor = buttonColor;
            return this;
        }

        public RatingDialog build() {
            return new RatingDialog(this);
        }
    }
}
