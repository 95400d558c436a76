/*
 * Runs a three-page onboarding pager whose button steps forward and whose back key steps backward.
 * A page-change callback swaps the arrow icon for a text label on the last page, and fills the
 * native ad slot on pages two and three, each only when its remote flag equals "1". Pressing the
 * button on the final page opens MainActivity in a fresh task. initView also preloads the
 * download-music native ad when its own flag is "1".
 */
package com.dalridex.android.music.song.garageringtones.activity.start

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import com.dalridex.android.music.song.garageringtones.R
import com.dalridex.android.music.song.garageringtones.RemoteConfig
import com.dalridex.android.music.song.garageringtones.activity.BaseActivity
import com.dalridex.android.music.song.garageringtones.activity.MainActivity
import com.dalridex.android.music.song.garageringtones.adapter.IntroAdapter
import com.dalridex.android.music.song.garageringtones.ads.AdsManager
import com.dalridex.android.music.song.garageringtones.ads.AdsManager.gone
import com.dalridex.android.music.song.garageringtones.ads.AdsManager.visible
import com.dalridex.android.music.song.garageringtones.databinding.ActivityIntroBinding
import com.dalridex.android.music.song.garageringtones.model.Introduction

class IntroActivity : BaseActivity<ActivityIntroBinding>() {
    private var listIntro: ArrayList<Introduction>? = null
    private var myPageAdapter: IntroAdapter? = null
    override fun initView() {
        // The list is created before createListIntro fills it, so the !! calls there and on the
        // adapter line cannot meet null.
        listIntro = arrayListOf()
        createListIntro()
        myPageAdapter = IntroAdapter(this, listIntro!!)
        binding.vpIntro?.adapter = myPageAdapter
        binding.vpIntro?.alpha = 0.8f
        binding.tvNext.isSelected = true
        binding.layoutButton?.setOnClickListener {
            // The target is the next index. With three pages, index 1 gives 2, which is below
            // itemCount 3, so the pager moves. Index 2 gives 3, which is not below 3, so
            // MainActivity starts instead.
            val position = binding.vpIntro!!.currentItem + 1
            if (position < myPageAdapter!!.itemCount) {
                binding.vpIntro?.apply {
                    currentItem = position
                }
            } else {
                val intent = Intent(this, MainActivity::class.java).apply {
                    // NEW_TASK with CLEAR_TASK empties the current task, so pressing back in
                    // MainActivity does not return to the intro.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                startActivity(intent)
            }
        }

        binding.vpIntro.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Index 0 shows the arrow and hides the ad slot. Index 1 shows the arrow and the
                // NATIVE_INTRO2 ad. Every other index, here only the last page 2, shows the text
                // label and the NATIVE_INTRO3 ad.
                when (position) {
                    0 -> {
                        binding.ivNext.visible()
                        binding.tvNext.gone()
                        binding.flNative.gone()
                    }
                    1 -> {
                        binding.ivNext.visible()
                        binding.tvNext.gone()
                        if (RemoteConfig.NATIVE_INTRO2_1707 == "1") {
                            AdsManager.showNativeSmall(
                                this@IntroActivity,
                                binding.flNative,
                                AdsManager.NATIVE_INTRO2
                            )
                        } else {
                            binding.flNative.gone()
                        }
                    }
                    else -> {
                        binding.ivNext.gone()
                        binding.tvNext.visible()
                        if (RemoteConfig.NATIVE_INTRO3_1707 == "1") {
                            AdsManager.showNativeSmall(
                                this@IntroActivity,
                                binding.flNative,
                                AdsManager.NATIVE_INTRO3
                            )
                        } else {
                            binding.flNative.gone()
                        }
                    }
                }
            }
        })
        if (RemoteConfig.NATIVE_DOWNLOAD_MUSIC_1707 == "1") {
            AdsManager.loadAdsNative(this, AdsManager.NATIVE_DOWNLOAD_MUSIC)
        }
    }

    /**
     * Adds the three pages in a fixed order; the index checks in onPageSelected depend on this
     * order and count.
     */
    private fun createListIntro() {
        listIntro!!.add(
            Introduction(
                this, R.drawable.intro1,
                R.string.intro1, R.drawable.ic_dot_1
            )
        )
        listIntro!!.add(
            Introduction(
                this, R.drawable.intro2,
                R.string.intro2, R.drawable.ic_dot_2
            )
        )
        listIntro!!.add(
            Introduction(
                this, R.drawable.intro3,
                R.string.intro3_new, R.drawable.ic_dot_3
            )
        )

    }

    override fun initViewBinding(): ActivityIntroBinding {
        return ActivityIntroBinding.inflate(layoutInflater)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Steps back one page. From index 0 this gives -1 and the activity finishes. Otherwise the
        // arrow is restored at once, since no earlier page shows the text label.
        val position = binding.vpIntro.currentItem - 1
        if (position < 0) {
            finish()
        } else {
            binding.ivNext.visible()
            binding.tvNext.gone()
            binding.vpIntro.apply {
                currentItem = position
            }
        }
    }
}
