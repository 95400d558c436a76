// Stand-in for the ad library's consent manager: no form is shown; ads may be requested.
package com.altevan.ironsourcelib.cmp;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class GoogleMobileAdsConsentManager {

    /** error is null when consent was gathered without a problem. */
    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(String error);
    }

    public GoogleMobileAdsConsentManager(Activity activity) {
    }

    public boolean getCanRequestAds() {
        return true;
    }

    public void gatherConsent(OnConsentGatheringCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.consentGatheringComplete(null));
    }
}
