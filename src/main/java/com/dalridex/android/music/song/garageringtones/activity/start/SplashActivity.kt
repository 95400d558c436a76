/*
 * Runs the launch sequence. It resets session counters and clears a media table on first open,
 * then checks the network. With a connection it reads remote config, gathers ad consent and
 * initializes ads, after which it either loads an app-open ad or waits three seconds. Without a
 * connection it waits three seconds. These loading paths end in startLanguageActivity, which opens
 * LanguageActivity and finishes the splash. isLoadAds and the AtomicBoolean keep consent setup and
 * SDK initialization to one run each, even when callbacks fire more than once.
 */
package com.dalridex.android.music.song.garageringtones.activity.start

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import com.altevan.ironsourcelib.AOAManager
import com.altevan.ironsourcelib.AdmobUtils
import com.altevan.ironsourcelib.AppOpenManager
import com.altevan.ironsourcelib.cmp.GoogleMobileAdsConsentManager
import com.google.android.gms.ads.AdValue
import com.dalridex.android.music.song.garageringtones.RemoteConfig
import com.dalridex.android.music.song.garageringtones.activity.BaseActivity
import com.dalridex.android.music.song.garageringtones.ads.AdsManager
import com.dalridex.android.music.song.garageringtones.databinding.ActivitySplashBinding
import com.dalridex.android.music.song.garageringtones.db.MediaDatabase
import com.dalridex.android.music.song.garageringtones.utils.Common
import com.dalridex.android.music.song.garageringtones.utils.SharedPreferencesManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.system.exitProcess

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    /**
     * Guards onComplete so setupCMP starts only on the first remote-config completion.
     */
    private var isLoadAds: Boolean = false
    /**
     * getAndSet checks and marks in one step; the consent callback can call initializeMobileAdsSdk
     * twice, once for an error and once for canRequestAds.
     */
    private var isMobileAdsInitializeCalled = AtomicBoolean(false)
    /**
     * Read from FIRST_OPEN with default true and written false right away, so the table is cleared
     * only on the very first launch.
     */
    var isFirst: Boolean = true
    /**
     * Set when the app-open ad fails, so onResume sends the user on to the language screen if the
     * splash is shown again.
     */
    private var isAOAFaild: Boolean = false

    override fun initView() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // When a launcher MAIN intent reaches a task that already has activities below this one,
        // the splash closes and the existing task stays in front.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action != null && intent.action.equals(
                Intent.ACTION_MAIN
            )
        ) {
            finish()
            return
        }

        isAOAFaild = false
        Common.isShowRate = true
        Common.setLocationPosition(this, 0)
        // Per-session counters restart at zero on each cold start through the splash.
        AdsManager.countInterBackDetail = 0
        AdsManager.countInterSelect = 0

        isFirst = SharedPreferencesManager.getBoolean(this, SharedPreferencesManager.FIRST_OPEN, true)

        if (isFirst) {
            SharedPreferencesManager.setBoolean(this, SharedPreferencesManager.FIRST_OPEN, false)
            MediaDatabase.getInstance(this).mediaClassDao().deleteTable()
        }
        if (AdmobUtils.isNetworkConnected(this)) {
            RemoteConfig.initRemoteConfig(object : RemoteConfig.CompleteListener {
                override fun onComplete() {
                    // Each key is copied into its RemoteConfig field; initializeMobileAdsSdk later
                    // compares these values with "1".
                    RemoteConfig.REMOTE_SPLASH_1707 = RemoteConfig.getValue("REMOTE_SPLASH_1707")
                    RemoteConfig.NATIVE_LANGUAGE_1707 = RemoteConfig.getValue("NATIVE_LANGUAGE_1707")
                    RemoteConfig.INTER_LANGUAGE_1707 = RemoteConfig.getValue("INTER_LANGUAGE_1707")
                    RemoteConfig.NATIVE_INTRO2_1707 = RemoteConfig.getValue("NATIVE_INTRO2_1707")
                    RemoteConfig.NATIVE_INTRO3_1707 = RemoteConfig.getValue("NATIVE_INTRO3_1707")
                    RemoteConfig.REMOTE_BANNER_HOME_1707 = RemoteConfig.getValue("REMOTE_BANNER_HOME_1707")
                    RemoteConfig.INTER_SELECT_1707 = RemoteConfig.getValue("INTER_SELECT_1707")
                    RemoteConfig.INTER_BACK_DETAIL_1707 = RemoteConfig.getValue("INTER_BACK_DETAIL_1707")
                    RemoteConfig.REMOTE_DETAIL_SOUND_1707 = RemoteConfig.getValue("REMOTE_DETAIL_SOUND_1707")
                    RemoteConfig.NATIVE_DOWNLOAD_MUSIC_1707 = RemoteConfig.getValue("NATIVE_DOWNLOAD_MUSIC_1707")
                    RemoteConfig.ONRESUME_1707 = RemoteConfig.getValue("ONRESUME_1707")
                    RemoteConfig.UPDATE_APP_VERSION = RemoteConfig.getValue("UPDATE_APP_VERSION")

                    if (!isLoadAds) {
                        isLoadAds = true
                        setupCMP()
                    }
                }
            })
        } else {
            // Offline fallback: no config or ads, just a 3000 ms pause before the language screen.
            Handler().postDelayed({
            startLanguageActivity()

            }, 3000)
            binding.tvLoading.visibility = View.INVISIBLE

        }
    }

    private fun loadAndShowAOA() {
        binding.tvLoading.visibility = View.VISIBLE
        val aoA = AOAManager(this, AdsManager.AOA_SPLASH, 20000, object : AOAManager.AppOpenAdsListener {
            override fun onAdsLoaded() {}
            // Failure moves on at once and sets isAOAFaild so onResume repeats the move if the
            // activity resumes.
            override fun onAdsFailed(message: String) {

            startLanguageActivity()

                isAOAFaild = true
            }

            override fun onAdsClose() {

            startLanguageActivity()
            }

            override fun onAdPaid(adValue: AdValue, adUnitAds: String) {
                // Paid-ad value and ad unit are passed on to AdsManager.postRevenueAdjust.
                AdsManager.postRevenueAdjust(adValue, adUnitAds)
            }
        })
        aoA.loadAoA()
    }

    override fun initViewBinding(): ActivitySplashBinding = ActivitySplashBinding.inflate(layoutInflater)

    private fun startLanguageActivity() {
        // The start extra is set to true on this path.
        Intent(this, LanguageActivity::class.java).putExtra("start", true).apply {
            startActivity(this)
        }
        finish()
    }

    override fun onBackPressed() {
        // Back ends the whole process with status 0 instead of finishing only this activity.
        exitProcess(0)
    }


    private fun setupCMP() {

        val consentManager = GoogleMobileAdsConsentManager(this)
        // Both checks run, so an error with ads still allowed calls initialization twice; the
        // AtomicBoolean makes the second call return.
        consentManager.gatherConsent { error ->
            if (error != null) {
                initializeMobileAdsSdk()
            }
            if (consentManager.canRequestAds) {
                initializeMobileAdsSdk()
            }
        }



    }

    private fun initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }

        AdmobUtils.initAdmob(this, 10000, false, true)

        // The resume ad is set up only when ONRESUME_1707 is "1" and the device is not on Android
        // 9 (P). SplashActivity itself is excluded from it.
        if (RemoteConfig.ONRESUME_1707 == "1" && Build.VERSION.SDK_INT != Build.VERSION_CODES.P) {
            AppOpenManager.getInstance().init(application, AdsManager.APP_OPEN)
            AppOpenManager.getInstance().setWaitingTime(15000)
            AppOpenManager.getInstance().disableAppResumeWithActivity(SplashActivity::class.java)
        }
        // REMOTE_SPLASH_1707 "1" loads the splash app-open ad; any other value, including an unset
        // one, waits 3000 ms instead.
        if (RemoteConfig.REMOTE_SPLASH_1707.equals("1")) {
            loadAndShowAOA()
        } else {

            Handler().postDelayed({
            startLanguageActivity()
            }, 3000)
            binding.tvLoading.visibility = View.INVISIBLE

        }

        // Language-screen native and interstitial ads load here when their flags are "1",
        // whichever splash branch was taken.
        if (RemoteConfig.NATIVE_LANGUAGE_1707.equals("1")) {
            AdsManager.loadAdsNative(this, AdsManager.NATIVE_LANGUAGE)
        }
        if (RemoteConfig.INTER_LANGUAGE_1707.equals("1")) {
            AdsManager.loadInter(this, AdsManager.INTER_LANGUAGE)
        }
    }

    override fun onResume() {
        super.onResume()
        // Covers a return to the splash after the app-open ad failed; the failure handler has
        // already called startLanguageActivity once.
        if (isAOAFaild) {
            startLanguageActivity()
        }
    }

}
