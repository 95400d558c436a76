/*
 * Shows one category of audio items in a single-column list and plays a tapped item in place. The
 * category name arrives as the GALLERY_NAME intent extra. setView maps that name to a number from
 * 2 to 10 and loads that number's rows from MediaDatabase. When there are no rows, getAllListAudio
 * builds the list from the JSON saved in shared preferences, stores it and hands it to the
 * adapter. One MediaPlayer field is shared by OnMediaPlay, onPause and onDestroy, and the
 * adapter's isPlay and currentPosition are kept in step with it.
 */
package com.dalridex.android.music.song.garageringtones.activity

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.altevan.ironsourcelib.AppOpenManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalridex.android.music.song.garageringtones.R
import com.dalridex.android.music.song.garageringtones.adapter.RingtoneAdapter
import com.dalridex.android.music.song.garageringtones.databinding.ActivityPlayListBinding
import com.dalridex.android.music.song.garageringtones.db.MediaDatabase
import com.dalridex.android.music.song.garageringtones.interfaces.RingtoneClick
import com.dalridex.android.music.song.garageringtones.model.MediaClass
import com.dalridex.android.music.song.garageringtones.utils.CONST
import com.dalridex.android.music.song.garageringtones.utils.SharedPreferencesManager
import java.util.Random

class PlayListActivity : BaseActivity<ActivityPlayListBinding>(), RingtoneClick {
    var db: MediaDatabase? = null
    var galleryName: String? = null
    var offlineArrayList = ArrayList<MediaClass>()
    var adapter: RingtoneAdapter? = null
    /**
     * The only player for this screen. After release it is replaced with a new object rather than
     * reused, so later calls on m always have an instance.
     */
    var m = MediaPlayer()
    /**
     * These category keys are compared with the GALLERY_NAME extra in setView. Each key selects
     * one number from 2 to 10.
     */
    var TRENDING = "TRENDING"
    var MOST_DOWNLOAD = "MOST_DOWNLOAD"
    var NEW = "NEW"
    var CHRISTMAS = "CHRISTMAS"
    var EDM = "EDM"
    var RINGTONE = "RINGTONE"
    var SUMMER = "SUMMER"
    var TROPICAL = "TROPICAL"
    var BABY = "BABY"
    /**
     * onActivityResult uses this value to pick out the result coming back from
     * MediaPlayerActivity.
     */
    var REQUEST_CODE = 5
    /**
     * ACTIVITY_NAME_PUT holds the category name forwarded to MediaPlayerActivity. ACTIVITY_NAME
     * holds "GALLERY", which is forwarded to MainActivity.
     */
    var ACTIVITY_NAME_PUT: String? = null
    var ACTIVITY_NAME: String? = null
    override fun initView() {
        galleryName = intent.getStringExtra("GALLERY_NAME")
        // Without the extra, no list is loaded and only the back button is wired.
        if (galleryName != null) {
            setView(galleryName!!)
            ACTIVITY_NAME_PUT = galleryName
            ACTIVITY_NAME = "GALLERY"
        }
        binding.btnBack.setOnClickListener {
            startMain()
        }
    }

