/*
 * Runs the main screen, where a three-tab bottom bar swaps fragments into fragment_container and
 * keeps tvHeader in step with the selected tab. initView picks the starting fragment from the
 * ACTIVITY_NAME extra, shows a banner chosen by a remote config value and may show an update
 * dialog. The gallery tab needs audio read permission. Without it, the bar is moved back to the
 * tab recorded in tabSelected and a request with code 125 is made. onRequestPermissionsResult then
 * opens the gallery once the permission is held.
 */
package com.dalridex.android.music.song.garageringtones.activity

import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.altevan.ironsourcelib.AdmobUtils
import com.altevan.ironsourcelib.AppOpenManager
import com.dalridex.android.music.song.garageringtones.BuildConfig
import com.dalridex.android.music.song.garageringtones.R
import com.dalridex.android.music.song.garageringtones.RemoteConfig
import com.dalridex.android.music.song.garageringtones.activity.start.LanguageActivity
import com.dalridex.android.music.song.garageringtones.activity.start.SplashActivity
import com.dalridex.android.music.song.garageringtones.ads.AdsManager
import com.dalridex.android.music.song.garageringtones.databinding.ActivityMainBinding
import com.dalridex.android.music.song.garageringtones.fragment.GalleryFragment
import com.dalridex.android.music.song.garageringtones.fragment.HomeFragment
import com.dalridex.android.music.song.garageringtones.fragment.MyCollectionFragment
import com.dalridex.android.music.song.garageringtones.utils.Common
import java.util.concurrent.atomic.AtomicBoolean
import nl.joery.animatedbottombar.AnimatedBottomBar

class MainActivity : BaseActivity<ActivityMainBinding>() {
    /**
     * Index of the last tab whose fragment the tab listener or the permission result loaded.
     * setTabSelected2 uses it to move the bar back when the gallery tab is refused.
     */
    var tabSelected = 0
    /**
     * Read by initializeMobileAdsSdk, which returns at once while this is true.
     */
    private var isMobileAdsInitializeCalled = AtomicBoolean(false)
    /**
     * Holds the ACTIVITY_NAME extra, which decides the starting fragment and tab.
     */
    private var ActivityName: String? = null

    override fun initViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // RemoteConfig.UPDATE_APP_VERSION must parse as an Int, or toInt throws. The dialog shows
        // only when online and the value is above the version code, e.g. "116" shows it and "115"
        // does not.
        if (AdmobUtils.isNetworkConnected(this) && BuildConfig.VERSION_CODE < RemoteConfig.UPDATE_APP_VERSION.toInt()) {
            showDialogNewVersion()
        }
        // The stored position must be a valid index into the location list, or the lookup throws;
        // the flag of that entry becomes the language button icon.
        val model = Common.getListLocation(this)[Common.getLocationPosition(this)]
        binding.btnLanguage.setImageResource(model.flag)

        // Starts the language screen for a result under the request code AdsManager.RELOAD_ADS.
        binding.btnLanguage.setOnClickListener {
            startActivityForResult(
                Intent(this, LanguageActivity::class.java), AdsManager.RELOAD_ADS
            )
        }

        // "1" gives a collapsible banner and "2" a standard one. Any other value leaves the layout
        // untouched, while being offline hides the whole layoutBanner.
        if (AdmobUtils.isNetworkConnected(this)) {
            var value = RemoteConfig.REMOTE_BANNER_HOME_1707
            if (value == "1") {
                AdsManager.showAdBannerCollapsible(
                    this,
                    AdsManager.BANNER_HOME_COLLAPSE,
                    binding.banner,
                    binding.bannerLine
                )
            } else if (value == "2") {
                AdsManager.showBanner(
                    this,
                    AdsManager.BANNER_HOME,
                    binding.banner,
                    binding.bannerLine
                )
            }

        } else {
            binding.layoutBanner.visibility = View.GONE
        }
        ActivityName = intent.getStringExtra("ACTIVITY_NAME")
        if (ActivityName != null) {
            // An unknown non-null value matches no branch, so no fragment is loaded and no tab is
            // selected. Unlike the tab listener, "GALLERY" here loads the gallery without a
            // permission check.
            when (ActivityName) {
                "RINGTONE_FRAGMENT" -> {
                    // This branch and the "SELECT_AUDIO" one differ only in the flag passed to
                    // HomeFragment.newInstance.
                    loadFragment(HomeFragment.newInstance(false))
                    binding.bottomBar.selectTabAt(0, true)
                    binding.tvHeader.text = getString(R.string.ringtone_for_android)
                }

                "SELECT_AUDIO" -> {
                    loadFragment(HomeFragment.newInstance(true))
                    binding.bottomBar.selectTabAt(0, true)
                    binding.tvHeader.text = getString(R.string.ringtone_for_android)
                }

                "GALLERY" -> {
                    loadFragment(GalleryFragment.newInstance())
                    binding.bottomBar.selectTabAt(1, true)
                    binding.tvHeader.text = getString(R.string.my_gallery)
                }

                "LANGUAGE_ACTIVITY" -> {
                    loadFragment(MyCollectionFragment.newInstance())
                    binding.bottomBar.selectTabAt(2, true)
                    binding.tvHeader.text = getString(R.string.tabs_my_collection)
                }
            }
        } else {
            // With no extra, the screen opens on the home tab with its header.
            binding.tvHeader.text = getString(R.string.ringtone_for_android)
            loadFragment(HomeFragment())
            binding.bottomBar.selectTabAt(0, true)
        }

