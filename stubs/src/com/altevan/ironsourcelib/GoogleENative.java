// Stand-in for the ad library's native-ad sizes (no ad loads here).
package com.altevan.ironsourcelib;

public enum GoogleENative {
    UNIFIED_SMALL,
    UNIFIED_MEDIUM
}
