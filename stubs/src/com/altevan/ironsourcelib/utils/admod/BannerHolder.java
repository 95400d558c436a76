// Stand-in for the ad library's ad holder: keeps the ad unit id; no ad loads here.
package com.altevan.ironsourcelib.utils.admod;

public class BannerHolder {

    public final String ads;

    public BannerHolder(String ads) {
        this.ads = ads;
    }
}
