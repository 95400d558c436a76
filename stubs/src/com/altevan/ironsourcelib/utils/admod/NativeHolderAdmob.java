// Stand-in for the ad library's ad holder: keeps the ad unit id; no ad loads here.
package com.altevan.ironsourcelib.utils.admod;

public class NativeHolderAdmob {

    public final String ads;

    public NativeHolderAdmob(String ads) {
        this.ads = ads;
    }
}
