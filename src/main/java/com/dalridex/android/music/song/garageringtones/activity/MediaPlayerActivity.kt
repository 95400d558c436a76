/*
 * Builds one playback screen. initView resolves the list and the entry, then sets up the banner,
 * the art and a MediaPlayer that starts at once. While the song plays, a Handler on the main
 * looper reposts the progress runnable every 200 ms; showPlaying is the one place that starts or
 * stops that loop. Set-as, download and share all ask savedFile whether a usable file exists yet.
 * The app-open ad on return is turned off just before sharing and turned on again in onResume.
 */
package com.dalridex.android.music.song.garageringtones.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import com.altevan.ironsourcelib.AdmobUtils
import com.altevan.ironsourcelib.AppOpenManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalridex.android.music.song.garageringtones.AssetsDownloader
import com.dalridex.android.music.song.garageringtones.R
import com.dalridex.android.music.song.garageringtones.RemoteConfig
import com.dalridex.android.music.song.garageringtones.StorageConfiguration
import com.dalridex.android.music.song.garageringtones.ads.AdsManager
import com.dalridex.android.music.song.garageringtones.databinding.ActivityMediaPlayerBinding
import com.dalridex.android.music.song.garageringtones.databinding.LayoutDialogDownloadNewBinding
import com.dalridex.android.music.song.garageringtones.db.MediaDatabase
import com.dalridex.android.music.song.garageringtones.model.MediaClass
import com.dalridex.android.music.song.garageringtones.pick_media.MyMediaQuery
import com.dalridex.android.music.song.garageringtones.utils.CONST
import com.dalridex.android.music.song.garageringtones.utils.Common
import com.dalridex.android.music.song.garageringtones.utils.CommonUtilities
import com.dalridex.android.music.song.garageringtones.utils.SharedPreferencesManager
import java.io.File
import java.util.Locale

/**
 * Plays entry POSITION of LIST_RING_TONE and offers set-as, download and share for it. Callers
 * that pass no list name it by ACTIVITY_NAME: a playlist key reads media_table, MY_AUDIO the
 * device's audio, anything else the stored LIST_AUDIO. A bundled ringtone (android.resource path)
 * is set or shared only once downloaded; a device file already is one.
 */
class MediaPlayerActivity : BaseActivity<ActivityMediaPlayerBinding>() {
    /**
     * This is null when MediaPlayer.create could not prepare the source, and again after onDestroy
     * releases it.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * It is set in initView before any click listener is attached, so the buttons never see it
     * uninitialised.
     */
    private lateinit var media: MediaClass
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Moves the slider and the elapsed time with playback while it plays.
     */
    private val progress = object : Runnable {
        override fun run() {
            // Once the player is gone the runnable returns without reposting, which ends the loop.
            val player = mediaPlayer ?: return
            if (player.isPlaying) {
                showPosition(player.currentPosition)
                // It reposts only while playing. After a pause the loop stays stopped until
                // showPlaying(true) posts it again.
                handler.postDelayed(this, 200)
            }
        }
    }

    override fun initViewBinding() = ActivityMediaPlayerBinding.inflate(layoutInflater)

    override fun initView() {
        // The name picks both the fallback list in loadList and the art in initArt.
        val activityName = intent.getStringExtra("ACTIVITY_NAME")
        // A list passed as LIST_RING_TONE always wins; loadList runs only when that extra is
        // absent.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val list = intent.getSerializableExtra("LIST_RING_TONE") as ArrayList<MediaClass>?
            ?: loadList(activityName)
        // POSITION defaults to 0, and an index outside the list throws IndexOutOfBoundsException.
        media = list[intent.getIntExtra("POSITION", 0)]
        binding.nameAudio.text = media.mSongsName
        initBanner()
        initArt(activityName)
        // The player is set up last, after the title, banner and art, because it starts playback
        // at once.
        initPlayer()

        binding.btnBack.setOnClickListener { onBackPressed() }
        // Each set-as button passes its RingtoneManager type together with the message shown when
        // a bundled song has not been saved yet.
        binding.btnRingtone.setOnClickListener {
            setAs(RingtoneManager.TYPE_RINGTONE, R.string.you_should_download_before_set_ringtone)
        }
        binding.btnSms.setOnClickListener {
            setAs(RingtoneManager.TYPE_NOTIFICATION, R.string.you_should_download_before_set_sms)
        }
        binding.btnAlarm.setOnClickListener {
            setAs(RingtoneManager.TYPE_ALARM, R.string.you_should_download_before_set_alarm)
        }
        binding.btnDownload.setOnClickListener { download() }
        binding.btnShare.setOnClickListener { share() }
    }

