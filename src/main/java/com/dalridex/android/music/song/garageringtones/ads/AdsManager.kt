/*
 * Central singleton that connects the app's ad placements to the AdmobUtils helper. Native ads go
 * through NativeHolderAdmob holders, collapsible banners through BannerHolder, plain banners
 * through raw ID strings, and interstitials through InterHolderAdmob. Every show path checks the
 * network first and hides the host container when there is no connection or loading fails. Every
 * paid callback funnels into postRevenueAdjust, which forwards the value to Adjust. The
 * interstitial flows share the isClick flag, switch AppOpenManager's resume setting around the
 * full-screen ad, and run the caller's continuation on close or on failure.
 */
package com.dalridex.android.music.song.garageringtones.ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.altevan.ironsourcelib.AdmobUtils
import com.altevan.ironsourcelib.AppOpenManager
import com.altevan.ironsourcelib.CollapsibleBanner
import com.altevan.ironsourcelib.GoogleENative
import com.altevan.ironsourcelib.utils.admod.BannerHolder
import com.altevan.ironsourcelib.utils.admod.InterHolderAdmob
import com.altevan.ironsourcelib.utils.admod.NativeHolderAdmob
import com.altevan.ironsourcelib.utils.admod.callback.AdCallBackInterLoad
import com.altevan.ironsourcelib.utils.admod.callback.AdsInterCallBack
import com.altevan.ironsourcelib.utils.admod.callback.NativeAdmobCallback
import com.example.ratingdialog.RatingDialog
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalridex.android.music.song.garageringtones.R
import com.dalridex.android.music.song.garageringtones.utils.Common

object AdsManager {

    var RELOAD_ADS = 169
    var APP_OPEN = "YOUR_APP_OPEN_AD_UNIT_ID"

     var AOA_SPLASH = "YOUR_AOA_SPLASH_AD_UNIT_ID"



    /**
     * Each holder wraps one native ad unit ID and is passed to AdmobUtils, so a native ad loaded
     * into a holder by loadAdsNative can later be displayed by the show methods that take the same
     * holder.
     */
    var NATIVE_LANGUAGE = NativeHolderAdmob("YOUR_NATIVE_LANGUAGE_AD_UNIT_ID")
    var NATIVE_LANGUAGE_ID2 = NativeHolderAdmob("YOUR_NATIVE_LANGUAGE_ID2_AD_UNIT_ID")
    var NATIVE_INTRO2 = NativeHolderAdmob("YOUR_NATIVE_INTRO2_AD_UNIT_ID")
    var NATIVE_INTRO3 = NativeHolderAdmob("YOUR_NATIVE_INTRO3_AD_UNIT_ID")
    var NATIVE_DOWNLOAD_MUSIC = NativeHolderAdmob("YOUR_NATIVE_DOWNLOAD_MUSIC_AD_UNIT_ID")


    /**
     * Collapsible banners are described by BannerHolder objects for showAdBannerCollapsible, while
     * the plain banners below are bare ID strings for showBanner.
     */
    var BANNER_HOME_COLLAPSE = BannerHolder("YOUR_BANNER_HOME_COLLAPSE_AD_UNIT_ID")

    var BANNER_DETAIL_SOUND_COLLAPSE = BannerHolder("YOUR_BANNER_DETAIL_SOUND_COLLAPSE_AD_UNIT_ID")

    val BANNER_HOME = "YOUR_BANNER_HOME_AD_UNIT_ID"
    val BANNER_DETAIL_SOUND = "YOUR_BANNER_DETAIL_SOUND_AD_UNIT_ID"


    /**
     * Interstitial holders passed to loadInter, loadAndShowInter and showInterNotReload.
     */
    val INTER_LANGUAGE = InterHolderAdmob("YOUR_INTER_LANGUAGE_AD_UNIT_ID")
    val INTER_SELECT = InterHolderAdmob("YOUR_INTER_SELECT_AD_UNIT_ID")
    val INTER_BACK_DETAIL = InterHolderAdmob("YOUR_INTER_BACK_DETAIL_AD_UNIT_ID")

