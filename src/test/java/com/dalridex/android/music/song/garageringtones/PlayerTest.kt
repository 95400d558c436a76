/*
 * Drives MediaPlayerActivity under Robolectric with a two-row list of raw audio resources,
 * checking playback progress, download and share. Each test builds a fresh player through
 * player(). idle() moves playback and the delayed finish forward on the paused main looper. The
 * download copy runs off the main thread, so tests wait for it with nextStarted(). Sharing needs a
 * finished download, so the share test downloads first, and saved names the file both flows use.
 */
package com.dalridex.android.music.song.garageringtones

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import com.dalridex.android.music.song.garageringtones.activity.DowloadSuccessfulActivity
import com.dalridex.android.music.song.garageringtones.activity.MediaPlayerActivity
import com.dalridex.android.music.song.garageringtones.model.MediaClass
import com.google.android.material.slider.Slider
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the directory is looked up at each use, after setUp has run, and not when the
     * test instance is built.
     */
    private val saved get() = File(StorageConfiguration.getDownloadDirectory(), "Bird.mp3")

    @Before
    fun setUp() {
        device.Phone.install()
        // FileProvider keeps the storage roots of an earlier test; each test has its own storage.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    /**
     * Builds one list entry whose path is an android.resource URI to the raw file and whose last
     * field is the display name read from the string resource.
     */
    private fun row(raw: Int, name: Int) = MediaClass(
        "$raw", "", "", "", "", "0", "MP3", "android.resource://${app.packageName}/$raw", app.getString(name)
    )

    /** The player as the home list opens it, on the second row (Bird, 2.6 s) of a category. */
    private fun player() = Robolectric.buildActivity(
        MediaPlayerActivity::class.java,
        Intent(app, MediaPlayerActivity::class.java).putExtra("ACTIVITY_NAME", "CHRISTMAS").putExtra("POSITION", 1)
            .putExtra("LIST_RING_TONE", arrayListOf(row(R.raw.lion, R.string.lion), row(R.raw.bird, R.string.Bird)))
    ).setup().get()

    private fun MediaPlayerActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun MediaPlayerActivity.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * Moves the main looper's clock forward by ms and runs every task due in that window; idle(0)
     * runs only what is already due.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Waits for the copy in the background, then returns the screen it opened. */
    private fun nextStarted(): Intent {
        // Makes up to 500 rounds with a 10 ms sleep each, about five seconds, before failing. Each
        // round idles the main looper so work posted back from the copy can run and start the next
        // screen.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no screen opened")
    }

    @Test
    fun playsTheTappedRowAndFollowsIt() {
        val p = player()
        val slider = p.findViewById<Slider>(R.id.slide_duration)
        assertEquals("Bird", p.text(R.id.name_audio))
        // 2.6 s shows as 00:02, so the label cuts off part seconds and does not round them.
        assertEquals("00:02", p.text(R.id.txt_end_time))
        // After 1200 ms the start label reads 00:01, and the slider, which counts milliseconds,
        // lies between 1000 and 1400.
        idle(1200)
        assertEquals("00:01", p.text(R.id.txt_start_time))
        assertTrue(slider.value in 1000f..1400f)
        p.click(R.id.btn_play) // pause
        val paused = slider.value
        idle(1000)
        // While paused, another second of looper time leaves the slider where it stopped.
        assertEquals(paused, slider.value)
        p.click(R.id.btn_play) // play on to the end: back to the start
        // Two more seconds run past the end of the clip, after which the slider and the start
        // label are back at zero.
        idle(2000)
        assertEquals(0f, slider.value)
        assertEquals("00:00", p.text(R.id.txt_start_time))
        p.click(R.id.btn_back) // after the interstitial, which fails here
        idle(0)
        assertTrue(p.isFinishing)
    }

    @Test
    fun downloadSavesTheFileOnce() {
        val p = player()
        p.click(R.id.btn_download)
        val dialog = ShadowDialog.getLatestDialog()
        // The progress dialog is taken before waiting, so the check below shows the copy's end
        // dismissed it.
        val done = nextStarted()
        assertFalse(dialog.isShowing)
        assertEquals(DowloadSuccessfulActivity::class.java.name, done.component?.className)
        assertEquals(saved.absolutePath, done.getStringExtra("PATH"))
        // The saved file must match the raw resource byte for byte.
        assertTrue(app.resources.openRawResource(R.raw.bird).readBytes().contentEquals(saved.readBytes()))
        // Marks the file with a known modification time; if the second download rewrote the file,
        // the time would change.
        saved.setLastModified(1_000_000)
        p.click(R.id.btn_download)
        // The second tap starts the success screen at once, without the background wait. The
        // latest dialog is still the first one, so no new dialog was shown.
        assertEquals(saved.absolutePath, shadowOf(app).nextStartedActivity.getStringExtra("PATH"))
        assertEquals(1_000_000, saved.lastModified())
        assertSame(dialog, ShadowDialog.getLatestDialog())
    }

    @Test
    fun shareOffersTheSavedFileOnly() {
        val p = player()
        p.click(R.id.btn_share)
        // Before any download, share only shows a toast and starts nothing.
        assertEquals(app.getString(R.string.you_should_download_before_share), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
        p.click(R.id.btn_download)
        nextStarted()
        p.click(R.id.btn_share)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("${app.packageName}.provider", uri.authority)
        // Querying the FileProvider URI gives the saved file's display name and size, so the
        // shared URI resolves to that file.
        app.contentResolver.query(uri, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("Bird.mp3", it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
            assertEquals(saved.length(), it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)))
        }
    }
}