        // The listener is set after the initial selectTabAt calls above, so those calls are made
        // before it is attached.
        binding.bottomBar.setOnTabSelectListener(object : AnimatedBottomBar.OnTabSelectListener {
            override fun onTabSelected(
                lastIndex: Int,
                lastTab: AnimatedBottomBar.Tab?,
                newIndex: Int,
                newTab: AnimatedBottomBar.Tab,
            ) {
                when (newIndex) {
                    0 -> {
                        tabSelected = 0
                        loadFragment(HomeFragment())
                        binding.tvHeader.text = getString(R.string.ringtone_for_android)
                    }

                    1 -> {
                        // The gallery opens only if audio permission is already held. Otherwise
                        // the highlight goes back to the previous tab and the permission is
                        // requested.
                        if (Common.checkPermissionAudio(this@MainActivity)) {
                            tabSelected = 1
                            loadFragment(GalleryFragment().newInstance())
                            binding.tvHeader.text = getString(R.string.my_gallery)
                        } else {
                            // setTabSelected2 has branches only for 0 and 2, which matches
                            // tabSelected never being set to 1 without the gallery loading.
                            setTabSelected2(tabSelected)
                            requestPermissionAudio()
                        }
                    }

                    2 -> {
                        tabSelected = 2
                        loadFragment(MyCollectionFragment())
                        binding.tvHeader.text = getString(R.string.tabs_my_collection)
                    }
                }
            }

            // Reselecting the current tab only logs and reloads nothing.
            override fun onTabReselected(index: Int, tab: AnimatedBottomBar.Tab) {
                Log.e("TAG", "Reselected index: $index, title: ${tab.title}")
            }

        })
    }

    /**
     * Builds a non-cancelable update dialog whose button opens this package's store page. It first
     * turns off AppOpenManager resume handling for MainActivity, and onResume turns it back on.
     */
    private fun showDialogNewVersion() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_newversion)
        val btnOk: TextView = dialog.findViewById(R.id.btn_update)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog_confirm)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Neither back nor an outside tap dismisses it, and the button does not dismiss it either.
        dialog.setCancelable(false)
        dialog.show()
        btnOk.setOnClickListener {
            AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity::class.java)
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id="
                            + this@MainActivity.packageName)
                )
                // Restricting the intent to the Play Store package makes startActivity throw
                // ActivityNotFoundException when that app is absent, which sends control to the
                // browser fallback.
                intent.setPackage("com.android.vending")
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                this@MainActivity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id="
                                + this@MainActivity.packageName + "&hl=it")
                    )
                )
            }
        }
    }


    /**
     * When saved state is restored, SplashActivity is started with CLEAR_TASK and NEW_TASK, which
     * clears this task so the app starts again from the splash screen.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        Intent(this, SplashActivity::class.java).run {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            this@MainActivity.startActivity(this)
        }
    }


    /**
     * Moves the bar and header back to tab 0 or 2, and does nothing for any other value.
     */
    private fun setTabSelected2(tab: Int) {
        when (tab) {
            0 -> {
                binding.bottomBar.selectTabAt(0, true)
                binding.tvHeader.text = getString(R.string.ringtone_for_android)
            }

            2 -> {
                binding.bottomBar.selectTabAt(2, true)
                binding.tvHeader.text = getString(R.string.tabs_my_collection)
            }

        }
    }


    private fun initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.get()) {
            return
        }
    }

    /**
     * Replaces whatever fragment is in the container. commit() is applied asynchronously, and a
     * null argument throws at the !! operator.
     */
    private fun loadFragment(fragment: Fragment?) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment!!)
        transaction.commit()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // If any result is denied, the alert is shown once and the loop stops. An empty
        // grantResults, as with a cancelled request, passes without an alert.
        if (requestCode == Common.REQUEST_CODE_PERMISION) {
            for (i in grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    Common.showPermissonsAlert(this)
                    return
                }
            }

        } else if (requestCode == 125) {
            // Code 125 comes from requestPermissionAudio. This branch re-checks the real
            // permission rather than grantResults, then opens the gallery the same way the tab
            // listener does.
            if (!Common.checkPermissionAudio(this)) Common.showPermissonsAlert(this) else {
                Common.isPermission = true
                binding.bottomBar.selectTabAt(1, true)
                tabSelected = 1
                loadFragment(GalleryFragment().newInstance())
                binding.tvHeader.text = getString(R.string.my_gallery)
            }
        }
    }

    fun requestPermissionAudio() {
        // On Android 13 and later, READ_MEDIA_AUDIO is requested. Older versions request the two
        // storage permissions, and both paths use code 125.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.READ_MEDIA_AUDIO,
                ), 125
            )
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                ), 125
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Undoes the disable done before leaving for the store page.
        AppOpenManager.getInstance().enableAppResumeWithActivity(MainActivity::class.java)
    }

    override fun onRestart() {
        // Runs the banner choice from initView again each time the activity comes back from being
        // stopped.
        super.onRestart()
        if (AdmobUtils.isNetworkConnected(this)) {
            var value = RemoteConfig.REMOTE_BANNER_HOME_1707
            if (value == "1") {
                AdsManager.showAdBannerCollapsible(
                    this,
                    AdsManager.BANNER_HOME_COLLAPSE,
                    binding.banner,
                    binding.bannerLine
                )
            } else if (value == "2") {
                AdsManager.showBanner(
                    this,
                    AdsManager.BANNER_HOME,
                    binding.banner,
                    binding.bannerLine
                )
            }
        } else {
            binding.layoutBanner.visibility = View.GONE
        }
    }

}
