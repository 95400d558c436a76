/*
 * Lets the user pick audio files from the device to add to the stored list, with looping previews.
 * initView shows a loading dialog that cannot be cancelled and loads the stored items from
 * getAll(1) into roomArrayList. It then runs MyMediaQuery, whose onDone filters the results,
 * builds the adapter and dismisses the dialog. The check button inserts every item whose mCheckBox
 * is 1 and returns to MainActivity. One shared MediaPlayer, m, plays previews through OnMediaPlay
 * and is released in onPause while playing.
 */
package com.dalridex.android.music.song.garageringtones.activity

import android.content.Intent
import android.media.MediaPlayer
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.dalridex.android.music.song.garageringtones.R
import com.dalridex.android.music.song.garageringtones.StorageConfiguration
import com.dalridex.android.music.song.garageringtones.adapter.SelectAudioAdapter
import com.dalridex.android.music.song.garageringtones.databinding.ActivitySelectAudioBinding
import com.dalridex.android.music.song.garageringtones.db.MediaDatabase
import com.dalridex.android.music.song.garageringtones.interfaces.RingtoneClick
import com.dalridex.android.music.song.garageringtones.model.MediaClass
import com.dalridex.android.music.song.garageringtones.pick_media.MyMediaQuery

import io.github.rupinderjeet.kprogresshud.KProgressHUD

import java.io.File

class SelectAudioActivity : BaseActivity<ActivitySelectAudioBinding>(), RingtoneClick, MediaPlayer.OnCompletionListener{
    /**
     * This stays null unless onDone finds at least one item to show. The player only starts from
     * an adapter callback, which lets onPause use !! on it.
     */
    var adapter: SelectAudioAdapter? = null
    var loading: KProgressHUD? = null

    /**
     * Holds every filtered device file, including ones already stored. The shown list is a shallow
     * copy holding the same MediaClass objects, so a check flag set on a shown item is visible
     * when the check button scans this list.
     */
    var deviceArrayList: ArrayList<MediaClass> = ArrayList()
    var roomArrayList: ArrayList<MediaClass> = ArrayList()

    /**
     * Replaced with a new instance after release in onPause, because a released MediaPlayer cannot
     * be used again.
     */
    var m: MediaPlayer = MediaPlayer()

    override fun initView() {

        loading = KProgressHUD.create(this)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setAnimationSpeed(2)
            .setLabel(getString(R.string.ringtone_is_loading))
            .setDetailsLabel(getString(R.string.please_wait))
            .setCancellable(false)
            .setDimAmount(0.5f)
            .show()

        roomArrayList =
            MediaDatabase.getInstance(this).mediaClassDao()
                .getAll(1) as ArrayList<MediaClass>

        // This must come after roomArrayList is filled, because onDone compares against it.
        queryAudio()
        binding.btnBack.setOnClickListener { startMain() }

        binding.btnCheck.setOnClickListener {
            val size = deviceArrayList.size
            var checkedCount = 0
            // Each checked item is inserted once per tap. For example, 3 checked items give 3
            // inserts and then startMain. 0 checked items shows a toast and stays on this screen.
            for (j in 0 until size) {
                if (deviceArrayList[j].mCheckBox == 1) {
                    checkedCount++
                    MediaDatabase.getInstance(this).mediaClassDao().insert(deviceArrayList[j])
                }
            }
            if (checkedCount == 0) {
                Toast.makeText(this, getString(R.string.toast_pic), Toast.LENGTH_SHORT).show()
            } else {
                startMain()
            }
        }
    }

    private fun queryAudio() {
        MyMediaQuery(
            this,
            "audio",
            object : MyMediaQuery.OnClickListener {
                override fun onStart() {}
                override fun onDone(arrayList: ArrayList<MediaClass>) {
                    // Only the direct parent folder is compared, ignoring case, so files in
                    // subfolders of that directory are kept unless they are under the "I Ringtone"
                    // path.
                    for (i in arrayList.indices) {
                        // Skip files in the app's own download and ringtone folders
                        if (!File(arrayList[i].mPath).parent.equals(StorageConfiguration.getDownloadDirectory().absolutePath, ignoreCase = true)
                            && !isFileInIRingtoneDirectory(arrayList[i].mPath)
                        ) {
                            deviceArrayList.add(arrayList[i])
                        }
                    }

                    // Removals go to this copy so the index loops below over deviceArrayList are
                    // not shifted.
                    val copyDeviceArrayList = ArrayList(deviceArrayList)

                    for (j in deviceArrayList.indices) {
                        for (k in roomArrayList.indices) {
                            // All three fields must match, so a file with the same _ID but a new
                            // path or name is still offered.
                            if (deviceArrayList[j]._ID == roomArrayList[k]._ID && (deviceArrayList[j].mPath == roomArrayList[k].mPath && deviceArrayList[j].mSongsName == roomArrayList[k].mSongsName)
                            ) {
                                copyDeviceArrayList.remove(deviceArrayList[j])
                            }
                        }
                    }

                    // Reached when every file was filtered out or is already stored.
                    if (copyDeviceArrayList.size == 0) {
                        binding.layoutEmpty.visibility = View.VISIBLE
                        binding.btnCheck.visibility = View.GONE
                        binding.rcvSelectAudio.visibility = View.GONE
                    } else {
                        adapter = SelectAudioAdapter(this@SelectAudioActivity, copyDeviceArrayList, this@SelectAudioActivity)
                        binding.rcvSelectAudio.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                        binding.rcvSelectAudio.adapter = adapter
                        binding.layoutEmpty.visibility = View.GONE
                        binding.rcvSelectAudio.visibility = View.VISIBLE
                    }
                    // The dialog is dismissed in both branches.
                    loading!!.dismiss()
                }
            }).execute()
    }

    private fun isFileInIRingtoneDirectory(filePath: String): Boolean {
        val path = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "I Ringtone"
        ).absolutePath
        // This is a prefix match, so files nested at any depth below "I Ringtone" are excluded.
        return filePath.startsWith(path)
    }

    private fun startMain() {
        startActivity(Intent(this, MainActivity::class.java).putExtra("ACTIVITY_NAME", "SELECT_AUDIO"))
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super finishes this activity first, then MainActivity is started with the same extra as
        // the back button.
        startMain()
    }

    override fun onPause() {
        super.onPause()
        // A paused player is left as it is; only an actively playing one is torn down.
        if (m.isPlaying) {
            m.release()
            m = MediaPlayer()
            adapter!!.isPlay = false
            // Redraws the row that was playing, then -1 marks that no row is current.
            adapter!!.notifyItemChanged(adapter!!.currentPosition)
            adapter!!.currentPosition = -1
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        m.release()
    }

    override fun initViewBinding() = ActivitySelectAudioBinding.inflate(layoutInflater)

    override fun onCompletion(mp: MediaPlayer?) {}

    override fun OnItemClick(position: Int) {}

    /**
     * For a different row, the old source is reset only if a row was active, then the new path is
     * loaded, looped and started. For the same row, play and pause toggle. For example, (-1,3)
     * loads row 3, (3,3) pauses, (3,3) resumes, and (3,5) resets and loads row 5.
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
                // prepare() is synchronous and runs on the calling thread.
                m.prepare()
                m.start()
            } else if (m.isPlaying) {
                m.pause()
            } else {
                m.start()
            }
        } catch (e: Exception) {
            // Any failure is only logged, and the adapter state is left unchanged.
            Log.e("TAG", "OnMediaPlay: ${e.message}")
        }
    }
}
