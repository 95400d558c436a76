/*
 * Robolectric tests that drive the start screens (the launcher splash, the older splash, the
 * language chooser and the intro pager) and check which activity each one starts next, read from
 * the application's record of started activities. The main looper is advanced only by hand through
 * idle, so each screen's delays are checked to the step: for example, nothing has started at 2900
 * ms and the start appears at 3000 ms. setUp installs the device before each test and tearDown
 * resets the remote config after it. Helpers open each activity with the intent its caller would
 * send and read results through shadows.
 */
package com.dalridex.android.music.song.garageringtones

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dalridex.android.music.song.garageringtones.activity.ActivitySplash
import com.dalridex.android.music.song.garageringtones.activity.MainActivity
import com.dalridex.android.music.song.garageringtones.activity.start.IntroActivity
import com.dalridex.android.music.song.garageringtones.activity.start.LanguageActivity
import com.dalridex.android.music.song.garageringtones.activity.start.SplashActivity
import com.dalridex.android.music.song.garageringtones.db.MediaDatabase
import com.dalridex.android.music.song.garageringtones.model.MediaClass
import com.dalridex.android.music.song.garageringtones.utils.Common
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = device.Phone.install()

    @After
    fun tearDown() = resetRemoteConfig()

    /**
     * idleFor runs every main-looper task due within ms; the default of 0 runs only tasks that are
     * already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Pops the oldest started intent not yet read, or null, so each assertion consumes one start.
     */
    private fun next() = shadowOf(app).nextStartedActivity

    /**
     * With no active network info the app sees no connection until the test ends.
     */
    private fun offline() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    /**
     * Builds the splash from the launcher's MAIN/LAUNCHER intent and takes it through setup
     * (create, start, resume, visible) before returning the activity.
     */
    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity::class.java)
    ).setup().get()

    /**
     * A missing "start" extra reads as false, so fromSplash = false also matches an intent without
     * it.
     */
    private fun assertOpensLanguage(fromSplash: Boolean) = next().let {
        assertEquals(LanguageActivity::class.java.name, it.component!!.className)
        assertEquals(fromSplash, it.getBooleanExtra("start", false))
    }

    @Test
    fun launchEmptiesMediaTableOnFirstOpenAndOpensLanguageWhenSplashAdFails() {
        val dao = MediaDatabase.getInstance(app).mediaClassDao()
        dao.deleteTable()
        // mCheckBox 2 is what lets getAll(2) find the row, as the second half of this test shows.
        val song = MediaClass("7", "", "", "", "", "2592", "MP3", "x", "Bird").apply { mCheckBox = 2 }
        dao.insert(song)
        // The first launch is expected to empty the table, while the second launch in the same
        // test keeps the reinserted row, so the emptying happens once only.
        val splash = launch()
        idle()
        assertTrue(dao.getAll(2).isEmpty())
        assertOpensLanguage(true)
        assertTrue(splash.isFinishing)

        dao.insert(song)
        launch()
        idle()
        assertEquals(listOf("Bird"), dao.getAll(2).map { it.mSongsName })
        assertOpensLanguage(true)
    }

    @Test
    fun launchWithSplashAdOffOrOfflineOpensLanguageAfter3s() {
        // With "0" served for this key, the start must appear exactly at 3000 ms: none at 2900,
        // one after another 100.
        serveRemoteConfig("REMOTE_SPLASH_1707" to "0")
        launch()
        idle(2900)
        assertNull(next())
        idle(100)
        assertOpensLanguage(true)

        // The served "0" is only reset in tearDown, so this offline run also has that key set.
        offline()
        launch()
        idle(2900)
        assertNull(next())
        idle(100)
        assertOpensLanguage(true)
    }

    @Test
    fun oldSplashOpensLanguageAfter6sOnlyWhenOnlineAndStillOpen() {
        // Destroyed before its delay ends, the old splash must start nothing even after the full 6
        // s.
        Robolectric.buildActivity(ActivitySplash::class.java).setup().pause().stop().destroy() // the user left
        idle(6000)
        assertNull(next())

        // Online and still open, it starts the language screen at exactly 6000 ms and without the
        // "start" extra.
        Robolectric.buildActivity(ActivitySplash::class.java).setup()
        idle(5900)
        assertNull(next())
        idle(100)
        assertOpensLanguage(false)

        // Offline, at 6 s it shows a connectivity toast, starts nothing and stays open.
        offline()
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        idle(6000)
        assertEquals("Please Check your connectivity", ShadowToast.getTextOfLatestToast())
        assertNull(next())
        assertFalse(splash.isFinishing)
    }

    /**
     * The extra is put only when fromSplash is true, and idle() afterwards lets posted work such
     * as the list layout run.
     */
    private fun openLanguage(fromSplash: Boolean): LanguageActivity = Robolectric.buildActivity(LanguageActivity::class.java,
        Intent(app, LanguageActivity::class.java).apply { if (fromSplash) putExtra("start", true) }
    ).setup().get().also { idle() }

    /**
     * getChildAt indexes laid-out child views rather than adapter positions, so only rows visible
     * in the layout can be reached.
     */
    private fun LanguageActivity.row(i: Int) = findViewById<RecyclerView>(R.id.rcvLanguage).getChildAt(i)

    /**
     * True only when the selection icon's drawable was created from language_icon_selected.
     */
    private fun LanguageActivity.marked(i: Int) =
        shadowOf(row(i).findViewById<ImageView>(R.id.language_icon_select).drawable).createdFromResId == R.drawable.language_icon_selected

    @Test
    fun languageFromSplashNeedsAChoiceThenStoresItAndOpensIntro() {
        val lang = openLanguage(true)
        assertEquals(12, lang.findViewById<RecyclerView>(R.id.rcvLanguage).adapter!!.itemCount)
        assertEquals(View.GONE, lang.findViewById<View>(R.id.iv_back).visibility)
        assertFalse(lang.marked(0))
        // Pressing check before any row is chosen must show the toast and start nothing.
        lang.findViewById<View>(R.id.iv_check).performClick()
        assertEquals("Please choose your language!", ShadowToast.getTextOfLatestToast())
        assertNull(next())

        lang.row(2).performClick()
        idle()
        assertTrue(lang.marked(2))
        lang.findViewById<View>(R.id.iv_check).performClick()
        idle()
        // The clicked row's position, 2, is expected to be the stored choice.
        assertEquals(2, Common.getLocationPosition(app))
        assertEquals(IntroActivity::class.java.name, next().component!!.className)
        assertTrue(lang.isFinishing)
    }

    @Test
    fun languageFromMainShowsStoredChoiceAndMainShowsTheNewFlag() {
        // The stored position 3 is expected to show as marked when the screen is opened from main.
        Common.setLocationPosition(app, 3)
        val lang = openLanguage(false)
        assertEquals(View.VISIBLE, lang.findViewById<View>(R.id.iv_back).visibility)
        assertTrue(lang.marked(3))
        lang.row(1).performClick()
        idle()
        lang.findViewById<View>(R.id.iv_check).performClick()
        idle()
        assertEquals(1, Common.getLocationPosition(app))
        val intent = next()
        assertEquals(MainActivity::class.java.name, intent.component!!.className)

        // Main is built from the exact intent the language screen sent; its language button must
        // show the flag of list entry 1, the new choice.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val flag = main.findViewById<ImageView>(R.id.btn_language).drawable
        assertEquals(Common.getListLocation(app)[1].flag, shadowOf(flag).createdFromResId)
    }

    @Test
    fun introPagesGoForwardAndBackAndPastTheLastOpenMain() {
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        val pager = intro.findViewById<ViewPager2>(R.id.vp_intro)
        val button = intro.findViewById<View>(R.id.layout_button)
        fun shown(id: Int) = intro.findViewById<View>(id).visibility == View.VISIBLE
        // Two clicks move from page 0 to page 2, the last page, where the text label replaces the
        // arrow.
        assertEquals(3, pager.adapter!!.itemCount)

        button.performClick()
        button.performClick()
        idle()
        assertEquals(2, pager.currentItem)
        assertTrue(shown(R.id.tv_next) && !shown(R.id.iv_next))
        // Back goes one page back instead of closing the screen.
        intro.onBackPressed()
        assertEquals(1, pager.currentItem)
        assertTrue(!shown(R.id.tv_next) && shown(R.id.iv_next))
        assertNull(next())

        // From page 1, the first click reaches page 2 and the second click, past the last page,
        // starts main.
        button.performClick()
        button.performClick()
        assertEquals(MainActivity::class.java.name, next().component!!.className)

        // Starting main left intro open. Two backs from page 2 reach page 0 without finishing, and
        // a third back on page 0 finishes it.
        repeat(2) { intro.onBackPressed() }
        assertFalse(pager.currentItem != 0 || intro.isFinishing)
        intro.onBackPressed()
        assertTrue(intro.isFinishing)
    }
}
