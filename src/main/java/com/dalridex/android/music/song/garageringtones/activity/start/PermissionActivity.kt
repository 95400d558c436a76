/*
 * Shows one of two permission screens chosen by intent extras: storage permission, read through
 * Common.setupPermissions and isPermission, or system write-settings access, read through
 * Settings.System.canWrite. The switch is the only way to ask. Turning it on sets it straight back
 * to off, then starts the request or opens the write-settings screen, and only setUpView turns it
 * on for good. onResume re-reads the real state each time the screen returns, so grants made in
 * system settings show up here. It also re-enables the AppOpenManager resume handling that the
 * switch and the settings dialog disable before leaving the app.
 */
package com.dalridex.android.music.song.garageringtones.activity.start

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.altevan.ironsourcelib.AppOpenManager
import com.dalridex.android.music.song.garageringtones.AudioStream
import com.dalridex.android.music.song.garageringtones.Downloader
import com.dalridex.android.music.song.garageringtones.R
import com.dalridex.android.music.song.garageringtones.activity.BaseActivity
import com.dalridex.android.music.song.garageringtones.activity.MainActivity
import com.dalridex.android.music.song.garageringtones.databinding.ActivityPermissionBinding
import com.dalridex.android.music.song.garageringtones.utils.Common
import com.dalridex.android.music.song.garageringtones.utils.Common.REQUEST_CODE_PERMISION
import com.dalridex.android.music.song.garageringtones.utils.Common.isPermission
import com.dalridex.android.music.song.garageringtones.utils.Common.setupPermissions

class PermissionActivity : BaseActivity<ActivityPermissionBinding>() {

    /**
     * Set from the MAIN_ACTIVITY extra and false when it is absent; decides whether Continue and
     * Back open MainActivity or only finish this screen.
     */
    private var isMain = false
    /**
     * Set from the STORAGE_PERMISSION extra; true selects the storage flow, and false or a missing
     * extra selects the write-settings flow.
     */
    private var isStoragePermission = false

    companion object {
        var isDownloaderPermisstion = false
    }