    /**
     * Counters and times for interstitials; time_for_inter starts at 30 * 1000 = 30000, and
     * resetCount overwrites count_inter, timeCount and time_for_inter.
     */
    var count_inter = 1
    var time_for_inter = 30 * 1000
    var timeCount: Long = 0
    var countInterSelect: Int = 0
    var countInterBackDetail: Int = 0


    /**
     * Preloads a native ad into the holder without touching any view. The loaded and fail
     * callbacks are empty, so the only effects are the holder state kept by AdmobUtils and revenue
     * reporting when a paid event arrives with a non-null value.
     */
    @JvmStatic
    fun loadAdsNative(context: Context, holder: NativeHolderAdmob) {
        AdmobUtils.loadAndGetNativeAds(
            context, holder, object : NativeAdmobCallback {
                override fun onLoadedAndGetNativeAd(ad: NativeAd?) {
                }

                override fun onNativeAdLoaded() {
                }

                override fun onAdFail(error: String) {
                }

                override fun onAdPaid(adValue: AdValue?, adUnitAds: String?) {
                    adValue?.let { postRevenueAdjust(it, adUnitAds) }
                }
            })
    }
    /**
     * Shows the holder's ad in the medium template. The container becomes visible only when
     * NativeLoaded fires and is hidden on failure or when offline, so it can start hidden.
     */
    @JvmStatic
    fun showNativeBtnTop(activity: Activity, viewGroup: ViewGroup, holder: NativeHolderAdmob) {
        if (AdmobUtils.isNetworkConnected(activity)) {
            AdmobUtils.showNativeAdsWithLayout(activity,holder,viewGroup,R.layout.ad_template_medium, GoogleENative.UNIFIED_MEDIUM,object : AdmobUtils.AdsNativeCallBackAdmod{
                override fun NativeLoaded() {
                    viewGroup.visible()
                }

                override fun onPaidNative(adValue: AdValue, adUnitAds: String) {
                    postRevenueAdjust(adValue, adUnitAds)
                }
                override fun NativeFailed(massage: String) {
                    viewGroup.gone()
                }
            })
        }else{
            viewGroup.gone()
        }
    }
    /**
     * Same flow as showNativeBtnTop but with the small bottom template and UNIFIED_SMALL size.
     */
    @JvmStatic
    fun showNativeSmall(activity: Activity, viewGroup: ViewGroup, holder: NativeHolderAdmob) {
        if (AdmobUtils.isNetworkConnected(activity)) {
            AdmobUtils.showNativeAdsWithLayout(activity,holder,viewGroup,R.layout.ad_template_small_bot, GoogleENative.UNIFIED_SMALL,object : AdmobUtils.AdsNativeCallBackAdmod{
                override fun NativeLoaded() {
                    viewGroup.visible()
                }

                override fun onPaidNative(adValue: AdValue, adUnitAds: String) {
                    postRevenueAdjust(adValue, adUnitAds)
                }
                override fun NativeFailed(massage: String) {
                    viewGroup.gone()
                }
            })
        }else{
            viewGroup.gone()
        }
    }
    /**
     * Loads and renders in one call with a caller-chosen layout and size. Unlike the show-only
     * variants it never calls visible() itself; it only hides the container on failure or when
     * offline.
     */
    fun loadAndShowNativeWithLayout(
        activity: Activity,
        nativeHolder: NativeHolderAdmob,
        viewGroup: ViewGroup,
        layoutId: Int,
        size: GoogleENative
    ) {
        if (AdmobUtils.isNetworkConnected(activity)) {
            AdmobUtils.loadAndShowNativeAdsWithLayoutAds(activity,nativeHolder,viewGroup,layoutId,size,object :AdmobUtils.NativeAdCallbackNew{
                override fun onNativeAdLoaded() {

                }

                override fun onLoadedAndGetNativeAd(ad: NativeAd?) {

                }

                override fun onClickAds() {

                }
                override fun onAdFail(error: String) {
                    viewGroup.gone()
                }
                override fun onAdPaid(adValue: AdValue?, adUnitAds: String?) {
                    adValue?.let { postRevenueAdjust(it, adUnitAds) }
                }

            })
        } else {
            viewGroup.gone()
        }
    }
     /**
      * Shows the holder's ad, and the loaded path and the failed path both call loadAdsNative on
      * the same holder. A later screen using this holder therefore gets a new request; on failure
      * the container is also hidden.
      */
     fun showNativeWithLayout(
        activity: Activity,
        nativeHolder: NativeHolderAdmob,
        viewGroup: ViewGroup,
        layoutId: Int,
        size: GoogleENative
    ) {
        if (AdmobUtils.isNetworkConnected(activity)) {
            AdmobUtils.showNativeAdsWithLayout(activity,nativeHolder,viewGroup,layoutId,size,object :AdmobUtils.AdsNativeCallBackAdmod{
                override fun NativeLoaded() {
                    Log.e("AAAAAAA", "NativeLoaded: ", )
                    loadAdsNative(activity,nativeHolder)
                }
                override fun NativeFailed(massage: String) {
                    viewGroup.gone()
                    loadAdsNative(activity,nativeHolder)
                }
                override fun onPaidNative(adValue: AdValue, adUnitAds: String) {
                    postRevenueAdjust(adValue, adUnitAds)
                }

            })
        } else {
            viewGroup.gone()
        }
    }

