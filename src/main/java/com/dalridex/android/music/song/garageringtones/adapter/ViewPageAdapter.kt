/*
 * Feeds a two-page ViewPager2 from the host activity: page 0 is RingtoneFragment, page 1 is
 * MyAudioFragment.
 */
package com.dalridex.android.music.song.garageringtones.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalridex.android.music.song.garageringtones.fragment.MyAudioFragment
import com.dalridex.android.music.song.garageringtones.fragment.RingtoneFragment

class ViewPageAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {

        return 2

    }

    override fun createFragment(position: Int): Fragment {
        // Any position other than 1 gets a RingtoneFragment.
        return when (position) {
            0 -> RingtoneFragment()
            1 -> MyAudioFragment()
            else -> RingtoneFragment()
        }
    }

}
