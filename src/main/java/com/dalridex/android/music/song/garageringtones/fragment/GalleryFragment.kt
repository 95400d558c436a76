/*
 * Lists audio files found on the device, plays them in place, and opens a full player on tap. A
 * MyMediaQuery started from onCreateView delivers its results to onDone. onDone drops files in the
 * download directory or under Downloads/I Ringtone, appends the rest to deviceArrayList and shows
 * them through MyAudioAdapter. The adapter calls back through RingtoneClick: OnMediaPlay drives
 * the single MediaPlayer m, and OnItemClick passes through showInter before starting
 * MediaPlayerActivity. mContext is non-null only while attached and guards work that may finish
 * later.
 */
package com.dalridex.android.music.song.garageringtones.fragment

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import com.dalridex.android.music.song.garageringtones.RemoteConfig
import com.dalridex.android.music.song.garageringtones.StorageConfiguration
import com.dalridex.android.music.song.garageringtones.activity.MediaPlayerActivity
import com.dalridex.android.music.song.garageringtones.adapter.MyAudioAdapter
import com.dalridex.android.music.song.garageringtones.ads.AdsManager
import com.dalridex.android.music.song.garageringtones.databinding.FragmentGalleryBinding
import com.dalridex.android.music.song.garageringtones.interfaces.RingtoneClick
import com.dalridex.android.music.song.garageringtones.model.MediaClass
import com.dalridex.android.music.song.garageringtones.pick_media.MyMediaQuery
import com.dalridex.android.music.song.garageringtones.utils.Common
import java.io.File

class GalleryFragment : Fragment(), RingtoneClick {
    /**
     * Built in onDone only once a file passes the filter. onPause dereferences it with !! whenever
     * m is playing.
     */
    var adapter: MyAudioAdapter? = null
    lateinit var binding: FragmentGalleryBinding
    /**
     * Set in onAttach and cleared in onDetach. onCreateView, onDone and OnItemClick check it
     * before touching the view or starting an activity.
     */
    private var mContext: Context? = null
    /**
     * The fragment's one player. OnMediaPlay switches its source, onPause swaps in a new instance,
     * and onDestroy releases it.
     */
    var m: MediaPlayer = MediaPlayer()
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onDetach() {
        super.onDetach()
        mContext = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (context == null || activity == null) {
            return
        }
        if (this.arguments != null) {
        }
    }

    fun newInstance(): GalleryFragment {
        val args = Bundle()
        val fragment = GalleryFragment()
        fragment.arguments = args
        return fragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGalleryBinding.inflate(layoutInflater)
        // In both permission branches the empty layout starts visible, and only onDone hides it
        // once a file is accepted.
        if (mContext != null) {
            Common.setupPermissions(requireActivity(), false)
            if (Common.isPermission) {
                binding.layoutEmpty.visibility = View.VISIBLE
                getArraylist()
            } else {
                binding.layoutEmpty.visibility = View.VISIBLE
            }
        }
        return binding.root
    }