    /**
     * The context is cast to Activity, so callers must pass an Activity context or a
     * ClassCastException is thrown. The template is fixed to the medium layout.
     */
    fun loadAndShowNativeNoShimmer(
        context: Context,
        nativeHolder: NativeHolderAdmob,
        viewGroup: ViewGroup
    ) {
        if (AdmobUtils.isNetworkConnected(context)) {
            AdmobUtils.loadAndShowNativeAdsWithLayoutAdsNoShimmer(context as Activity,nativeHolder,viewGroup,R.layout.ad_template_medium,GoogleENative.UNIFIED_MEDIUM,object :AdmobUtils.NativeAdCallbackNew{
                override fun onNativeAdLoaded() {

                }

                override fun onLoadedAndGetNativeAd(ad: NativeAd?) {

                }

                override fun onClickAds() {

                }
                override fun onAdFail(error: String) {
                    viewGroup.gone()
                }
                override fun onAdPaid(adValue: AdValue?, adUnitAds: String?) {
                    adValue?.let { postRevenueAdjust(it, adUnitAds) }
                }

            })
        } else {
            viewGroup.gone()
        }
    }

    /**
     * Same fixed medium template as loadAndShowNativeNoShimmer, but it goes through
     * loadAndShowNativeAdsWithLayoutAds and takes the container before the holder.
     */
    fun loadAndShowNative(
        activity: Activity,
        nativeAdContainer: ViewGroup,
        nativeHolder: NativeHolderAdmob
    ) {
        if (AdmobUtils.isNetworkConnected(activity)) {
            AdmobUtils.loadAndShowNativeAdsWithLayoutAds(activity,nativeHolder,nativeAdContainer,R.layout.ad_template_medium, GoogleENative.UNIFIED_MEDIUM,object :AdmobUtils.NativeAdCallbackNew{
                override fun onNativeAdLoaded() {

                }

                override fun onLoadedAndGetNativeAd(ad: NativeAd?) {

                }

                override fun onClickAds() {

                }
                override fun onAdFail(error: String) {
                    nativeAdContainer.gone()
                }
                override fun onAdPaid(adValue: AdValue?, adUnitAds: String?) {
                    postRevenueAdjust(adValue!!, adUnitAds)
                }

            })
        } else {
            nativeAdContainer.gone()
        }
    }


    /**
     * True at start, set false while an interstitial flow is running, and set back to true when
     * the flow ends by close, failure or lack of network.
     */
    var isClick = true

