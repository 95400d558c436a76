// Stand-in for the ad library's splash app-open ad: no ad loads here; loading reports failure.
package com.altevan.ironsourcelib;

import android.app.Activity;

import com.google.android.gms.ads.AdValue;

public class AOAManager {

    public interface AppOpenAdsListener {
        void onAdsLoaded();

        void onAdsFailed(String message);

        void onAdsClose();

        void onAdPaid(AdValue adValue, String adUnitAds);
    }

    private final AppOpenAdsListener listener;

    public AOAManager(Activity activity, String appOpenId, long timeOut, AppOpenAdsListener listener) {
        this.listener = listener;
    }

    public void loadAoA() {
        AdmobUtils.later(() -> listener.onAdsFailed(AdmobUtils.NO_AD));
    }
}
