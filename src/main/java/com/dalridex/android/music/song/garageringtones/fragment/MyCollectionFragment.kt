/*
 * Shows the audio files that sit directly in the app's download directory and previews them with
 * one looping player. The attached Context is kept in mContext from onAttach to onDetach, and the
 * query callback and item clicks do nothing once it is null. getAudioDowloaded runs an
 * asynchronous MyMediaQuery from onCreateView when permission is already held. It runs again on
 * every onResume after rechecking permission, and each run rebuilds the adapter. The fragment is
 * the adapter's RingtoneClick: OnMediaPlay drives m, and OnItemClick passes through showInter
 * before starting MediaPlayerActivity for a result.
 */
package com.dalridex.android.music.song.garageringtones.fragment

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dalridex.android.music.song.garageringtones.RemoteConfig
import com.dalridex.android.music.song.garageringtones.StorageConfiguration
import com.dalridex.android.music.song.garageringtones.activity.MediaPlayerActivity
import com.dalridex.android.music.song.garageringtones.adapter.MyAudioAdapter
import com.dalridex.android.music.song.garageringtones.ads.AdsManager
import com.dalridex.android.music.song.garageringtones.databinding.FragmentMyCollectionBinding
import com.dalridex.android.music.song.garageringtones.interfaces.RingtoneClick
import com.dalridex.android.music.song.garageringtones.model.MediaClass
import com.dalridex.android.music.song.garageringtones.pick_media.MyMediaQuery
import com.dalridex.android.music.song.garageringtones.utils.Common
import java.io.File

class MyCollectionFragment : Fragment(), RingtoneClick {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onDetach() {
        super.onDetach()
        mContext = null
    }
    lateinit var binding: FragmentMyCollectionBinding
    var adapter: MyAudioAdapter? = null
    /**
     * Set in onAttach and cleared in onDetach; a non-null value tells asynchronous callbacks that
     * the fragment is still attached.
     */
    private var mContext: Context? = null

    var m: MediaPlayer = MediaPlayer()
    /**
     * Replaced only when a query finds files, so a query that finds none leaves the previous list
     * here.
     */
    var dowloadedArrayList: ArrayList<MediaClass> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (context != null && activity != null)
            if (arguments != null) {
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyCollectionBinding.inflate(layoutInflater)
        // On first display, both this call and the one in onResume start a query when permission
        // is held; each onDone rebuilds the list.
        if (mContext != null && Common.isPermission)
            getAudioDowloaded()
        return binding.root;
    }

    override fun onResume() {
        super.onResume()
        if (context != null && activity != null) {
            if (mContext != null) {
                // Permission is rechecked on each resume, so a permission granted while away leads
                // to a query on return.
                Common.setupPermissions(requireActivity(), false)
                if (Common.isPermission) {
                    getAudioDowloaded()
                } else {
                    binding.layoutEmpty.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                }
            }
        }
    }

    private fun getAudioDowloaded() {
        MyMediaQuery(requireActivity(), "audio", object : MyMediaQuery.OnClickListener {
            override fun onStart() {

            }

            override fun onDone(arrayList: ArrayList<MediaClass>) {
                if (mContext != null) {
                    val temp: ArrayList<MediaClass> = ArrayList()
                    for (i in arrayList.indices) {
                        // Keeps only files whose parent folder equals the download directory,
                        // ignoring letter case; files in its subfolders are left out.
                        if (File(arrayList[i].mPath).parent.equals(
                                StorageConfiguration.getDownloadDirectory().absolutePath, true)
                        ) {
                            temp.add(arrayList[i])
                        }
                    }
                    // Both branches hide the progress bar; with no files the list is hidden and
                    // the empty layout shown.
                    if (temp.size != 0) {
                        binding.layoutEmpty.visibility = View.GONE
                        // The list on screen is what OnItemClick sends to the player.
                        dowloadedArrayList = temp
                        // A new adapter replaces any earlier one on every query.
                        adapter = MyAudioAdapter(mContext!!, temp, this@MyCollectionFragment)
                        binding.rcvMyAudio.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                        binding.rcvMyAudio.adapter = adapter
                        binding.progressBar.visibility = View.GONE
                        binding.rcvMyAudio.visibility = View.VISIBLE
                    } else {
                        binding.rcvMyAudio.visibility = View.GONE
                        binding.layoutEmpty.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE

                    }
                }
            }
        }).execute()
    }

    override fun OnItemClick(position: Int) {
        // Clicks are ignored while detached or while AdsManager.isClick is false.
        if (mContext==null || !AdsManager.isClick){
            return
        }

        // Navigation runs inside onClose, so it waits for showInter; the whole list travels as an
        // extra, and RELOAD_ADS is the request code.
        showInter {
            startActivityForResult(
                Intent(mContext, MediaPlayerActivity::class.java)
                    .putExtra("ACTIVITY_NAME", "MY_COLLECTION")
                    .putExtra("POSITION", position)
                    .putExtra("LIST_RING_TONE", dowloadedArrayList),
                AdsManager.RELOAD_ADS
            )
        }

    }
    // Remote config chooses whether the interstitial shows on every, every 2nd or every 3rd selection
    private fun showInter( onClose:()->Unit) {
        // countInterSelect is held in AdsManager, so it keeps counting across fragment instances.
        // With "2" and a counter starting at 0, four clicks raise it to 1, 2, 3 and 4, and the ad
        // is tried on the 2nd and 4th. With "3", it is tried on the 3rd and 6th. Any other value
        // skips the ad and calls onClose at once.
        when (RemoteConfig.INTER_SELECT_1707){
            "1" ->  AdsManager.loadAndShowInter(requireActivity(), AdsManager.INTER_SELECT){
                onClose()
            }
            "2" -> {
                AdsManager.countInterSelect++
                if(AdsManager.countInterSelect % 2 == 0){
                    AdsManager.loadAndShowInter(requireActivity(), AdsManager.INTER_SELECT){
                        onClose()
                    }
                }else{
                    onClose()
                }
            }
            "3" -> {
                AdsManager.countInterSelect++
                if(AdsManager.countInterSelect % 3 == 0){
                    AdsManager.loadAndShowInter(requireActivity(), AdsManager.INTER_SELECT){
                        onClose()
                    }
                }else{
                    onClose()
                }
            }
            else -> {
                onClose()
            }
        }
    }
    /**
     * Same switching rule as in MyAudioFragment: -1 means nothing is loaded, and another position
     * resets m and starts the new path looping. The same position toggles pause and resume, and
     * failures are only logged.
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
        @JvmStatic
        fun newInstance() = MyCollectionFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (m.isPlaying) {
            m.pause()
            // The playing instance is released and swapped for a new one, and the adapter's
            // current row is cleared to -1.
            m.release()
            m = MediaPlayer()
            adapter!!.isPlay = false
            adapter!!.notifyItemChanged(adapter!!.currentPosition)
            adapter!!.currentPosition = -1
        }
    }

    /**
     * Releases m on the way out, whether it is playing or not.
     */
    override fun onDestroy() {
        super.onDestroy()
        m.release()
    }
}
