// Stand-in for the ad library's interstitial preload callback (no ad loads here; onAdFail is what runs).
package com.altevan.ironsourcelib.utils.admod.callback;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public interface AdCallBackInterLoad {
    void onEventClickAdClosed();

    void onAdClosed();

    void onAdFail(String message);

    void onAdLoaded(InterstitialAd interstitialAd, boolean isLoading);

    void onAdShowed();
}
