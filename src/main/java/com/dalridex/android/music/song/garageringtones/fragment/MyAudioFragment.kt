/*
 * Lists the audio files on the device, minus those in the app's download folders, and previews
 * them with one looping player. onCreateView checks storage permission through Common. If it is
 * granted, loadAudio runs an asynchronous MyMediaQuery whose onDone filters the results into
 * deviceArrayList and binds a MyAudioAdapter. The fragment is handed to that adapter as its
 * RingtoneClick, so OnMediaPlay switches or toggles playback in m and OnItemClick opens
 * MediaPlayerActivity. onPause releases a playing m and replaces it, and onDestroy releases it for
 * good.
 */
package com.dalridex.android.music.song.garageringtones.fragment

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dalridex.android.music.song.garageringtones.StorageConfiguration
import com.dalridex.android.music.song.garageringtones.activity.MediaPlayerActivity
import com.dalridex.android.music.song.garageringtones.adapter.MyAudioAdapter
import com.dalridex.android.music.song.garageringtones.databinding.FragmentMyAudioBinding
import com.dalridex.android.music.song.garageringtones.interfaces.RingtoneClick
import com.dalridex.android.music.song.garageringtones.model.MediaClass
import com.dalridex.android.music.song.garageringtones.pick_media.MyMediaQuery
import com.dalridex.android.music.song.garageringtones.utils.Common
import java.io.File

class MyAudioFragment : Fragment(), RingtoneClick {

    lateinit var binding: FragmentMyAudioBinding
    var adapter: MyAudioAdapter? = null
    /**
     * Filled in onDone, and the adapter is built over this same list.
     */
    var deviceArrayList = ArrayList<MediaClass>()
    var m = MediaPlayer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentMyAudioBinding.inflate(layoutInflater)
        binding.fabAdd.visibility = View.GONE
        // isPermission is read right after setupPermissions; without permission the query never
        // runs and only the empty layout shows.
        Common.setupPermissions(requireActivity(), false)
        if (Common.isPermission)
            loadAudio()
        else
            binding.layoutEmpty.visibility = View.VISIBLE
        return binding.root;
    }

    private fun loadAudio() {
        MyMediaQuery(requireActivity(), "audio", object : MyMediaQuery.OnClickListener {
            override fun onStart() {

            }

            override fun onDone(arrayList: ArrayList<MediaClass>) {
                // The query finishes later; a fragment that has left meanwhile shows nothing.
                if (context == null) return
                // Device audio excludes files in the app's download folders
                for (i in arrayList.indices) {
                    // A file is dropped when its parent folder equals the download directory,
                    // ignoring letter case, so files in subfolders of it pass this test.
                    if (!File(arrayList[i].mPath).parent.equals(StorageConfiguration.getDownloadDirectory()
                            .absolutePath, true)
                    ) {
                        // Files that pass the first test are still dropped when their path starts
                        // with the public Downloads/I Ringtone folder.
                        if (!isFileInIRingtoneDirectory( arrayList[i].mPath))
                        deviceArrayList.add(arrayList[i])
                    }
                }

                if (deviceArrayList.size > 0) {
                    adapter = MyAudioAdapter(requireContext(), deviceArrayList, this@MyAudioFragment)
                    binding.rcvMyAudio.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                    binding.rcvMyAudio.adapter = adapter
                    binding.layoutEmpty.visibility = View.GONE
                    binding.rcvMyAudio.visibility = View.VISIBLE
                } else {
                    binding.layoutEmpty.visibility = View.VISIBLE
                }
            }
        }).execute()
    }
    /**
     * A plain prefix test on the absolute path, so files at any depth below that folder count as
     * inside it.
     */
    private fun isFileInIRingtoneDirectory(filePath: String): Boolean {
        val downloadDirPath = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "I Ringtone"
        ).absolutePath
        return filePath.startsWith(downloadDirPath)
    }
    /**
     * Only the position and a source tag are sent, not the list; the host activity is then
     * finished, so back does not return here.
     */
    override fun OnItemClick(position: Int) {
        startActivity(
            Intent(requireContext(), MediaPlayerActivity::class.java)
                .putExtra("ACTIVITY_NAME", "MY_AUDIO")
                .putExtra("POSITION", position)
        )
        requireActivity().finish()
    }

    /**
     * previousPosition -1 means nothing is loaded yet. A new position loads and starts the new
     * path, and the same position toggles pause and resume. For example, previous 2 and position 5
     * pause and reset m, set the new source, prepare it synchronously and start it looping. Any
     * exception is only logged.
     */
    override fun OnMediaPlay(previousPosition: Int, position: Int, path: String) {
        try {
            if (previousPosition != position) {
                if (previousPosition != -1) {
                    m.pause()
                    m.reset()
                }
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

    companion object {
        var m = MediaPlayer()
        var adapter: MyAudioAdapter? = null

        @JvmStatic
        fun newInstance(param1: String, param2: String) = MyAudioFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // A new MediaPlayer replaces the playing one, which is released, and the adapter row is
        // cleared to -1 so no item stays marked as playing.
        if (m.isPlaying) {
            m.pause()
            m.release()
            m = MediaPlayer()
            adapter!!.isPlay = false
            adapter!!.notifyItemChanged(adapter!!.currentPosition)
            adapter!!.currentPosition = -1
        }
    }

    /**
     * Released whatever its state, including a fresh player that never had a source.
     */
    override fun onDestroy() {
        super.onDestroy()
        m.release()
    }
}
