/*
 * Guides the user to grant the system write-settings permission checked with
 * Settings.System.canWrite. Turning the switch on opens the system page for this package, and 300
 * ms later GuideActivity is started on top. Each onResume re-checks the permission and sets the
 * allowed or not-allowed look. Continue and back both just finish.
 */
package com.dalridex.android.music.song.garageringtones.activity

import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.provider.Settings
import android.content.Intent
import android.view.View
import com.bumptech.glide.Glide
import com.altevan.ironsourcelib.AppOpenManager
import com.dalridex.android.music.song.garageringtones.R
import com.dalridex.android.music.song.garageringtones.databinding.ActivityPermissionSystemBinding

class PermissionSystemActivity : BaseActivity<ActivityPermissionSystemBinding>() {
    override fun initViewBinding(): ActivityPermissionSystemBinding {
        return ActivityPermissionSystemBinding.inflate(layoutInflater)
    }

    override fun initView() {
        Glide.with(this)
            .load(R.raw.gif_click)
            .into(binding.permissionGifClick)

        // The switch is reset at once, so only onResume shows the granted state. That reset calls
        // the listener again with false, which does nothing.
        binding.permissionSwitch.setOnCheckedChangeListener { compoundButton, isCheck ->
            if (isCheck) {
                if (!checkPermissionCanWrite()) {
                    compoundButton.isChecked = false

                    // Turned off before leaving and again in the delayed block, then turned back
                    // on in onResume.
                    AppOpenManager.getInstance()
                        .disableAppResumeWithActivity(PermissionSystemActivity::class.java)
                    val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                    intent.data = Uri.parse("package:" + this.packageName)
                    startActivity(intent)
                    // The no-argument Handler posts to this thread's looper, here the main thread.
                    Handler().postDelayed({

                        AppOpenManager.getInstance()
                            .disableAppResumeWithActivity(PermissionSystemActivity::class.java)
                        startActivity(Intent(this, GuideActivity::class.java))
                    }, 300)
                }
            }
        }
        binding.btnContinue.setOnClickListener {
            finish()
        }
        binding.icBack.setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        AppOpenManager.getInstance().enableAppResumeWithActivity(PermissionSystemActivity::class.java)
        // Re-checked on every resume so that returning from the settings page updates the screen.
        if (checkPermissionCanWrite()) {
            setUpPermissionOnl()
        } else {
            setUpPermissionff()
        }

    }

    private fun checkPermissionCanWrite(): Boolean {
        return Settings.System.canWrite(this)
    }

    private fun setUpPermissionOnl() {
        binding.apply {
            permissionTv.setTextColor(Color.parseColor("#1FCC4F"))
            permissionTv.text = getString(R.string.txt_allowed)
            permissionSwitch.isEnabled = false
            // This fires the listener with true, but canWrite already holds, so nothing is opened.
            permissionSwitch.isChecked = true
            permissionGifClick.visibility = View.GONE
            btnContinue.visibility = View.VISIBLE
        }
    }

    private fun setUpPermissionff() {
        binding.apply {
            permissionTv.setTextColor(getColor(R.color.red))
            permissionTv.text = getString(R.string.txt_not_allowed)
            permissionSwitch.isEnabled = true
            // Fires the listener with false, which does nothing.
            permissionSwitch.isChecked = false
            permissionGifClick.visibility = View.VISIBLE
            btnContinue.visibility = View.GONE
        }
    }
}
