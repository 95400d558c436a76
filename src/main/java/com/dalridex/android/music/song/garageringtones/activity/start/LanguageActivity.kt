/*
 * Lets the user pick a language from Common's list and stores its index, in one of two modes
 * chosen by the boolean "start" extra. In startup mode the back arrow is hidden, the apply button
 * starts with the disabled background and nothing is selected. Applying saves the choice and opens
 * IntroActivity, behind an interstitial when its flag is "1". In settings mode the saved index is
 * preselected, and applying, the back arrow or the back key return to MainActivity in a fresh
 * task. The position field links the adapter's tap callback to the apply button. The activity also
 * preloads the native ads for intro pages two and three, which IntroActivity shows.
 */
package com.dalridex.android.music.song.garageringtones.activity.start

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.dalridex.android.music.song.garageringtones.R
import com.dalridex.android.music.song.garageringtones.RemoteConfig
import com.dalridex.android.music.song.garageringtones.activity.BaseActivity
import com.dalridex.android.music.song.garageringtones.activity.MainActivity
import com.dalridex.android.music.song.garageringtones.adapter.SwitchLanguageAdapter
import com.dalridex.android.music.song.garageringtones.ads.AdsManager
import com.dalridex.android.music.song.garageringtones.ads.AdsManager.gone
import com.dalridex.android.music.song.garageringtones.databinding.ActivityLanguageBinding
import com.dalridex.android.music.song.garageringtones.model.SelectLanguageModel
import com.dalridex.android.music.song.garageringtones.utils.Common

class LanguageActivity : BaseActivity<ActivityLanguageBinding>() {
    var listLanguage: ArrayList<SelectLanguageModel>? = null
    var languageAdapter: SwitchLanguageAdapter? = null
    /**
     * Holds the selected row index. -1 means none; it is the startup value and makes apply show a
     * toast until a row is tapped.
     */
    var position = -1
    var isSplash = false
    lateinit var frameLayout: FrameLayout
    /**
     * Makes the second native ad load run only on the first tap, and only in startup mode.
     */
    private var isLoadAds = false

    override fun initView() {
        // A missing extra defaults to false, so a plain launch opens settings mode.
        isSplash = intent.getBooleanExtra("start", false)
        binding.tvHeader.isSelected = true
        frameLayout = findViewById(R.id.native_ads)
        listLanguage = Common.getListLangLocation(this)
        if (isSplash) {
            binding.ivBack.visibility = View.GONE
            binding.ivCheck.setBackgroundResource(R.drawable.bg_appply_language_disable)
        } else {
            binding.ivBack.visibility = View.VISIBLE
            position = Common.getLocationPosition(this)
            binding.ivCheck.setBackgroundResource(R.drawable.bg_appply_language)
        }

        // p is the tapped row. The tap is ignored while AdsManager.isClick is false. Otherwise p
        // becomes the selection and the apply button takes its enabled background.
        languageAdapter = SwitchLanguageAdapter(this, listLanguage) { p ->
            if (AdsManager.isClick) {
                position = p
                binding.ivCheck.setBackgroundResource(R.drawable.bg_appply_language)
                // On the first tap in startup mode, a native ad with NATIVE_LANGUAGE_ID2 is loaded
                // into the same container as the initial ad. When the flag is not "1", the
                // container is hidden instead.
                if (isSplash && !isLoadAds) {
                    isLoadAds = true
                    if (RemoteConfig.NATIVE_LANGUAGE_1707 == "1") {
                        AdsManager.loadAndShowNativeNoShimmer(
                            this,
                            AdsManager.NATIVE_LANGUAGE_ID2,
                            binding.nativeAds
                        )
                    } else {
                        binding.nativeAds.gone()
                    }
                }
            }
        }
        binding.rcvLanguage.layoutManager = GridLayoutManager(this, 1)
        binding.rcvLanguage.adapter = languageAdapter
        // Passes the starting selection to the adapter: -1 in startup mode, or the saved index
        // otherwise.
        languageAdapter?.updatePossition(position)

        binding.ivBack.setOnClickListener {
            startMain()
        }
        binding.ivCheck.setOnClickListener {
            if (AdsManager.isClick) {
                // For example, tapping row 3 sets position to 3, which is saved before navigating.
                // With no tap, position stays -1 and only the toast appears.
                if (position != -1) {
                    Common.setLocationPosition(this, position)
                    //Check SplashActivity
                    if (isSplash) {
                        if (RemoteConfig.INTER_LANGUAGE_1707 == "1") {
                            AdsManager.showInterNotReload(this, AdsManager.INTER_LANGUAGE) {
                                // Navigation runs in the interstitial's callback. Calling finish
                                // after starting IntroActivity removes this screen from the back
                                // stack.
                                startActivity(Intent(this, IntroActivity::class.java))
                                finish()
                            }
                        } else {
                            startActivity(Intent(this, IntroActivity::class.java))
                            finish()
                        }
                    } else startMain()
                } else Toast.makeText(this, "Please choose your language!", Toast.LENGTH_SHORT)
                    .show()
            }
        }
        // Startup mode shows the ad through showNativeBtnTop, while settings mode loads and shows
        // it afresh.
        if (isSplash) {
            if (RemoteConfig.NATIVE_LANGUAGE_1707 == "1") {
                AdsManager.showNativeBtnTop(this, binding.nativeAds, AdsManager.NATIVE_LANGUAGE)
            } else {
                binding.nativeAds.gone()
            }
        } else {
            if (RemoteConfig.NATIVE_LANGUAGE_1707 == "1") {
                AdsManager.loadAndShowNative(this, binding.nativeAds, AdsManager.NATIVE_LANGUAGE)
            } else {
                binding.nativeAds.gone()
            }
        }
        if (RemoteConfig.NATIVE_INTRO2_1707 == "1") {
            AdsManager.loadAdsNative(this, AdsManager.NATIVE_INTRO2)
        }
        if (RemoteConfig.NATIVE_INTRO3_1707 == "1") {
            AdsManager.loadAdsNative(this, AdsManager.NATIVE_INTRO3)
        }
    }

    /**
     * In settings mode, the native ad is reloaded each time the screen returns from another
     * activity.
     */
    override fun onRestart() {
        super.onRestart()
        if (!isSplash) {
            if (RemoteConfig.NATIVE_LANGUAGE_1707 == "1") {
                AdsManager.loadAndShowNative(this, binding.nativeAds, AdsManager.NATIVE_LANGUAGE)
            } else {
                binding.nativeAds.gone()
            }

        }
    }

    private fun startMain() {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    override fun initViewBinding(): ActivityLanguageBinding {
        return ActivityLanguageBinding.inflate(layoutInflater)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The default back handling runs first; in settings mode, MainActivity is then started in
        // a fresh task.
        super.onBackPressed()
        if (!isSplash) startMain()
    }
}
