/*
 * Shows a vertical list of audio items and plays a looping preview of the tapped row. When the
 * view is created, the list is read as JSON from shared preferences under LIST_AUDIO. On the first
 * run, when nothing is stored, the list is built from the raw resources and written back so later
 * runs reuse it. The adapter and the single MediaPlayer live in the companion object, so every
 * instance shares them and they outlive any one view. Row taps arrive through the RingtoneClick
 * callbacks: OnMediaPlay drives the shared player, and OnItemClick may show an interstitial before
 * opening MediaPlayerActivity and finishing the host activity.
 */
package com.dalridex.android.music.song.garageringtones.fragment

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalridex.android.music.song.garageringtones.RemoteConfig
import com.dalridex.android.music.song.garageringtones.StorageConfiguration
import com.dalridex.android.music.song.garageringtones.activity.MediaPlayerActivity
import com.dalridex.android.music.song.garageringtones.adapter.RingtoneAdapter
import com.dalridex.android.music.song.garageringtones.ads.AdsManager
import com.dalridex.android.music.song.garageringtones.databinding.FragmentRingtoneBinding
import com.dalridex.android.music.song.garageringtones.interfaces.RingtoneClick
import com.dalridex.android.music.song.garageringtones.model.MediaClass
import com.dalridex.android.music.song.garageringtones.pick_media.MyMediaQuery
import com.dalridex.android.music.song.garageringtones.utils.Common
import com.dalridex.android.music.song.garageringtones.utils.SharedPreferencesManager
import java.io.File

/**
 * Receives row callbacks from RingtoneAdapter, which is handed this fragment as its listener.
 */
class RingtoneFragment : Fragment(), RingtoneClick {
    lateinit var binding: FragmentRingtoneBinding
    /**
     * Filled only by queryMedia, with items whose parent folder is not the download directory.
     */
    var deviceArrayList: ArrayList<MediaClass> = ArrayList()
    /**
     * Backs the adapter; a stored list replaces this object rather than being appended to it, so
     * the adapter must be built after that step.
     */
    var offlineArrayList: ArrayList<MediaClass> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRingtoneBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listJson: String? = SharedPreferencesManager.getString(
            requireContext(),
            SharedPreferencesManager.LIST_AUDIO,
            null
        )

