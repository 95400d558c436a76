/*
 * Exercises MainActivity's gallery and collection tabs, PlayListActivity, SelectAudioActivity and
 * AudioActivity's cutter against a fixed set of audio files and the media table. setUp empties the
 * table and writes four clips: Bird and Wolf in Music, Dog in the app's download folder, Lion in
 * Downloads/I Ringtone, so each screen's expected list shows which folders it reads. rows binds
 * every adapter position into a new holder, so rows off screen are counted too, and filled and
 * opened poll the main looper with waitFor until a background query or the failing interstitial
 * has let the result through. Players are checked through their Robolectric shadows, with END
 * marking a released player.
 */
package com.dalridex.android.music.song.garageringtones

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dalridex.android.music.song.garageringtones.activity.AudioActivity
import com.dalridex.android.music.song.garageringtones.activity.MainActivity
import com.dalridex.android.music.song.garageringtones.activity.MediaPlayerActivity
import com.dalridex.android.music.song.garageringtones.activity.PlayListActivity
import com.dalridex.android.music.song.garageringtones.activity.SelectAudioActivity
import com.dalridex.android.music.song.garageringtones.db.MediaDatabase
import com.dalridex.android.music.song.garageringtones.model.MediaClass
import com.dalridex.android.music.song.garageringtones.utils.CONST
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import nl.joery.animatedbottombar.AnimatedBottomBar
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MediaListsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every use goes through MediaDatabase.getInstance.
     */
    private val dao get() = MediaDatabase.getInstance(app).mediaClassDao()

    @Before
    fun setUp() {
        device.Phone.install()
        dao.deleteTable() // as the first open does
        // The phone's audio: two songs, one ringtone the app saved, one in the adapters' download folder.
        put(R.raw.bird, File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "Bird.mp3"))
        put(R.raw.wolf, File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "Wolf.mp3"))
        put(R.raw.dog, File(StorageConfiguration.getDownloadDirectory(), "Dog.mp3"))
        put(R.raw.lion, File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "I Ringtone/Lion.mp3"))
    }

    private fun put(raw: Int, file: File) {
        file.parentFile!!.mkdirs()
        file.writeBytes(app.resources.openRawResource(raw).use { it.readBytes() })
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns the first non-null value; 200 polls 50 ms apart give about ten seconds before it
     * fails.
     */
    private fun <T : Any> waitFor(get: () -> T?): T {
        repeat(200) { idle(); get()?.let { return it }; Thread.sleep(50) }
        throw AssertionError("timed out")
    }

    /** Every row of a list, as its adapter binds it. */
    @Suppress("UNCHECKED_CAST")
    private fun rows(list: RecyclerView): List<View> {
        // Every holder is created with view type 0 and each row gets a new holder, so rows do not
        // share views.
        val a = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until a.itemCount).map { a.createViewHolder(list, 0).apply { a.bindViewHolder(this, it) }.itemView }
    }

    private fun names(list: RecyclerView, id: Int = R.id.tv_name) = rows(list).map { it.findViewById<TextView>(id).text.toString() }

    /** The list with that id once its rows have come. */
    private fun filled(screen: Activity, id: Int) = waitFor { screen.findViewById<RecyclerView>(id)?.takeIf { it.adapter != null } }

    private fun main(tab: String?) = Robolectric.buildActivity(
        MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("ACTIVITY_NAME", tab)
    ).setup().get()

    /** The screen the app opened last, once the failing interstitial has let it through. */
    private fun opened() = waitFor { shadowOf(app).nextStartedActivity }

    /**
     * The player receives its list as a Serializable extra; POSITION indexes into it.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun Intent.list() = getSerializableExtra("LIST_RING_TONE") as ArrayList<MediaClass>

    private fun grantAudio() = shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)

    @Test
    fun galleryShowsTheDeviceAudioOutsideTheAppFoldersAfterThePermission() {
        val main = main(null)
        val bar = main.findViewById<AnimatedBottomBar>(R.id.bottom_bar)
        // Without the audio permission, choosing the gallery tab requests it and the bar goes back
        // to Home.
        bar.selectTabAt(1, false)
        idle()
        assertEquals(listOf(Manifest.permission.READ_MEDIA_AUDIO), shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
        assertEquals(0, bar.selectedIndex)

        grantAudio()
        // Robolectric does not answer the request, so the grant is delivered by calling
        // onRequestPermissionsResult directly.
        main.onRequestPermissionsResult(125, arrayOf(Manifest.permission.READ_MEDIA_AUDIO), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val list = filled(main, R.id.rcv_my_audio)
        assertEquals(1, bar.selectedIndex)
        assertEquals(app.getString(R.string.my_gallery), main.findViewById<TextView>(R.id.tvHeader).text)
        // Only the two files in Music: Dog in the app's folder and Lion in I Ringtone are left
        // out.
        assertEquals(listOf("Bird", "Wolf"), names(list))

        rows(list)[1].performClick()
        val player = opened()
        assertEquals(MediaPlayerActivity::class.java.name, player.component!!.className)
        assertEquals("MY_AUDIO", player.getStringExtra("ACTIVITY_NAME"))
        assertEquals("Wolf", player.list()[player.getIntExtra("POSITION", -1)].mSongsName)
    }

    @Test
    fun myCollectionShowsTheSavedRingtonesAndOpensTheTappedOneAfterAQueryAgain() {
        grantAudio()
        val screen = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        val main = screen.get()
        main.findViewById<AnimatedBottomBar>(R.id.bottom_bar).selectTabAt(2, false)
        val list = filled(main, R.id.rcv_my_audio)
        assertEquals(app.getString(R.string.tabs_my_collection), main.findViewById<TextView>(R.id.tvHeader).text)
        // My collection lists only the app's download folder, which holds Dog.
        assertEquals(listOf("Dog"), names(list))

        rows(list)[0].performClick()
        val player = opened()
        assertEquals("MY_COLLECTION", player.getStringExtra("ACTIVITY_NAME"))
        assertEquals("Dog", player.list()[player.getIntExtra("POSITION", -1)].mSongsName)

        // Another ringtone saved meanwhile; coming back queries again.
        put(R.raw.goat, File(StorageConfiguration.getDownloadDirectory(), "Cat.mp3"))
        // Pausing and resuming makes the tab query the folder again.
        screen.pause().resume()
        // The list is polled until the new query has replaced it with Cat and Dog in that order.
        waitFor { names(list).takeIf { it == listOf("Cat", "Dog") } }
        for ((row, name) in listOf("Cat", "Dog").withIndex()) {
            rows(list)[row].performClick()
            val opened = opened()
            assertEquals(name, opened.list()[opened.getIntExtra("POSITION", -1)].mSongsName)
        }

        // Both deleted from outside the app; the stale rows go with them.
        StorageConfiguration.getDownloadDirectory().listFiles()!!.forEach { it.delete() }
        screen.pause().resume()
        waitFor { main.findViewById<View>(R.id.layout_empty).takeIf { it.visibility == View.VISIBLE } }
        // With no saved ringtones the empty layout replaces the list.
        assertEquals(View.GONE, list.visibility)
    }

    @Test
    fun playlistStoresItsCategoryOnFirstOpenPlaysAPreviewAndOpensThePlayer() {
        val home = main(null) // Home saves the bundled list the playlists read
        waitFor { home.findViewById<ViewPager2>(R.id.vpRingtone).adapter }
        val christmas = CONST.rawNameChristmas.map { app.getString(it) }

        fun open() = Robolectric.buildActivity(
            PlayListActivity::class.java, Intent(app, PlayListActivity::class.java).putExtra("GALLERY_NAME", "CHRISTMAS")
        ).setup().get()
        // The first open stores the Christmas picks in the media table, read back through
        // getAll(5).
        open()
        assertEquals(christmas, dao.getAll(5).map { it.mSongsName })
        val p = open() // now from media_table, not stored twice
        assertEquals(christmas, dao.getAll(5).map { it.mSongsName })
        assertEquals(app.getString(R.string.christmas), p.findViewById<TextView>(R.id.tv_title).text)
        val list = p.findViewById<RecyclerView>(R.id.rcv_ringtone)
        assertEquals(christmas, names(list))

        // Play on a row starts its preview and a second tap pauses it; play on another row
        // releases the first player and starts a new one.
        val row = rows(list)[1]
        row.findViewById<View>(R.id.btn_play).performClick()
        assertTrue(p.m.isPlaying)
        row.findViewById<View>(R.id.btn_play).performClick()
        assertFalse(p.m.isPlaying)
        val first = p.m
        rows(list)[2].findViewById<View>(R.id.btn_play).performClick()
        assertTrue(p.m.isPlaying)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).state)

        // Tapping the row itself opens the player at that row's position.
        row.performClick()
        val player = shadowOf(app).nextStartedActivity
        assertEquals(MediaPlayerActivity::class.java.name, player.component!!.className)
        assertEquals("CHRISTMAS", player.getStringExtra("ACTIVITY_NAME"))
        assertEquals(1, player.getIntExtra("POSITION", -1))

        // Back returns to Main on the gallery tab.
        p.findViewById<View>(R.id.btn_back).performClick()
        assertEquals("GALLERY", shadowOf(app).nextStartedActivity.getStringExtra("ACTIVITY_NAME"))
    }

    @Test
    fun selectAudioStoresTheTickedRows() {
        fun open() = Robolectric.buildActivity(SelectAudioActivity::class.java, Intent(app, SelectAudioActivity::class.java)).setup().get()
        val s = open()
        val list = filled(s, R.id.rcv_select_audio)
        // Bird and Wolf are offered; the files in app folders are not.
        assertEquals(listOf("Bird", "Wolf"), names(list))
        // A preview, then another row's, on a player that fails as a phone's does on a call out of turn.
        shadowOf(s.m).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE)
        // A frame's time lets the list lay out, so view holders exist for rows 0 and 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        for (row in 0..1) list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        assertTrue(s.m.isPlaying)
        // Confirming with nothing ticked shows a toast and keeps the screen open.
        s.findViewById<View>(R.id.btn_check).performClick()
        assertEquals(app.getString(R.string.toast_pic), ShadowToast.getTextOfLatestToast())
        assertFalse(s.isFinishing)

        rows(list)[1].findViewById<View>(R.id.btn_cb).performClick()
        s.findViewById<View>(R.id.btn_check).performClick()
        // Only the ticked row, Wolf, is stored; the screen then returns to Main with SELECT_AUDIO
        // and finishes.
        assertEquals(listOf("Wolf"), dao.getAll(1).map { it.mSongsName })
        assertEquals("SELECT_AUDIO", shadowOf(app).nextStartedActivity.getStringExtra("ACTIVITY_NAME"))
        assertTrue(s.isFinishing)
        // A stored row is not offered again.
        assertEquals(listOf("Bird"), names(filled(open(), R.id.rcv_select_audio)))
    }

    @Test
    fun audioCutPreviewsTheClipToItsEnd() {
        grantAudio()
        filled(main("GALLERY"), R.id.rcv_my_audio) // the query behind the gallery keeps the device's audio
        val players = ArrayList<MediaPlayer>()
        // Records every player created, in order, so players[0] and players[1] are the previews of
        // the first and second row.
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        val screen = Robolectric.buildActivity(AudioActivity::class.java, Intent(app, AudioActivity::class.java)).setup()
        val a = screen.get()
        val list = a.findViewById<RecyclerView>(R.id.recyclerView)
        // The cutter lists all four clips, app folders included, sorted by name.
        assertEquals(listOf("Bird", "Dog", "Lion", "Wolf"), names(list, R.id.header_title))

        rows(list)[0].performClick() // Bird, 2.6 s
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Bird", dialog.findViewById<TextView>(R.id.music_title).text)
        // Bird lasts 2.6 s and shows as 00:02; after 1.2 s of play it shows 00:01, and after 2 s
        // more, past the end, the counter stays at the full length instead of going past it.
        assertEquals("00:02", dialog.findViewById<TextView>(R.id.music_duration).text)
        dialog.findViewById<View>(R.id.dl_playpause).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200))
        assertEquals("00:01", dialog.findViewById<TextView>(R.id.music_duration).text)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertEquals("00:02", dialog.findViewById<TextView>(R.id.music_duration).text)

        // Another row, then leaving the screen: each player is let go.
        rows(list)[1].performClick()
        // Picking another row releases the first preview's player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players[0]).state)
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // Leaving the screen releases the second player too.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players[1]).state)
    }

    @Test
    fun audioCutWritesTheFramesBetweenTheBoundsAndOffersTheOptions() {
        // With the write-settings app op left at its default, whether settings may be written
        // rests on the WRITE_SETTINGS permission, granted only before Bird's cut.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_DEFAULT
        )
        val music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
        val tag = "ID3".toByteArray() + byteArrayOf(3, 0, 0, 0, 0, 0, 4, 1, 2, 3, 4) // an ID3v2 tag of 4 bytes
        // The tag is put in front of Wolf's frames, so the cut must keep it.
        File(music, "Wolf.mp3").apply { writeBytes(tag + readBytes()) }
        val data = 16000 // 2 s of 8-bit mono PCM at 8 kHz: audio, but not MPEG
        // A 44-byte header: RIFF with size 36 plus the data, a 16-byte fmt chunk of PCM (1), one
        // channel, 8000 Hz, 8000 bytes per second, block align 1, 8 bits, then the data chunk.
        File(music, "Note.wav").writeBytes(
            ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(36 + data)
                .put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(8000)
                .putShort(1).putShort(8).put("data".toByteArray()).putInt(data).array()
        )
        grantAudio()
        filled(main("GALLERY"), R.id.rcv_my_audio)
        val a = Robolectric.buildActivity(AudioActivity::class.java, Intent(app, AudioActivity::class.java)).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.recyclerView)
        // Note joins the list in name order.
        assertEquals(listOf("Bird", "Dog", "Lion", "Note", "Wolf"), names(list, R.id.header_title))
        // Taps a row, reads the dialog's title, confirms the cut and waits for the progress dialog
        // to close; the output is expected at .tempRing/<title>.mp3 in the activity's cache
        // folder.
        fun select(row: Int): File {
            rows(list)[row].performClick()
            val name = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.music_title).text
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.selectDialog).performClick()
            val progress = ShadowDialog.getLatestDialog()
            waitFor { progress.takeUnless { it.isShowing } }
            return File(a.cacheDir, ".tempRing/$name.mp3")
        }
        // Counts the MediaStore rows whose DATA column is the file's path, so 1 means the cut was
        // registered once.
        fun stored(file: File) = app.contentResolver.query(MediaStore.Audio.Media.getContentUriForPath(file.path), null,
            MediaStore.Audio.Media.DATA + "=?", arrayOf(file.path), null)!!.use { it.count }
        // The clips are MPEG-2 Layer III frames of 72 bytes and 36 ms each: frame i starts at 36 i ms.
        fun raw(id: Int, frames: Int) = app.resources.openRawResource(id).use { it.readBytes() }.copyOfRange(0, 72 * frames)

        // Wolf, 1.58 s, cut from 0 to 1 s (frames 0 to 27), its tag kept; no settings permission yet.
        val wolf = select(4)
        // Frame 27 starts at 27 × 36 = 972 ms, inside the first second, and frame 28 at 1008 ms,
        // outside it, so 28 frames follow the kept tag; with no permission yet the explaining
        // dialog is shown.
        assertArrayEquals(tag + raw(R.raw.wolf, 28), wolf.readBytes())
        assertEquals(1, stored(wolf))
        assertEquals(app.getString(R.string.permission_msg),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())

        // Bird, 2.59 s, cut from 0 to 2 s (frames 0 to 55); the options menu sets it as the ringtone.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS)
        val bird = select(0)
        // Frame 55 starts at 1980 ms and frame 56 at 2016 ms, so the first 56 frames, with no tag,
        // make the 2 s cut.
        assertArrayEquals(raw(R.raw.bird, 56), bird.readBytes())
        assertEquals(1, stored(bird))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.lay1).performClick()
        // The ringtone URI is looked up in MediaStore, and its DATA path must be Bird's file in
        // Music.
        val ringtone = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE)
        assertEquals(File(music, "Bird.mp3").path, app.contentResolver.query(ringtone, arrayOf(MediaStore.Audio.Media.DATA), null, null, null)!!
            .use { it.moveToFirst(); it.getString(0) })

        val note = select(3)
        // A WAV file has no MPEG frames, so the cut is refused with a toast and no file is
        // written.
        assertEquals("This file can't be cut", ShadowToast.getTextOfLatestToast())
        assertFalse(note.exists())
    }
}
