// Stand-in for Google Mobile Ads' interstitial ad type (never produced here: no ad loads).
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
}
