// Stand-in for the ad library's collapsible-banner anchor (no ad loads here).
package com.altevan.ironsourcelib;

public enum CollapsibleBanner {
    BOTTOM
}