    /**
     * Loads and shows an interstitial in one step. isClick goes false and app resume is enabled
     * before the request; while the ad is on screen resume is turned off. The context is cast to
     * AppCompatActivity, so callers must pass one.
     */
    fun loadAndShowInter(
        activity: Context, interHolder: InterHolderAdmob, onCloseAndFail: () -> Unit
    ) {

        if (AdmobUtils.isNetworkConnected(activity)) {
            isClick = false


            AppOpenManager.getInstance().isAppResumeEnabled = true


            AdmobUtils.loadAndShowAdInterstitial(activity as AppCompatActivity,
                interHolder,
                object : AdsInterCallBack {

                    // The continuation runs before isClick is reset, so code inside onCloseAndFail
                    // still sees isClick as false.
                    override fun onEventClickAdClosed() {
                        onCloseAndFail()
                        isClick = true
                    }
                    override fun onStartAction() {
                    }
                    override fun onAdShowed() {
                        AppOpenManager.getInstance().isAppResumeEnabled = false
                        // The AdmobUtils dialog is dismissed 800 ms after the ad shows. Handler()
                        // binds to the current thread's looper, and the catch keeps an exception
                        // from creating it from escaping the callback.
                        try {
                            Handler().postDelayed({
                                AdmobUtils.dismissAdDialog()
                            }, 800)
                        } catch (e: Exception) {

                        }
                    }
                    override fun onAdFail(error: String?) {
                        onCloseAndFail()
                        isClick = true


                    }
                    override fun onAdLoaded() {

                    }
                    override fun onPaid(adValue: AdValue?, adsId: String?) {
                        adValue?.let { postRevenueAdjust(it, adsId) }
                    }
                },
                true
            )
        } else {
            // With no network the ad is skipped and the caller continues at once.
            onCloseAndFail()
            isClick = true
        }

    }

    /**
     * Builds and shows the rating dialog, which cannot be cancelled by touching outside it. Any
     * rating tap disables app resume for this activity's class, and a rating of 4 or more also
     * records Common.setRateCount.
     */
    @JvmStatic
    fun showRate(context: Activity) {
        val ratingDialog: RatingDialog = RatingDialog.Builder(context)
            .session(1)
            .date(1)
            .setNameApp(context.getString(R.string.app_name))
            .setIcon(R.drawable.logo2)
            .setEmail("feedback@example.com")
            .ignoreRated(false)
            .isShowButtonLater(true)
            .isClickLaterDismiss(true)
            .setTextButtonLater("Maybe Later")
            .setOnlickMaybeLate {

            }
            .setOnlickRate { rateValue ->
                if (rateValue >= 4) {
                    Common.setRateCount(context)
                }
                AppOpenManager.getInstance().disableAppResumeWithActivity(context.javaClass)
            }
            .ratingButtonColor(R.color.red)
            .build()
        ratingDialog.setCanceledOnTouchOutside(false)
        ratingDialog.show()
    }
    /**
     * Requests a collapsible banner anchored at the bottom of view. When offline, both the
     * container and its divider line are hidden and nothing is requested.
     */
    @JvmStatic
    fun showAdBannerCollapsible(
        activity: Activity,
        bannerHolder: BannerHolder,
        view: ViewGroup,
        line: View
    ) {
        if (!AdmobUtils.isNetworkConnected(activity)) {
            view.gone()
            line.gone()
            return
        }

        AdmobUtils.loadAdBannerCollapsibleReload(activity,
            bannerHolder,
            CollapsibleBanner.BOTTOM,
            view,
            object : AdmobUtils.BannerCollapsibleAdCallback {
                override fun onBannerAdLoaded(adSize: AdSize) {
                    view.visible()
                    line.visible()
                    // The container is resized to the ad's pixel height: a 50 dp banner on a
                    // screen with density 3 gives 150 px, so the view matches the ad that loaded.
                    val layoutParams = view.layoutParams
                    layoutParams.height = adSize.getHeightInPixels(activity)
                    view.layoutParams = layoutParams
                    // Common.checkCMP is set only after a collapsible banner has loaded.
                    Common.checkCMP = true
                }

                override fun onClickAds() {
                }

                // Revenue is reported under the AdView's own ad unit ID.
                override fun onAdPaid(adValue: AdValue, mAdView: AdView) {
                    postRevenueAdjust(adValue, adUnit = mAdView.adUnitId)
                }

                override fun onAdFail(message: String) {
                    view.gone()
                    line.gone()
                }
            })
    }

    /**
     * Plain banner variant taking a raw ad unit string. onLoad leaves visibility unchanged, so the
     * view keeps whatever visibility it had and is hidden only on failure or when offline.
     */
    fun showBanner(
        activity: Activity,
        bannerHolder: String,
        view: ViewGroup,
        line: View
    ) {
        if (!AdmobUtils.isNetworkConnected(activity)) {
            view.gone()
            line.gone()
            return
        }
        AdmobUtils.loadAdBanner(activity,
            bannerHolder,
            view,
            object : AdmobUtils.BannerCallBack {
                override fun onLoad() {}
                // mAdView may be null here, in which case the ad unit is reported as null.
                override fun onPaid(adValue: AdValue?, mAdView: AdView?) {
                    adValue?.let {
                        postRevenueAdjust(it, adUnit = mAdView?.adUnitId)
                    }
                }

                override fun onClickAds() {}
                override fun onFailed(message: String) {
                    view.gone()
                    line.gone()
                }
            })
    }

