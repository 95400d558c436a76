/*
 * Shows a guide screen that closes when the user taps anywhere on its root view or on the cancel
 * icon.
 */
package com.dalridex.android.music.song.garageringtones.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.altevan.ironsourcelib.AppOpenManager
import com.dalridex.android.music.song.garageringtones.databinding.ActivityGuideBinding

class GuideActivity : AppCompatActivity() {

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate.
     */
    private val binding: ActivityGuideBinding by lazy {
        ActivityGuideBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Passes this class to AppOpenManager's disableAppResumeWithActivity.
        AppOpenManager.getInstance().disableAppResumeWithActivity(GuideActivity::class.java)
        binding.root.setOnClickListener {
            finish()
        }
        binding.icCancel.setOnClickListener {
            finish()
        }
    }
}
