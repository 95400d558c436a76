// Stand-in for the ad library's ad holder: keeps the ad unit id; no ad loads here.
package com.altevan.ironsourcelib.utils.admod;

public class InterHolderAdmob {

    public final String ads;

    public InterHolderAdmob(String ads) {
        this.ads = ads;
    }
}