    /**
     * Every branch has the same shape: set the toolbar image and title, then load rows with
     * getAll(number), or build them when the result is empty. A name that matches no key changes
     * nothing, so no adapter is set and the list stays blank.
     */
    private fun setView(categoryName: String) {
        if (categoryName == TRENDING) {
            binding.bgToolbar.setBackgroundResource(R.drawable.img_trending)
            binding.tvTitle.text = getString(R.string.trending)
            // A non-empty result is shown as stored. getAllListAudio runs only on the first visit
            // to a category, or whenever the stored set for that number is empty.
            offlineArrayList = MediaDatabase.getInstance(this).mediaClassDao().getAll(2) as ArrayList<MediaClass>
            if (offlineArrayList.size == 0) {
                getAllListAudio(2)
            } else {
                setAdapter(offlineArrayList)
            }
        } else if (categoryName == MOST_DOWNLOAD) {
            binding.bgToolbar.setBackgroundResource(R.drawable.img_most_download)
            binding.tvTitle.text = getString(R.string.most_download)
            offlineArrayList = MediaDatabase.getInstance(this).mediaClassDao().getAll(3) as ArrayList<MediaClass>
            if (offlineArrayList.size == 0) {
                getAllListAudio(3)
            } else {
                setAdapter(offlineArrayList)
            }
        } else if (categoryName == NEW) {
            binding.bgToolbar.setBackgroundResource(R.drawable.img_new)
            binding.tvTitle.text = getString(R.string.txt_new)
            offlineArrayList = MediaDatabase.getInstance(this).mediaClassDao().getAll(4) as ArrayList<MediaClass>
            if (offlineArrayList.size == 0) {
                getAllListAudio(4)
            } else {
                setAdapter(offlineArrayList)
            }
        } else if (categoryName == CHRISTMAS) {
            binding.bgToolbar.setBackgroundResource(R.drawable.img_christmas)
            binding.tvTitle.text = getString(R.string.christmas)
            offlineArrayList = MediaDatabase.getInstance(this).mediaClassDao().getAll(5) as ArrayList<MediaClass>
            if (offlineArrayList.size == 0) {
                getAllListAudio(5)
            } else {
                setAdapter(offlineArrayList)
            }
        } else if (categoryName == EDM) {
            binding.bgToolbar.setBackgroundResource(R.drawable.img_edm)
            binding.tvTitle.text = getString(R.string.edm)
            offlineArrayList = MediaDatabase.getInstance(this).mediaClassDao().getAll(6) as ArrayList<MediaClass>
            if (offlineArrayList.size == 0) {
                getAllListAudio(6)
            } else {
                setAdapter(offlineArrayList)
            }
        } else if (categoryName == RINGTONE) {
            binding.bgToolbar.setBackgroundResource(R.drawable.img_ringtone)
            binding.tvTitle.text = getString(R.string.set_ringtone)
            offlineArrayList = MediaDatabase.getInstance(this).mediaClassDao().getAll(7) as ArrayList<MediaClass>
            if (offlineArrayList.size == 0) {
                getAllListAudio(7)
            } else {
                setAdapter(offlineArrayList)
            }
        } else if (categoryName == SUMMER) {
            binding.bgToolbar.setBackgroundResource(R.drawable.img_summer)
            binding.tvTitle.text = getString(R.string.summer)
            offlineArrayList = MediaDatabase.getInstance(this).mediaClassDao().getAll(8) as ArrayList<MediaClass>
            if (offlineArrayList.size == 0) {
                getAllListAudio(8)
            } else {
                setAdapter(offlineArrayList)
            }
        } else if (categoryName == TROPICAL) {
            binding.bgToolbar.setBackgroundResource(R.drawable.img_tropical)
            binding.tvTitle.text = getString(R.string.tropical)
            offlineArrayList = MediaDatabase.getInstance(this).mediaClassDao().getAll(9) as ArrayList<MediaClass>
            if (offlineArrayList.size == 0) {
                getAllListAudio(9)
            } else {
                setAdapter(offlineArrayList)
            }
        } else if (categoryName == BABY) {
            binding.bgToolbar.setBackgroundResource(R.drawable.img_baby)
            binding.tvTitle.text = getString(R.string.baby)
            offlineArrayList = MediaDatabase.getInstance(this).mediaClassDao().getAll(10) as ArrayList<MediaClass>
            if (offlineArrayList.size == 0) {
                getAllListAudio(10)
            } else {
                setAdapter(offlineArrayList)
            }
        }
    }

    // Builds the category list from the stored audio list and saves it to the database
    private fun getAllListAudio(iNum: Int) {
        // The JSON is read with an empty-string default and turned into a list of MediaClass
        // through a Gson TypeToken.
        val json = SharedPreferencesManager.getString(this, SharedPreferencesManager.LIST_AUDIO, "")
        val type = object : TypeToken<List<MediaClass>>() {}.type
        val arrayList: ArrayList<MediaClass> = Gson().fromJson(json, type)
        for (i in arrayList.indices) {
            // Every item is stamped with the category number before any insert. The saved rows
            // then carry the same number that setView later passes to getAll.
            arrayList[i].mCheckBox = iNum
        }
        // Numbers 5 to 10 select items by name from a fixed CONST list. Any other number uses a
        // random pick. From setView, that means 2, 3 and 4.
        when (iNum) {
            5 -> {
                // The outer loop runs over the CONST names, so the result follows CONST order, not
                // the stored order. For example, if CONST.rawNameChristmas has three entries and
                // only the first and third match, offlineArrayList gets those two in that order. A
                // stored item that matches two names is added twice.
                for (i in CONST.rawNameChristmas.indices) {
                    for (j in arrayList.indices) {
                        // Each CONST entry is a string resource id. It is resolved with getString
                        // and compared exactly with mSongsName.
                        if (getString(CONST.rawNameChristmas[i]) == arrayList[j].mSongsName) {
                            offlineArrayList.add(arrayList[j])
                        }
                    }
                }
                MediaDatabase.getInstance(this).mediaClassDao().insertList(offlineArrayList)
            }

            6 -> {
                for (i in CONST.rawNameEDM.indices) {
                    for (j in arrayList.indices) {
                        if (getString(CONST.rawNameEDM[i]) == arrayList[j].mSongsName) {
                            offlineArrayList.add(arrayList[j])
                        }
                    }
                }
                MediaDatabase.getInstance(this).mediaClassDao().insertList(offlineArrayList)
            }

            7 -> {
                for (i in CONST.rawNameRingtone.indices) {
                    for (j in arrayList.indices) {
                        if (getString(CONST.rawNameRingtone[i]) == arrayList[j].mSongsName) {
                            offlineArrayList.add(arrayList[j])
                        }
                    }
                }
                MediaDatabase.getInstance(this).mediaClassDao().insertList(offlineArrayList)
            }

            8 -> {
                for (i in CONST.rawNameSummer.indices) {
                    for (j in arrayList.indices) {
                        if (getString(CONST.rawNameSummer[i]) == arrayList[j].mSongsName) {
                            offlineArrayList.add(arrayList[j])
                        }
                    }
                }
                MediaDatabase.getInstance(this).mediaClassDao().insertList(offlineArrayList)
            }

            9 -> {
                for (i in CONST.rawNameTropical.indices) {
                    for (j in arrayList.indices) {
                        if (getString(CONST.rawNameTropical[i]) == arrayList[j].mSongsName) {
                            offlineArrayList.add(arrayList[j])
                        }
                    }
                }
                MediaDatabase.getInstance(this).mediaClassDao().insertList(offlineArrayList)
            }

            10 -> {
                for (i in CONST.rawNameBaby.indices) {
                    for (j in arrayList.indices) {
                        if (getString(CONST.rawNameBaby[i]) == arrayList[j].mSongsName) {
                            offlineArrayList.add(arrayList[j])
                        }
                    }
                }
                MediaDatabase.getInstance(this).mediaClassDao().insertList(offlineArrayList)
            }

            else -> {
                // This case replaces offlineArrayList instead of appending to it.
                offlineArrayList = getRandomRingtoneList(arrayList)
                MediaDatabase.getInstance(this).mediaClassDao().insertList(offlineArrayList)
            }
        }
        // The adapter is built from whatever was collected. An empty list is shown as an empty
        // screen.
        setAdapter(offlineArrayList)
    }

