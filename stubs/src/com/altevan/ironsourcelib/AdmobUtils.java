// Stand-in for the ad library: no ad loads here; every load or show reports failure.
package com.altevan.ironsourcelib;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.altevan.ironsourcelib.utils.admod.BannerHolder;
import com.altevan.ironsourcelib.utils.admod.InterHolderAdmob;
import com.altevan.ironsourcelib.utils.admod.NativeHolderAdmob;
import com.altevan.ironsourcelib.utils.admod.callback.AdCallBackInterLoad;
import com.altevan.ironsourcelib.utils.admod.callback.AdsInterCallBack;
import com.altevan.ironsourcelib.utils.admod.callback.NativeAdmobCallback;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Every request fails the way a request with no fill does: the caller's failure callback runs
 * later on the main thread, and nothing is shown.
 */
public class AdmobUtils {

    static final String NO_AD = "No ad: no ad service here";

    public interface AdsNativeCallBackAdmod {
        void NativeLoaded();

        void onPaidNative(AdValue adValue, String adUnitAds);

        void NativeFailed(String massage);
    }

    public interface NativeAdCallbackNew {
        void onNativeAdLoaded();

        void onLoadedAndGetNativeAd(NativeAd ad);

        void onClickAds();

        void onAdFail(String error);

        void onAdPaid(AdValue adValue, String adUnitAds);
    }

    public interface BannerCollapsibleAdCallback {
        void onBannerAdLoaded(AdSize adSize);

        void onClickAds();

        void onAdPaid(AdValue adValue, AdView mAdView);

        void onAdFail(String message);
    }

    public interface BannerCallBack {
        void onLoad();

        void onPaid(AdValue adValue, AdView mAdView);

        void onClickAds();

        void onFailed(String message);
    }

    static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** True when the phone has an active, connected network. */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void initAdmob(Context context, int timeout, boolean isDebug, boolean isEnableAds) {
    }

    public static void dismissAdDialog() {
    }

    public static void loadAndGetNativeAds(Context context, NativeHolderAdmob holder, NativeAdmobCallback callback) {
        later(() -> callback.onAdFail(NO_AD));
    }

    public static void showNativeAdsWithLayout(Activity activity, NativeHolderAdmob holder, ViewGroup viewGroup,
                                               int layout, GoogleENative size, AdsNativeCallBackAdmod callback) {
        later(() -> callback.NativeFailed(NO_AD));
    }

    public static void loadAndShowNativeAdsWithLayoutAds(Activity activity, NativeHolderAdmob holder, ViewGroup viewGroup,
                                                         int layout, GoogleENative size, NativeAdCallbackNew callback) {
        later(() -> callback.onAdFail(NO_AD));
    }

    public static void loadAndShowNativeAdsWithLayoutAdsNoShimmer(Activity activity, NativeHolderAdmob holder, ViewGroup viewGroup,
                                                                  int layout, GoogleENative size, NativeAdCallbackNew callback) {
        later(() -> callback.onAdFail(NO_AD));
    }

    public static void loadAndGetAdInterstitial(Context context, InterHolderAdmob holder, AdCallBackInterLoad callback) {
        later(() -> callback.onAdFail(NO_AD));
    }

    public static void loadAndShowAdInterstitial(AppCompatActivity activity, InterHolderAdmob holder,
                                                 AdsInterCallBack callback, boolean enableLoadingDialog) {
        later(() -> callback.onAdFail(NO_AD));
    }

    public static void showAdInterstitialWithCallbackNotLoadNew(Activity activity, InterHolderAdmob holder, long timeDelay,
                                                                AdsInterCallBack callback, boolean enableLoadingDialog) {
        later(() -> callback.onAdFail(NO_AD));
    }

    public static void loadAdBanner(Activity activity, String bannerId, ViewGroup viewGroup, BannerCallBack callback) {
        later(() -> callback.onFailed(NO_AD));
    }

    public static void loadAdBannerCollapsibleReload(Activity activity, BannerHolder holder, CollapsibleBanner collapsibleBanner,
                                                     ViewGroup viewGroup, BannerCollapsibleAdCallback callback) {
        later(() -> callback.onAdFail(NO_AD));
    }
}