    override fun initView() {
        isMain = intent.getBooleanExtra("MAIN_ACTIVITY", false)
        isStoragePermission = intent.getBooleanExtra("STORAGE_PERMISSION", false)

        if (isStoragePermission) {
            setupPermissions(this, false)
            if (isPermission) setUpView() else setUpViewNotAllowed()
        } else {
            // In write-settings mode this only swaps the image and text; the allowed or
            // not-allowed look comes from the canWrite check in onResume.
            binding.img.setImageResource(R.drawable.img_permission_2)
            binding.permissionTvContent.text = getString(R.string.write_setting_text)
        }
        Glide.with(this).load(R.raw.gif_click).into(binding.permissionGifClick)

        binding.permissionSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isStoragePermission) {
                if (isChecked && !isPermission) {
                    // The switch goes back to off at once, so a checked switch means a grant has
                    // been confirmed by setUpView, not merely requested.
                    buttonView.isChecked = false
                    setupPermissions(this, true)
                    // Hidden while the request is open; onResume after a grant, or closing the
                    // denial dialog, makes it visible again.
                    binding.parmissionNative.visibility = View.GONE
                }
            } else {
                if (isChecked && !Settings.System.canWrite(this)) {
                    buttonView.isChecked = false
                    // Disabled for this class before leaving for the system screen; onResume
                    // enables it again on return.
                    AppOpenManager.getInstance().disableAppResumeWithActivity(PermissionActivity::class.java)
                    Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).apply {
                        // The package: URI aims the write-settings screen at this app rather than
                        // at the general list.
                        data = Uri.parse("package:" + packageName)
                        startActivity(this)
                    }
                }
            }
        }

        binding.permissionBtnContinue.setOnClickListener {
            // The switch stays checked only after setUpView, so this gate lets the user pass only
            // once the permission is seen as held.
            if (binding.permissionSwitch.isChecked) {
                if (isMain) {
                    Intent(this, MainActivity::class.java).putExtra("ACTIVITY_NAME", "SELECT_AUDIO").apply {
                        startActivity(this)
                    }
                    finish()
                } else {
                    finish()
                }
            } else {
                Toast.makeText(this, getString(R.string.toast_allow_permission), Toast.LENGTH_SHORT).show()
            }
        }
        binding.btnBack.setOnClickListener {
            if (isMain) {
                Intent(this, MainActivity::class.java).apply {
                    // SELECT_AUDIO is added only when isPermission is true; without it
                    // MainActivity is opened with no extra.
                    if (isPermission) putExtra("ACTIVITY_NAME", "SELECT_AUDIO")
                    startActivity(this)
                }
                finish()
            } else {
                finish()
            }
        }

        binding.permissionBtnLate.setOnClickListener {
            // NEW_TASK with CLEAR_TASK drops every activity in the task, so MainActivity starts as
            // the only one.
            Intent(this, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).apply { startActivity(this) }
        }
    }

    override fun initViewBinding(): ActivityPermissionBinding = ActivityPermissionBinding.inflate(layoutInflater)

    override fun onResume() {
        super.onResume()
        AppOpenManager.getInstance().enableAppResumeWithActivity(PermissionActivity::class.java)

        // For example, the user denies, grants storage in app settings and comes back:
        // setupPermissions runs, isPermission is now true, setUpView locks the switch on and the
        // native view returns.
        if (isStoragePermission) {
            setupPermissions(this, false)
            if (isPermission) {
                setUpView()
                binding.parmissionNative.visibility = View.VISIBLE
            } else {
                setUpViewNotAllowed()
            }
        } else {
            if (Settings.System.canWrite(this)) setUpView() else setUpViewNotAllowed()
        }
    }

    private fun setUpView() {
        binding.apply {
            permissionTv.setTextColor(Color.parseColor("#1FCC4F"))
            permissionTv.text = getString(R.string.txt_allowed)
            permissionBtnLate.visibility = View.GONE
            // Disabled once granted, so the switch cannot be turned off here; the permission can
            // only be revoked in system settings.
            permissionSwitch.isEnabled = false
            permissionSwitch.isChecked = true
            permissionGifClick.visibility = View.GONE
        }
    }

    @SuppressLint("ResourceAsColor")
    private fun setUpViewNotAllowed() {
        binding.apply {
            permissionTv.setTextColor(this@PermissionActivity.getColor(R.color.red))
            permissionTv.text = getString(R.string.txt_not_allowed)
            permissionBtnLate.visibility = View.GONE
            permissionSwitch.isEnabled = true
            permissionSwitch.isChecked = false
            permissionGifClick.visibility = View.VISIBLE
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            REQUEST_CODE_PERMISION -> {
                // One entry that is not PERMISSION_GRANTED is enough to show the alert, uncheck
                // the switch and return before setUpView.
                for (grantResult in grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        showPermissonsAlert(this)
                        binding.permissionSwitch.isChecked = false
                        return
                    }
                }
                setUpView()
            }
        }
    }

    /**
     * Offers the app details screen in system settings; any grant made there is picked up by
     * onResume when the user returns.
     */
    private fun showPermissonsAlert(context: Activity) {
        val alertDialog: AlertDialog.Builder = AlertDialog.Builder(context)

        alertDialog.setTitle(context.getString(R.string.txt_permission))
        alertDialog.setMessage(context.getString(R.string.message_dialog_permission))

        alertDialog.setPositiveButton(context.getString(R.string.go_to_setting)) { dialog, which ->
            AppOpenManager.getInstance().disableAppResumeWithActivity(context.javaClass)
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(intent)
            dialog.cancel()
        }

        // Runs on every dismissal, including the cancel after Go to settings, so the native view
        // is shown again either way.
        alertDialog.setOnDismissListener {
            binding.parmissionNative.visibility = View.VISIBLE
        }

        alertDialog.show()
    }

    @SuppressLint("StaticFieldLeak")
    private fun afterPermission() {
        AudioStream.listRingtones(this)
        Handler().post(Runnable {
            Downloader(this, object : Downloader.CustomClick {
                override fun onDone() {
                    Common.isDownloader.value = true
                    isDownloaderPermisstion = true
                }

                override fun onStart() {}

            }).execute()
        })
    }
}
