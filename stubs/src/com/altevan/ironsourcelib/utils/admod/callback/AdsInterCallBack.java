// Stand-in for the ad library's interstitial show callback (no ad loads here; onAdFail is what runs).
package com.altevan.ironsourcelib.utils.admod.callback;

import com.google.android.gms.ads.AdValue;

public interface AdsInterCallBack {
    void onStartAction();

    void onEventClickAdClosed();

    void onAdShowed();

    void onAdLoaded();

    void onAdFail(String error);

    void onPaid(AdValue adValue, String adsId);
}