        // The value is null only when the key was never written; a stored empty list still takes
        // the else branch and shows no rows.
        if (listJson == null) {
            offlineArrayList.addAll(Common.getSongListFromRaw(requireContext()))
            val listData = Gson().toJson(offlineArrayList)
            SharedPreferencesManager.setString(
                requireContext(),
                SharedPreferencesManager.LIST_AUDIO,
                listData
            )
        } else {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // MediaClass objects instead of plain maps.
            val listType = object : TypeToken<List<MediaClass?>?>() {

            }.type
            offlineArrayList = Gson().fromJson(listJson, listType)

        }
        // Posting to this thread's looper defers building the adapter until after onViewCreated
        // returns; the progress bar stays visible until the posted block runs.
        Handler().post {
                adapter = RingtoneAdapter(requireContext(), offlineArrayList, this)
                // A staggered grid with one span lays the rows out as a single vertical column.
                binding.rcvRingtone.layoutManager = StaggeredGridLayoutManager(
                    1,
                    StaggeredGridLayoutManager.VERTICAL
                )
                binding.rcvRingtone.adapter = adapter
                binding.rcvRingtone.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE


        }
    }

    /**
     * Runs MyMediaQuery for audio and splits the results by folder, then rebuilds the adapter from
     * offlineArrayList only.
     */
    private fun queryMedia() {
        MyMediaQuery(requireActivity(), "audio", object : MyMediaQuery.OnClickListener {
            override fun onDone(arrayList: ArrayList<MediaClass>) {
                Log.e("TAG", "onDone: " + arrayList.size)
                for (i in arrayList.indices) {
                    val path = arrayList[i].mPath
                    val folder = StorageConfiguration.getDownloadDirectory()
                    // Compares the file's parent path with the download directory, ignoring case,
                    // so only files directly inside that folder match, not files in its
                    // subfolders.
                    if (File(path).parent.equals(folder.absolutePath, ignoreCase = true)) {
                        offlineArrayList.add(arrayList[i])
                    } else {
                        deviceArrayList.add(arrayList[i])
                    }
                }
                // The query callback can arrive after the fragment has left its activity; this
                // check skips touching the views then, though both lists have already been filled.
                if (isAdded && !isDetached && activity != null) {
                    adapter = RingtoneAdapter(requireActivity(), offlineArrayList, this@RingtoneFragment)
                    binding.rcvRingtone.layoutManager = StaggeredGridLayoutManager(
                        1,
                        StaggeredGridLayoutManager.VERTICAL
                    )
                    binding.rcvRingtone.adapter = adapter
                    binding.rcvRingtone.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE

                }

            }

            override fun onStart() {}
        }).execute()
    }

    /**
     * Does nothing unless AdsManager.isClick is set. The remote value picks how often an
     * interstitial comes before opening the player: "1" on every tap, "2" on every second counted
     * tap, "3" on every third, and any other value never. Each path passes the row position and
     * the caller tag, then finishes the host activity.
     */
    override fun OnItemClick(position: Int) {
        if (AdsManager.isClick) {
            when (RemoteConfig.INTER_SELECT_1707) {
                "1" -> {
                    AdsManager.loadAndShowInter(
                        requireActivity(), AdsManager.INTER_SELECT
                    ) {
                        startActivity(
                            Intent(requireContext(), MediaPlayerActivity::class.java)
                                .putExtra("ACTIVITY_NAME", "RINGTONE_FRAGMENT")
                                .putExtra("POSITION", position)
                        )
                        // Finishing the host right after starting the player means pressing back
                        // in MediaPlayerActivity does not return to this screen.
                        requireActivity().finish()

                    }
                }


                "2" -> {
                    // The counter lives in AdsManager, so it persists beyond this fragment;
                    // starting from 0, successive taps raise it to 1 (no ad), 2 (ad), 3 (no ad), 4
                    // (ad).
                    AdsManager.countInterSelect++
                    if (AdsManager.countInterSelect % 2 == 0) {
                        AdsManager.loadAndShowInter(requireActivity(), AdsManager.INTER_SELECT) {
                            startActivity(
                                Intent(requireContext(), MediaPlayerActivity::class.java)
                                    .putExtra("ACTIVITY_NAME", "RINGTONE_FRAGMENT")
                                    .putExtra("POSITION", position)
                            )
                            requireActivity().finish()
                        }
                    } else {
                        startActivity(
                            Intent(requireContext(), MediaPlayerActivity::class.java)
                                .putExtra("ACTIVITY_NAME", "RINGTONE_FRAGMENT")
                                .putExtra("POSITION", position)
                        )
                        requireActivity().finish()
                    }
                }

                "3" -> {
                    // Starting from 0, the ad shows when the counter reaches 3, 6, 9 and so on;
                    // other taps open the player directly.
                    AdsManager.countInterSelect++
                    if (AdsManager.countInterSelect % 3 == 0) {
                        AdsManager.loadAndShowInter(requireActivity(), AdsManager.INTER_SELECT) {
                            startActivity(
                                Intent(requireContext(), MediaPlayerActivity::class.java)
                                    .putExtra("ACTIVITY_NAME", "RINGTONE_FRAGMENT")
                                    .putExtra("POSITION", position)
                            )
                            requireActivity().finish()
                        }
                    } else {
                        startActivity(
                            Intent(requireContext(), MediaPlayerActivity::class.java)
                                .putExtra("ACTIVITY_NAME", "RINGTONE_FRAGMENT")
                                .putExtra("POSITION", position)
                        )
                        requireActivity().finish()
                    }
                }

                else -> {
                    startActivity(
                        Intent(requireContext(), MediaPlayerActivity::class.java)
                            .putExtra("ACTIVITY_NAME", "RINGTONE_FRAGMENT")
                            .putExtra("POSITION", position)
                    )
                    requireActivity().finish()
                }
            }

        }
    }

    override fun OnMediaPlay(previousPosition: Int, position: Int, path: String) {
        try {

            // Tapping the playing row again toggles pause and resume; tapping another row releases
            // the old player and starts a new looping one for that path.
            if (previousPosition != position) {
                // A value of -1 means no row was playing, which is also the value onPause leaves
                // in the adapter, so there is no old player to reset and release.
                if (previousPosition != -1) {
                    m.reset()
                    m.release()
                }
                m = MediaPlayer.create(requireContext(), Uri.parse(path))
                // Looping keeps the preview repeating until the row is tapped again, another row
                // is tapped, or the fragment pauses.
                m.isLooping = true
                m.start()
            } else {
                if (m.isPlaying) {
                    m.pause()
                } else {
                    m.start()
                }
            }
        } catch (e: Exception) {
            // Any exception from creating or driving the player is only logged, so the tap leaves
            // no visible error.
            Log.e("TAG", "OnMediaPlay: " + e.message)
        }
    }

    override fun onPause() {
        super.onPause()
        // Only a playing player is released here; a paused one stays in m and can be resumed by
        // tapping the same row.
        if (m.isPlaying) {
            m.pause()
            // A fresh idle player replaces the released one, so later isPlaying checks and taps
            // start clean.
            m.release()
            m = MediaPlayer()
            // The adapter is force-unwrapped; it is set once the posted setup in onViewCreated has
            // run.
            adapter!!.isPlay = false
            // The row that was playing is redrawn before currentPosition is reset, so it loses its
            // playing state.
            adapter!!.notifyItemChanged(adapter!!.currentPosition)
            adapter!!.currentPosition = -1
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // As in onPause, the player is released only if it is still playing.
        if (m.isPlaying) {
            m.release()
        }
    }

    companion object {
        /**
         * These fields are shared by all instances and survive the fragment; m starts as an idle
         * player so isPlaying can be read before the first tap.
         */
        var adapter: RingtoneAdapter? = null
        var m: MediaPlayer = MediaPlayer()
        var isLoadRingtone = false

        @JvmStatic
        fun newInstance(param1: String, param2: String) = RingtoneFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }
}
