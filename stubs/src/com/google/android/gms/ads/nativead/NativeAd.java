// Stand-in for Google Mobile Ads' native ad type (never produced here: no ad loads).
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
