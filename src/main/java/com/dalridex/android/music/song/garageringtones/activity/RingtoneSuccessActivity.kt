/*
 * Shows a success message chosen by the "RINGTONE" extra, then handles the back-to-home button.
 * The button either goes straight to MainActivity or, while Common.isShowRate is set and
 * Common.getRateCount is below 2, stays on this screen once: it hides layoutNative, calls
 * disableAppResumeWithActivity and clears the flag. onResume calls enableAppResumeWithActivity for
 * this class again, and window focus changes show or hide layoutNative.
 */
package com.dalridex.android.music.song.garageringtones.activity

import android.content.Intent
import android.view.View

import com.altevan.ironsourcelib.AppOpenManager
import com.dalridex.android.music.song.garageringtones.R
import com.dalridex.android.music.song.garageringtones.databinding.ActivityRingtoneSuccessBinding
import com.dalridex.android.music.song.garageringtones.utils.Common

class RingtoneSuccessActivity : BaseActivity<ActivityRingtoneSuccessBinding>() {
    override fun initView() {
        // A missing or unknown extra falls back to the plain ringtone text, the same as
        // "RINGTONE".
        when (intent.getStringExtra("RINGTONE")) {
            "RINGTONE" -> binding.tvContent.text = getString(R.string.set_ringtone_successfully)
            "NOTIFICATION" -> binding.tvContent.text = getString(R.string.set_the_ringtone_as_notification_successfully)
            "ALARM" -> binding.tvContent.text = getString(R.string.set_the_ringtone_as_the_alarm_successfully)
            else -> binding.tvContent.text = getString(R.string.set_ringtone_successfully)
        }

        binding.btnBackToHome.setOnClickListener {
            if (Common.isShowRate) {
                // With a count of 2 or more the tap goes home at once. With 0 or 1 the first tap
                // only clears isShowRate, so the next tap takes the else branch and goes home.
                if (Common.getRateCount(this) >= 2) {
                    startActivity(Intent(applicationContext, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                    // finishAffinity closes this screen and the activities below it in the same
                    // affinity, so back does not return here.
                    finishAffinity()
                } else {
                    binding.layoutNative.visibility = View.GONE
                    AppOpenManager.getInstance().disableAppResumeWithActivity(RingtoneSuccessActivity::class.java)
                    Common.isShowRate = false
                }
            } else {
                startActivity(Intent(applicationContext, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                finishAffinity()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This undoes the disable call made in the click handler each time the screen resumes.
        AppOpenManager.getInstance().enableAppResumeWithActivity(RingtoneSuccessActivity::class.java)
    }

    override fun initViewBinding() = ActivityRingtoneSuccessBinding.inflate(layoutInflater)

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // layoutNative is tied to window focus, so a dialog on top hides it. The GONE set in the
        // click handler is undone the next time focus returns.
        if (hasFocus) {
            binding.layoutNative.visibility = View.VISIBLE
        } else {
            binding.layoutNative.visibility = View.GONE
        }
    }

}