    private fun getRandomRingtoneList(
        arrayList: ArrayList<MediaClass>
    ): ArrayList<MediaClass> {
        // The pick works on a copy, so the caller's list keeps all its items.
        val remaining = ArrayList(arrayList)
        val picked = ArrayList<MediaClass>()
        val random = Random()
        // This draws at most 10 items and never repeats one, because each drawn item is removed
        // from remaining. With 25 items the result has 10 entries. With 4 items it has all 4 in
        // random order.
        while (picked.size < 10 && remaining.isNotEmpty()) {
            val index = random.nextInt(remaining.size)
            picked.add(remaining[index])
            remaining.removeAt(index)
        }
        return picked
    }

    private fun setAdapter(array: ArrayList<MediaClass>) {
        // A new adapter is created on each call, so calling this again from onActivityResult
        // resets the adapter's play state.
        adapter = RingtoneAdapter(this, array, this)
        // One vertical span gives a single-column list.
        binding.rcvRingtone.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        binding.rcvRingtone.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // AppOpenManager receives this activity's class on every resume.
        AppOpenManager.getInstance().enableAppResumeWithActivity(PlayListActivity::class.java)
    }

    override fun onPause() {
        super.onPause()
        // Cleanup runs only while audio is playing. A paused player is left as it is.
        if (m.isPlaying) {
            m.release()
            m = MediaPlayer()
            adapter!!.isPlay = false
            // The row is redrawn before currentPosition is cleared, because notifyItemChanged
            // needs the old position. Setting -1 makes the next tap count as a new item in
            // OnMediaPlay.
            adapter!!.notifyItemChanged(adapter!!.currentPosition)
            adapter!!.currentPosition = -1
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released here even when it is idle.
        m.release()
    }

    override fun initViewBinding(): ActivityPlayListBinding {
        return ActivityPlayListBinding.inflate(layoutInflater)
    }

    override fun OnItemClick(position: Int) {
        val intent = Intent(this, MediaPlayerActivity::class.java)
        // The player screen receives the category name and the tapped position, and is started for
        // a result under REQUEST_CODE.
        intent.putExtra("ACTIVITY_NAME", ACTIVITY_NAME_PUT)
        intent.putExtra("POSITION", position)
        startActivityForResult(intent, REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            // This reads the extra again from the intent that launched this activity, not from
            // data, and repeats the setup from initView. The category's rows are reloaded from the
            // database into a new adapter.
            galleryName = intent.getStringExtra("GALLERY_NAME")
            if (galleryName != null) {
                setView(galleryName!!)
                ACTIVITY_NAME_PUT = galleryName
                ACTIVITY_NAME = "GALLERY"
            }
        }
    }

    private fun startMain() {
        startActivity(
            Intent(
                this,
                MainActivity::class.java
            ).putExtra("ACTIVITY_NAME", ACTIVITY_NAME)
        )
        // The activity finishes after starting MainActivity, so it does not stay on the back
        // stack.
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The default back handling runs first, then MainActivity is started with ACTIVITY_NAME.
        super.onBackPressed()
        startMain()
    }

    override fun OnMediaPlay(previousPosition: Int, position: Int, path: String) {
        try {
            // Tapping a different row switches tracks. Tapping the same row toggles playback. For
            // example, after row 1, tapping row 3 (previous 1, position 3) resets and releases the
            // old player and starts a new looping one for row 3. Tapping row 3 again (3, 3) pauses
            // it, and a further tap resumes it.
            if (previousPosition != position) {
                // A previous position of -1 means no earlier track was started, so there is no
                // player from a prior tap to release.
                if (previousPosition != -1) {
                    m.reset()
                    m.release()
                }
                m = MediaPlayer.create(this, Uri.parse(path))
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
            // Any failure to create or control the player is only logged, and m keeps whatever it
            // held at that point.
            Log.e("TAG", "OnMediaPlay: " + e.message)
        }
    }
}
