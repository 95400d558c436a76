/*
 * Success screen shown after a sound is set, with texts chosen from the "FromSucess" type. Cancel
 * finishes the screen, and "try more" restarts MainActivity in a fresh task. While
 * Common.isShowRate is set and Common.getRateCount is below 1, it shows the rating prompt once and
 * clears the flag. onResume calls enableAppResumeWithActivity for this class.
 */
package com.dalridex.android.music.song.garageringtones.activity

import android.content.Intent
import android.media.RingtoneManager

import com.altevan.ironsourcelib.AppOpenManager
import com.dalridex.android.music.song.garageringtones.R
import com.dalridex.android.music.song.garageringtones.ads.AdsManager
import com.dalridex.android.music.song.garageringtones.databinding.ActivitySuccessfullyBinding
import com.dalridex.android.music.song.garageringtones.utils.Common

class SuccessfullyActivity : BaseActivity<ActivitySuccessfullyBinding>() {
    override fun initView() {
        binding.btnCancel.setOnClickListener { finish() }
        // "FromSucess" defaults to a ringtone. The ringtone, notification and alarm types choose
        // the texts, and any other value keeps the layout's own texts.
        when (intent.getIntExtra("FromSucess", RingtoneManager.TYPE_RINGTONE)) {
            RingtoneManager.TYPE_RINGTONE -> {
                binding.tv2.text = getString(R.string.set_ringtone_successfully)
                binding.btnTrymore.text = getString(R.string.try_more_ringtones)
            }

            RingtoneManager.TYPE_NOTIFICATION -> {
                binding.tv2.text = getString(R.string.set_sms_successfully)
                binding.btnTrymore.text = getString(R.string.try_more_sms)
            }

            RingtoneManager.TYPE_ALARM -> {
                binding.tv2.text = getString(R.string.set_alarm_successfully)
                binding.btnTrymore.text = getString(R.string.try_more_Alarm)
            }
        }

        binding.btnTrymore.setOnClickListener {
            val intent =Intent(this, MainActivity::class.java)
            // NEW_TASK with CLEAR_TASK removes the whole existing task, including this screen, so
            // no finish() call is needed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }

        // The threshold here is below 1, while RingtoneSuccessActivity uses 2. With a count of 0
        // and the flag set, the prompt shows and the flag is cleared, so later success screens
        // skip it. With a count of 1 or more, nothing shows and the flag is left set.
        if (Common.isShowRate && Common.getRateCount(this) < 1 ){
            AdsManager.showRate(this)
            Common.isShowRate = false
        }
    }

    override fun initViewBinding() = ActivitySuccessfullyBinding.inflate(layoutInflater)

    override fun onResume() {
        super.onResume()
        AppOpenManager.getInstance().enableAppResumeWithActivity(SuccessfullyActivity::class.java)
    }

}
