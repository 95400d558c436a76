/*
 * Full-screen screen that shows the web page named by the privacy string resource in a WebView,
 * with a back icon that acts like the system back button. While a page loads, a progress bar is
 * shown; Webclient hides it again once the page finishes. JavaScript and DOM storage are enabled
 * for the loaded page, and a script call is run in the page after each load completes.
 */
package com.dalridex.android.music.song.garageringtones;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class PolicyGuideActivity extends AppCompatActivity {

    ImageView backapp;
    TextView titlehealth;


    public ProgressDialog progressDialogs;
    public WebView guidewebview;
    public ProgressBar kprogress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView so the layout is laid out without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_policy_guide);
        backapp = findViewById(R.id.backapp);
        titlehealth = findViewById(R.id.titlehealth);

        backapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        progressDialogs = new ProgressDialog(this);
        progressDialogs.setMessage("Please wait...");
        progressDialogs.setCancelable(false);


        guidewebview = findViewById(R.id.guidewebview);
        kprogress = findViewById(R.id.kprogress);
        // JavaScript must be on, both for the page itself and for the javascript: URL that
        // Webclient loads after each page finishes.
        guidewebview.getSettings().setJavaScriptEnabled(true);
        guidewebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        guidewebview.getSettings().setDomStorageEnabled(true);
        guidewebview.setWebChromeClient(new WebChromeClient());

        guidewebview.loadUrl(getString(R.string.privacy));
        // Because a WebViewClient is set, links followed inside the page load in this WebView
        // rather than in an outside browser.
        guidewebview.setWebViewClient(new Webclient());
    }

    /**
     * Ties kprogress to page loading: shown when a page starts, hidden when it finishes.
     */
    public class Webclient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            kprogress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs this script in the finished page before the progress bar is hidden.
            guidewebview.loadUrl("javascript:this.insuranceCalculatorOpen.bind(this)");

            kprogress.setVisibility(View.GONE);
        }
    }
}