    /**
     * Preloads an interstitial into the holder for a later show call. All callbacks are empty, and
     * unlike the other entry points there is no network check and no revenue reporting.
     */
    @JvmStatic
    fun loadInter(
        context: Context,
        interHolder: InterHolderAdmob
    ) {
        AdmobUtils.loadAndGetAdInterstitial(context, interHolder, object : AdCallBackInterLoad {
            override fun onEventClickAdClosed() {}
            override fun onAdClosed() {}
            override fun onAdFail(message: String?) {}
            override fun onAdLoaded(interstitialAd: InterstitialAd?, isLoading: Boolean) {}
            override fun onAdShowed() {}
        })
    }

    /**
     * Shows an interstitial through the NotLoadNew call, passing 800 along with the holder. The
     * offline check comes before any state change, and the flag and resume handling mirror
     * loadAndShowInter. The context is cast to Activity.
     */
    @JvmStatic
    fun showInterNotReload(context: Context, interHolder: InterHolderAdmob, onCloseAndFail: () -> Unit) {
        if (!AdmobUtils.isNetworkConnected(context)) {
            onCloseAndFail()
            isClick = true
            return
        }
        isClick = false
        AppOpenManager.getInstance().isAppResumeEnabled = true

        AdmobUtils.showAdInterstitialWithCallbackNotLoadNew(context as Activity,
            interHolder,
            800,
            object : AdsInterCallBack {

                override fun onEventClickAdClosed() {
                    onCloseAndFail()
                    isClick = true
                }

                // Resume is turned off while the ad is on screen, and the AdmobUtils dialog is
                // dismissed 800 ms later; an exception from the Handler is swallowed.
                override fun onAdShowed() {
                    AppOpenManager.getInstance().isAppResumeEnabled = false
                    try {
                        Handler().postDelayed({
                            AdmobUtils.dismissAdDialog()
                        }, 800)
                    }catch (_:Exception){
                    }
                }

                override fun onStartAction() {
                }

                override fun onAdFail(error: String?) {
                    onCloseAndFail()
                    isClick = true
                }

                override fun onAdLoaded() {
                }

                override fun onPaid(adValue: AdValue?, adsId: String?) {
                    adValue?.let { postRevenueAdjust(it, adsId) }
                }
            },
            true
        )
    }



    /**
     * Visibility helpers used by every show method; GONE removes the view from layout, while
     * VISIBLE shows it again.
     */
    fun View.gone() {
        this.visibility = View.GONE
    }

    fun View.visible() {
        this.visibility = View.VISIBLE
    }

    /**
     * Logs eventName with _115 appended, so open_home becomes open_home_115. The calling context's
     * simple class name is attached under the onEvent key, and the same name is echoed to logcat.
     */
    @JvmStatic
    fun logEventFirebase(context: Context, eventName: String) {

        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        bundle.putString(
            "onEvent", context.javaClass.simpleName
        )
        firebaseAnalytics.logEvent(eventName + "_115", bundle)

        Log.d("===Event", eventName + "_115")
    }

    // Reports ad revenue to Adjust, converting micros to currency units
    fun postRevenueAdjust(ad: AdValue, adUnit: String?) {
        val adRevenue = AdjustAdRevenue("admob_sdk")
        // For example, valueMicros 2500 is reported as 0.0025 in the AdValue's currency code.
        adRevenue.setRevenue(ad.valueMicros / 1000000.0, ad.currencyCode)
        // adUnit may be null when a banner callback supplies no AdView.
        adRevenue.setAdRevenueUnit(adUnit)
        Adjust.trackAdRevenue(adRevenue)
    }

    /**
     * Sets count_inter to 1 and zeroes both timeCount and time_for_inter.
     */
    @JvmStatic
    fun resetCount() {
        count_inter = 1
        timeCount = 0
        time_for_inter = 0
    }
}
