/*
 * Shows the result screen for the audio file named by the PATH extra and lets the user apply it
 * with three buttons. Each button checks the write-settings permission. If it is granted, the
 * button looks up the file's MediaStore id and passes it as a string to
 * CommonUtilities.setMediaV2. If not, it opens PermissionActivity and remembers the chosen type in
 * TYPE, which onActivityResult uses once the permission is granted. TYPE is carried across
 * recreation through the saved-instance bundle, and the IS_SETTING extra chooses between two
 * layout arrangements.
 */
package com.dalridex.android.music.song.garageringtones.activity

import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import com.dalridex.android.music.song.garageringtones.R
import com.dalridex.android.music.song.garageringtones.activity.start.PermissionActivity
import com.dalridex.android.music.song.garageringtones.databinding.ActivityDowloadSuccessfullyBinding
import com.dalridex.android.music.song.garageringtones.utils.CommonUtilities

/**
 * Sets the file from the "PATH" extra as ringtone, notification or alarm
 * (RingtoneManager's TYPE_RINGTONE, TYPE_NOTIFICATION or TYPE_ALARM).
 */
class DowloadSuccessfulActivity : BaseActivity<ActivityDowloadSuccessfullyBinding>() {
    /**
     * Must be present before any button is tapped, because every use dereferences it with !!.
     */
    private var path: String? = null
    /**
     * Holds the requested type only on the permission route. It stays null until a button is
     * tapped while write permission is missing.
     */
    private var TYPE: Int? = null
    /**
     * Request code that onActivityResult matches before acting.
     */
    private val REQUEST_PERMISSION = 189
    override fun initView() {
        path = intent.getStringExtra("PATH")
        // When this is true, the success GIF is hidden and the scroll view's top margin is set
        // from the _80sdp dimension.
        if (intent.getBooleanExtra("IS_SETTING", false)) {
            binding.layoutGifSuccess.visibility = View.GONE
            val layoutParams = binding.scrollView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = resize(this, 80)
            binding.scrollView.layoutParams = layoutParams
        } else {
            // Cloning layout_2 first keeps its existing constraints, so only the scroll view's
            // bottom changes: it is pinned to the banner's top with zero margin.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.layout2)
            constraintSet.connect(
                R.id.scroll_view,
                ConstraintSet.BOTTOM,
                R.id.layout_banner,
                ConstraintSet.TOP,
                0
            )
            constraintSet.applyTo(binding.layout2) // This will apply the new constraints to layout_2
        }
        binding.btnBack.setOnClickListener { finish() }
        binding.btnRingtone.setOnClickListener {
            if (!Settings.System.canWrite(this)) {
                startActivityForResult(
                    Intent(this, PermissionActivity::class.java),
                    REQUEST_PERMISSION
                )
                // Setting TYPE after the launch call still works, because the result is delivered
                // only after this click handler has returned.
                TYPE = RingtoneManager.TYPE_RINGTONE
            } else {
                CommonUtilities.setMediaV2(
                    RingtoneManager.TYPE_RINGTONE,
                    this,
                    getAudioIdFromPath(this,path!!).toString(),
                    false
                )
            }
        }

        binding.btnAlarm.setOnClickListener { if (!Settings.System.canWrite(this)) {
                startActivityForResult(
                    Intent(this, PermissionActivity::class.java),
                    REQUEST_PERMISSION
                )
                TYPE = RingtoneManager.TYPE_ALARM
            } else {
                CommonUtilities.setMediaV2(
                    RingtoneManager.TYPE_ALARM,
                    this, getAudioIdFromPath(this,path!!).toString(), false
                )
            }
        }

        binding.btnNotification.setOnClickListener { if (!Settings.System.canWrite(this)) {
            startActivityForResult(
                Intent(this, PermissionActivity::class.java),
                REQUEST_PERMISSION
            )
            TYPE = RingtoneManager.TYPE_NOTIFICATION
        } else {
            CommonUtilities.setMediaV2(
                RingtoneManager.TYPE_NOTIFICATION, this,
                getAudioIdFromPath(this,path!!).toString(), false
            )
        }
        }
    }


    /**
     * Queries external audio for the row whose DATA column equals the path and returns the first
     * match's _ID. It returns -1 when no row matches or the query returns null, so an unindexed
     * path reaches setMediaV2 as "-1".
     */
    private fun getAudioIdFromPath(context: Context, audioFilePath: String): Long {
        val projection = arrayOf(MediaStore.Audio.Media._ID)
        val selection = MediaStore.Audio.Media.DATA + "=?"
        val selectionArgs = arrayOf(audioFilePath)
        var audioId = -1L

        val cursor = context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null
        )
        cursor?.use {
            if (it.moveToFirst()) {
                audioId = it.getLong(it.getColumnIndex(MediaStore.Audio.Media._ID))
            }
        }
        cursor?.close()
        return audioId
    }

    /**
     * Builds a dimen resource name from dp (80 becomes "_80sdp") and returns that resource's pixel
     * size. If getIdentifier finds no such resource it returns 0, and this method then returns 100
     * pixels.
     */
    private fun resize(context: Context, dp: Int): Int {
        val resName = "_" + dp + "sdp"
        val resourceId = context.resources
            .getIdentifier(resName, "dimen", context.packageName)
        return if (resourceId != 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            100
        }
    }

    /**
     * Acts only on its own request code and only if the permission is now granted. If the
     * permission is still missing, nothing is applied and the user must tap again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PERMISSION) {
            if (Settings.System.canWrite(this)) {
                CommonUtilities.setMediaV2(
                    TYPE!!, this, getAudioIdFromPath(this,path!!).toString(),
                    false
                )
            }
        }
    }

    // The pending TYPE outlives a recreation while the permission screen is up.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        TYPE?.let { outState.putInt("TYPE", it) }
    }

    /**
     * Restores only when the key was saved, so a TYPE that was null stays null.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        if (savedInstanceState.containsKey("TYPE")) TYPE = savedInstanceState.getInt("TYPE")
    }

    /**
     * Called by BaseActivity.onCreate before initView.
     */
    override fun initViewBinding(): ActivityDowloadSuccessfullyBinding {
        return ActivityDowloadSuccessfullyBinding.inflate(layoutInflater)
    }
}