    /**
     * The list a caller that passes none showed: its playlist rows, the device's audio outside the
     * app's folders (MY_AUDIO), or the bundled list (RINGTONE_FRAGMENT).
     */
    private fun loadList(activityName: String?): ArrayList<MediaClass> {
        // The order of this array fixes the check_box number that each name reads, so reordering
        // it changes which rows each playlist gets.
        val playlists = arrayOf("TRENDING", "MOST_DOWNLOAD", "NEW", "CHRISTMAS", "EDM", "RINGTONE", "SUMMER", "TROPICAL", "BABY")
        // A null activityName is not in the array and falls through to the later cases.
        if (activityName in playlists) {
            // PlayListActivity stores playlist i under check_box i + 2 (TRENDING 2 ... BABY 10).
            return MediaDatabase.getInstance(this).mediaClassDao()
                .getAll(playlists.indexOf(activityName) + 2) as ArrayList<MediaClass>
        }
        if (activityName == "MY_AUDIO") {
            // Songs under this Downloads folder are left out of MY_AUDIO, compared by path prefix.
            val iRingtone = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "I Ringtone"
            ).absolutePath
            // A song is dropped when its parent folder equals the app's save folder, ignoring
            // case. For example, .../Ringtones/CustomRingtones/Foo.mp3 is removed, so songs the
            // app saved do not show up again as device audio.
            return MyMediaQuery.getSongList(this, false, "").filterTo(ArrayList()) {
                !File(it.mPath).parent.equals(StorageConfiguration.getDownloadDirectory().absolutePath, true) &&
                    !it.mPath.startsWith(iRingtone)
            }
        }
        // LIST_AUDIO holds a JSON array of MediaClass. When it is missing or empty, the bundled
        // list from Common.getSongListFromRaw is used instead.
        val json = SharedPreferencesManager.getString(this, SharedPreferencesManager.LIST_AUDIO, "")
        if (json.isNullOrEmpty()) return Common.getSongListFromRaw(this)
        // The TypeToken keeps the generic element type, so Gson builds MediaClass objects rather
        // than maps.
        return Gson().fromJson(json, object : TypeToken<ArrayList<MediaClass>>() {}.type)
    }

    private fun initBanner() {
        // Without a network no banner is requested and the whole banner area is hidden.
        if (AdmobUtils.isNetworkConnected(this)) {
            // A value of "1" shows the collapsible banner, "2" the standard one, and any other
            // value hides the area.
            when (RemoteConfig.REMOTE_DETAIL_SOUND_1707) {
                "1" -> AdsManager.showAdBannerCollapsible(
                    this, AdsManager.BANNER_DETAIL_SOUND_COLLAPSE, binding.banner, binding.bannerLine
                )
                "2" -> AdsManager.showBanner(
                    this, AdsManager.BANNER_DETAIL_SOUND, binding.banner, binding.bannerLine
                )
                else -> binding.layoutBanner.visibility = View.GONE
            }
        } else {
            binding.layoutBanner.visibility = View.GONE
        }
    }

    /**
     * A home category or playlist with its own video loops it silently; any other list shows the
     * animated picture.
     */
    private fun initArt(activityName: String?) {
        // 0 stands for "no video". Names with no entry here, such as MOST_DOWNLOAD or NEW, get the
        // GIF instead.
        val video = when (activityName) {
            "TRENDING" -> R.raw.video_trending
            "CHRISTMAS" -> R.raw.video_christmas
            "EDM" -> R.raw.video_edm
            "RINGTONE" -> R.raw.video_ringtone
            "SUMMER" -> R.raw.video_summer
            "TROPICAL" -> R.raw.video_tropical
            "BABY" -> R.raw.video_baby
            "ANIMAL" -> R.raw.video_animal
            else -> 0
        }
        if (video != 0) {
            binding.layoutGifMediaPlay.visibility = View.GONE
            binding.videoView.visibility = View.VISIBLE
            binding.videoView.setVideoURI(Uri.parse("android.resource://$packageName/$video"))
            // Looping and silence are applied when the video is prepared, so the song playing
            // through MediaPlayer is the only sound.
            binding.videoView.setOnPreparedListener {
                it.isLooping = true
                it.setVolume(0f, 0f)
            }
            binding.videoView.start()
        } else {
            binding.videoView.visibility = View.GONE
            binding.layoutGifMediaPlay.visibility = View.VISIBLE
            Glide.with(this).load(R.raw.gif_media_play).into(binding.gifMediaPlay)
        }
    }

    private fun initPlayer() {
        // The start time reads 00:00 even when the player cannot be created.
        binding.txtStartTime.text = formatTime(0)
        mediaPlayer = MediaPlayer.create(this, Uri.parse(media.mPath))
        // If creation failed, the slider and play button stay unwired and nothing plays, but
        // set-as, download and share still work.
        val player = mediaPlayer ?: return
        binding.txtEndTime.text = formatTime(player.duration)
        binding.slideDuration.valueFrom = 0f
        binding.slideDuration.value = 0f
        // maxOf keeps valueTo above valueFrom (0) even when duration is 0 or -1 for an unknown
        // length.
        binding.slideDuration.valueTo = maxOf(player.duration, 1).toFloat()
        // The fromUser check means only drags seek. Updates made by showPosition move the slider
        // without seeking.
        binding.slideDuration.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                player.seekTo(value.toInt())
                binding.txtStartTime.text = formatTime(value.toInt())
            }
        }
        // At the end the song rewinds to the start and the play icon returns. showPlaying(false)
        // also stops the progress loop.
        player.setOnCompletionListener {
            it.seekTo(0)
            showPosition(0)
            showPlaying(false)
        }
        binding.btnPlay.setOnClickListener {
            // showPlaying reads isPlaying after the toggle, so the icon matches the new state.
            if (player.isPlaying) player.pause() else player.start()
            showPlaying(player.isPlaying)
        }
        player.start()
        showPlaying(true)
    }

    private fun showPosition(position: Int) {
        // The position is clamped to the slider range. For example, a currentPosition of 30 500
        // with valueTo 30 000 sets the slider to 30 000, while the text still shows the real time.
        binding.slideDuration.value = position.coerceIn(0, binding.slideDuration.valueTo.toInt()).toFloat()
        binding.txtStartTime.text = formatTime(position)
    }

    private fun showPlaying(playing: Boolean) {
        binding.btnPlay.setImageResource(if (playing) R.drawable.ic_pause else R.drawable.ic_play)
        if (playing) binding.lotieAudio.playAnimation() else binding.lotieAudio.pauseAnimation()
        // Removing the runnable before posting it keeps repeated calls from running two loops at
        // once.
        handler.removeCallbacks(progress)
        if (playing) handler.post(progress)
    }

    private fun formatTime(millis: Int): String =
        String.format(Locale.US, "%02d:%02d", millis / 60000 % 60, millis / 1000 % 60)

    private fun isBundled() = media.mPath.startsWith("android.resource")

    /**
     * Where a bundled ringtone is saved by download.
     */
    private fun downloadFile() =
        File(StorageConfiguration.getDownloadDirectory(), StorageConfiguration.getName(media.mSongsName))

    /**
     * The file on the device holding this song, or null while a bundled ringtone is not saved.
     */
    private fun savedFile(): File? = if (!isBundled()) File(media.mPath) else downloadFile().takeIf { it.exists() }

    private fun setAs(type: Int, notSaved: Int) {
        // A null file means a bundled song that has not been downloaded yet.
        val file = savedFile()
        if (file == null) {
            Toast.makeText(this, getString(notSaved), Toast.LENGTH_SHORT).show()
            return
        }
        // This makes a copy that points at the file on the device, leaving media and its resource
        // path unchanged.
        val saved = MediaClass().apply {
            mSongsName = media.mSongsName
            mDuration = media.mDuration
            mPath = file.absolutePath
        }
        CommonUtilities.setMedia(type, this, saved, false)
    }

    /**
     * Saves a bundled ringtone once, with the download dialog while it copies; then the file is
     * made known to the media store and DowloadSuccessfulActivity opens with its path.
     */
    private fun download() {
        val saved = savedFile()
        // When a file already exists the copy is skipped, and the song goes straight to scanning
        // and the success screen.
        if (saved != null) {
            openDownloaded(saved)
            return
        }
        val file = downloadFile()
        file.parentFile?.mkdirs()
        val dialogBinding = LayoutDialogDownloadNewBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(dialogBinding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialogBinding.tvContent.text = media.mSongsName
        dialogBinding.progressBar.isIndeterminate = true
        dialogBinding.btnClose.setOnClickListener { dialog.dismiss() }
        try {
            AssetsDownloader.Builder.with(this)
                .setRaw(Uri.parse(media.mPath).lastPathSegment!!.toInt())
                .setDestinationPath(file)
                .setListener(object : AssetsDownloader.CustomClickListener {
                    override fun onStart() {
                        dialog.show()
                    }

                    // The dialog is dismissed only if it is showing, since onStart may not have
                    // shown it.
                    override fun onFinish(bool: Boolean) {
                        if (dialog.isShowing) dialog.dismiss()
                        if (bool) {
                            openDownloaded(file)
                        } else {
                            // The file is deleted after a failed copy so that savedFile, which
                            // only checks that the file exists, does not treat a partial copy as
                            // downloaded.
                            file.delete()
                        }
                    }
                })
                .execute()
        } catch (e: Exception) {
            // If the id cannot be parsed or the copy cannot start, the error is only logged and
            // the user sees no message.
            e.printStackTrace()
        }
    }

    private fun openDownloaded(file: File) {
        // The song's title and duration are passed along with the file to the media scan.
        CommonUtilities.scanFile(this, file, media.mSongsName, media.mDuration)
        startActivity(Intent(this, DowloadSuccessfulActivity::class.java).putExtra("PATH", file.absolutePath))
    }

    private fun share() {
        val file = savedFile()
        if (file == null) {
            Toast.makeText(this, getString(R.string.you_should_download_before_share), Toast.LENGTH_SHORT).show()
            return
        }
        // The authority "<package>.provider" must match a FileProvider the app declares, and the
        // file must lie under one of its paths, or getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(this, "$packageName.provider", file)
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "audio/mp3"
        // The flag lets the receiving app read the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        // Coming back from the other app shows no app-open ad; onResume turns it on again.
        AppOpenManager.getInstance().disableAppResumeWithActivity(MediaPlayerActivity::class.java)
        startActivity(Intent.createChooser(shareIntent, CONST.SHARE_AUDIO_TITLE))
    }

    /**
     * Back shows the interstitial per INTER_BACK_DETAIL_1707: "1" every time, "2" every second
     * and "3" every third back (counted in AdsManager.countInterBackDetail), else never.
     */
    override fun onBackPressed() {
        val every = when (RemoteConfig.INTER_BACK_DETAIL_1707) {
            "1" -> 1
            "2" -> 2
            "3" -> 3
            else -> 0
        }
        // The counter is incremented before the modulo and lives in AdsManager, so it carries
        // across visits. With "2", backs 1 to 4 give counts 1 to 4 and show the ad on 2 and 4.
        // With every at 0, the && skips the increment.
        if (every != 0 && ++AdsManager.countInterBackDetail % every == 0) {
            // The screen closes from the ad's callback, so finish waits for the interstitial.
            AdsManager.loadAndShowInter(this, AdsManager.INTER_BACK_DETAIL) { finish() }
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // This turns the app-open ad back on after share() turned it off.
        AppOpenManager.getInstance().enableAppResumeWithActivity(MediaPlayerActivity::class.java)
    }

    override fun onPause() {
        super.onPause()
        // The player is only paused here, not released. Playback resumes only when the user taps
        // play.
        mediaPlayer?.let {
            if (it.isPlaying) {
                it.pause()
                showPlaying(false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The runnable is removed before the player is released and nulled, so no queued progress
        // update outlives it.
        handler.removeCallbacks(progress)
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