    /**
     * Not cleared in this class. The adapter and the player intent both receive this list, so a
     * row position from the adapter indexes into it.
     */
    var deviceArrayList: ArrayList<MediaClass> = ArrayList()
    private fun getArraylist() {
        val mediaQuery = MyMediaQuery(requireActivity(), "audio", object : MyMediaQuery.OnClickListener {
            override fun onStart() {
            }
            // Returns early if the fragment was detached while the query ran.
            override fun onDone(arrayList: ArrayList<MediaClass>) {
                if (mContext == null) return
                for (i in arrayList.indices) {
                    // The parent directory is compared with the download directory ignoring case,
                    // and the path is also tested against the I Ringtone folder. Example: a file
                    // directly in the download directory is dropped, while one in a Music folder
                    // is kept.
                    if (!File(arrayList[i].mPath).getParent()
                            .equals(StorageConfiguration.getDownloadDirectory().getAbsolutePath(), true) &&
                        !isFileInIRingtoneDirectory(arrayList[i].mPath)
                    ) {
                        deviceArrayList.add(arrayList[i])
                    }
                    // The size check runs inside the loop, so once a file is kept, the adapter is
                    // rebuilt after each later result. Example: with 3 results where only the
                    // first is excluded, the adapter is built twice.
                    if (deviceArrayList.size > 0) {
                        val adapterContext: Context? = context // Lưu context của Fragment
                        if (adapterContext == null) return // Đảm bảo context không phải null
                        if (isAdded && !isDetached && !isRemoving) {
                            adapter = MyAudioAdapter(adapterContext, deviceArrayList, this@GalleryFragment)
                            binding.rcvMyAudio.setLayoutManager(LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false))
                            binding.rcvMyAudio.setAdapter(adapter)
                        }
                        binding.layoutEmpty.visibility = View.GONE
                        binding.rcvMyAudio.visibility = View.VISIBLE
                    } else binding.layoutEmpty.visibility = View.VISIBLE
                }
            }
        })
        // Starts the query, and the results arrive later in onDone.
        mediaQuery.execute()
    }

    override fun onResume() {
        super.onResume()
        if (context == null || activity == null) {
            return
        }
    }

    private fun isFileInIRingtoneDirectory(filePath: String): Boolean {
        // Built each call from the public Downloads directory plus the folder name. The check is a
        // plain string prefix, so a file at any depth below the folder matches.
        val iRingtoneDirPath = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "I Ringtone"
        ).getAbsolutePath()
        return filePath.startsWith(iRingtoneDirPath)
    }

    override fun OnItemClick(position: Int) {

        if (mContext != null) {
            // Nothing opens when AdsManager.isClick is false. Otherwise the player starts only
            // after showInter calls back.
            if (AdsManager.isClick) {
                showInter {
                    // POSITION and LIST_RING_TONE let the player open on the tapped entry of
                    // deviceArrayList. The request code is AdsManager.RELOAD_ADS.
                    startActivityForResult(
                        Intent(
                            mContext,
                            MediaPlayerActivity::class.java
                        ).putExtra("ACTIVITY_NAME", "MY_AUDIO")
                            .putExtra("POSITION", position)
                            .putExtra("LIST_RING_TONE", deviceArrayList)
                            .putExtra(
                                "FROM_GALLERY",
                                true
                            ), AdsManager.RELOAD_ADS
                    )
                }
            }

        }
    }

    private fun showInter(onClose: () -> Unit) {
        // The remote value sets how often an interstitial appears. "1" shows one on every tap,
        // while "2" and "3" show one on every second or third tap, counted in the shared
        // AdsManager.countInterSelect. Any other value calls onClose directly. Example with "3":
        // counts 1 and 2 call onClose at once, and count 3 shows the ad, with onClose running from
        // its callback.
        when (RemoteConfig.INTER_SELECT_1707) {
            "1" -> {
                AdsManager.loadAndShowInter(
                    requireActivity(),
                    AdsManager.INTER_SELECT
                ) {
                    onClose()
                }
            }

            "2" -> {
                AdsManager.countInterSelect += 1
                if (AdsManager.countInterSelect % 2 == 0) {

                    AdsManager.loadAndShowInter(
                        requireActivity(),
                        AdsManager.INTER_SELECT
                    ) {
                        onClose()
                    }
                } else {
                    onClose()
                }

            }

            "3" -> {
                AdsManager.countInterSelect += 1
                if (AdsManager.countInterSelect % 3 == 0) {
                    AdsManager.loadAndShowInter(
                        requireActivity(),
                        AdsManager.INTER_SELECT
                    ) {
                        onClose()
                    }
                } else {
                    onClose()
                }
            }

            else -> {
                onClose()
            }
        }
    }

    override fun OnMediaPlay(previousPosition: Int, position: Int, path: String) {
        try {
            // A different row switches tracks, while tapping the same row again toggles pause and
            // play on the current track.
            if (previousPosition != position) {
                if (previousPosition != -1) {
                    // The playing track is paused, then reset returns the player to idle, which
                    // setDataSource needs once earlier data was set. Both are skipped when
                    // previousPosition is -1.
                    m.pause()
                    m.reset()
                }
                // prepare is synchronous, so start runs only after the file is ready. Any
                // exception, such as one from a bad path, is only logged.
                m.setDataSource(path)
                m.isLooping = true
                m.prepare()
                m.start()
            } else {
                if (m.isPlaying) {
                    m.pause()
                } else {
                    m.start()
                }
            }
        } catch (e: Exception) {
            Log.e("TAG", "OnMediaPlay: " + e.message)
        }
    }

    override fun onPause() {
        super.onPause()
        // Only a playing player is replaced, and a paused one keeps its track.
        if (m.isPlaying) {
            m.pause()
            // Later playback uses a fresh player instance; the paused one is released.
            m.release()
            m = MediaPlayer()
            // The adapter is told playback stopped, and its current row is redrawn before
            // currentPosition is cleared to -1.
            adapter!!.isPlay = false
            adapter!!.notifyItemChanged(adapter!!.currentPosition)
            adapter!!.currentPosition = -1
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases whichever instance m holds at this point, which may be the fresh one onPause
        // created.
        m.release()
    }

    companion object {
        const val TRENDING: String = "TRENDING"
        const val CHRISTMAS: String = "CHRISTMAS"
        const val EDM: String = "EDM"
        const val RINGTONE: String = "RINGTONE"
        const val SUMMER: String = "SUMMER"
        const val TROPICAL: String = "TROPICAL"
        const val BABY: String = "BABY"
        const val ANIMAL: String = "ANIMAL"
        const val MOST_DOWNLOAD: String = "MOST_DOWNLOAD"
        const val NEW: String = "NEW"

        /**
         * Attaches an empty argument bundle. onCreate checks arguments but reads nothing from
         * them.
         */
        fun newInstance(): GalleryFragment {
            val args = Bundle()
            val fragment = GalleryFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
