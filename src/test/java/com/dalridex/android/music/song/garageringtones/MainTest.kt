/*
 * Checks MainActivity's start tab, tab switching, audio permission request, language button,
 * update dialog and banner, and the default remote-config values. The top-level helpers act as the
 * remote-config server: serveRemoteConfig writes the values a fetch activates into a properties
 * file named by a system property, readRemoteConfig runs the app's own fetch and hands each
 * requested value to a callback, and resetRemoteConfig, run after every test, activates an empty
 * fetch and puts the app's static config fields back to their defaults. open starts MainActivity
 * with an optional ACTIVITY_NAME extra, and the MainActivity extensions read its header, shown
 * fragment and bottom bar.
 */
package com.dalridex.android.music.song.garageringtones

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalridex.android.music.song.garageringtones.activity.MainActivity
import com.dalridex.android.music.song.garageringtones.activity.start.LanguageActivity
import com.dalridex.android.music.song.garageringtones.fragment.GalleryFragment
import com.dalridex.android.music.song.garageringtones.fragment.HomeFragment
import com.dalridex.android.music.song.garageringtones.fragment.MyCollectionFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import nl.joery.animatedbottombar.AnimatedBottomBar
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Plays the remote-config server: the values the next fetch activates (none: an empty answer). */
internal fun serveRemoteConfig(vararg values: Pair<String, String>) {
    // Each call makes a new temporary file, removed when the JVM exits, so values from an earlier
    // call cannot remain.
    val file = File.createTempFile("remote", ".properties").apply { deleteOnExit() }
    // One key=value line per pair, the properties format.
    file.writeText(values.joinToString("\n") { "${it.first}=${it.second}" })
    System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.path)
}

/** Reads remote config as the splash does, for the keys given. */
internal fun readRemoteConfig(vararg keys: String, apply: (String, String) -> Unit) {
    // The values are read only inside onComplete, after the fetch has activated them; idling runs
    // that completion when it is posted to the main thread.
    RemoteConfig.initRemoteConfig(object : RemoteConfig.CompleteListener {
        override fun onComplete() = keys.forEach { apply(it, RemoteConfig.getValue(it)) }
    })
    shadowOf(Looper.getMainLooper()).idle()
}

/** Back to the defaults for the next test: an empty fetch, then no server at all. */
internal fun resetRemoteConfig() {
    // An empty fetch first, so the values activated in this test are replaced before the server is
    // removed.
    serveRemoteConfig()
    readRemoteConfig { _, _ -> }
    System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    // Tests assign these static fields directly, so they are put back to the defaults asserted in
    // remoteConfigGivesTheDefaultsWithoutAServer.
    RemoteConfig.REMOTE_SPLASH_1707 = "1"
    RemoteConfig.REMOTE_BANNER_HOME_1707 = "1"
    RemoteConfig.UPDATE_APP_VERSION = "115"
}

@RunWith(RobolectricTestRunner::class)
class MainTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = device.Phone.install()

    @After
    fun tearDown() = resetRemoteConfig()

    /**
     * With no tab the extra is null, the case in which the activity opens on Home.
     */
    private fun open(tab: String? = null) = Robolectric.buildActivity(MainActivity::class.java,
        Intent(app, MainActivity::class.java).putExtra("ACTIVITY_NAME", tab)
    ).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    private fun MainActivity.header() = findViewById<TextView>(R.id.tvHeader).text.toString()
    private fun MainActivity.fragment() = supportFragmentManager.findFragmentById(R.id.fragment_container)
    private fun MainActivity.bar() = findViewById<AnimatedBottomBar>(R.id.bottom_bar)
    private fun MainActivity.tap(i: Int) {
        // The tabs are the children of the first RecyclerView inside the bottom bar; child i is
        // tab i.
        val tabs = bar().let { b -> (0 until b.childCount).map { b.getChildAt(it) }.first { it is RecyclerView } as ViewGroup }
        tabs.getChildAt(i).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
    private fun MainActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun mainOpensHomeSwitchesTabsAndHidesTheFailedBanner() {
        val main = open()
        assertEquals(app.getString(R.string.ringtone_for_android), main.header())
        assertTrue(main.fragment() is HomeFragment)
        assertEquals(0, main.bar().selectedIndex)
        assertNull(ShadowDialog.getLatestDialog())
        // The banner fails to load here, so neither it nor its line is shown.
        assertFalse(main.shown(R.id.banner) || main.shown(R.id.banner_line))

        main.tap(2)
        assertEquals(app.getString(R.string.tabs_my_collection), main.header())
        assertTrue(main.fragment() is MyCollectionFragment)
        // The gallery without the audio permission asks for it and keeps the tab.
        main.tap(1)
        assertEquals(2, main.bar().selectedIndex)
        assertTrue(main.fragment() is MyCollectionFragment)
        // The request is answered by hand: the test grants the permission and calls
        // onRequestPermissionsResult with the code and permissions the activity asked with.
        val asked = shadowOf(main).lastRequestedPermission
        assertTrue(Manifest.permission.READ_MEDIA_AUDIO in asked.requestedPermissions)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, main.bar().selectedIndex)
        assertEquals(app.getString(R.string.my_gallery), main.header())
        assertTrue(main.fragment() is GalleryFragment)

        main.findViewById<View>(R.id.btn_language).performClick()
        val lang = shadowOf(app).nextStartedActivity
        assertEquals(LanguageActivity::class.java.name, lang.component!!.className)
        // The language screen opened from Main gets start false.
        assertFalse(lang.getBooleanExtra("start", false))
    }

    @Test
    fun activityNameExtraChoosesTheFirstTab() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        // Each ACTIVITY_NAME value picks a tab index, a header string and a fragment class; the
        // permission is granted first so the gallery tab is not refused.
        for ((name, tab, header) in listOf(Triple("SELECT_AUDIO", 0, R.string.ringtone_for_android),
                Triple("GALLERY", 1, R.string.my_gallery), Triple("LANGUAGE_ACTIVITY", 2, R.string.tabs_my_collection))) {
            val main = open(name)
            // The name is the message, so a failure names the case.
            assertEquals(name, tab, main.bar().selectedIndex)
            assertEquals(name, app.getString(header), main.header())
            assertEquals(name, listOf(HomeFragment::class, GalleryFragment::class, MyCollectionFragment::class)[tab], main.fragment()!!::class)
        }
    }

    @Test
    fun newVersionDialogShowsWhenRemoteVersionIsAbove115() {
        // 116 is above the local 115, which makes Main show the update dialog.
        serveRemoteConfig("UPDATE_APP_VERSION" to "116")
        readRemoteConfig("UPDATE_APP_VERSION") { _, v -> RemoteConfig.UPDATE_APP_VERSION = v }
        open()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.btn_update).performClick()
        val store = shadowOf(app).nextStartedActivity
        assertEquals("market://details?id=${app.packageName}", store.dataString)
        // The update button opens the store page, and the dialog is still shown afterwards.
        assertTrue(dialog.isShowing)
    }

    @Test
    fun bannerFollowsRemoteConfigAndNetwork() {
        // With the flag at 2 the banner layout shows but neither the banner nor its line does; at
        // 0 the banner shows; with no active network the layout is hidden.
        serveRemoteConfig("REMOTE_BANNER_HOME_1707" to "2")
        readRemoteConfig("REMOTE_BANNER_HOME_1707") { _, v -> RemoteConfig.REMOTE_BANNER_HOME_1707 = v }
        var main = open()
        assertTrue(main.shown(R.id.layout_banner))
        assertFalse(main.shown(R.id.banner) || main.shown(R.id.banner_line))

        RemoteConfig.REMOTE_BANNER_HOME_1707 = "0"
        main = open()
        assertTrue(main.shown(R.id.layout_banner) && main.shown(R.id.banner))

        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertFalse(open().shown(R.id.layout_banner))
    }

    @Test
    fun remoteConfigGivesTheDefaultsWithoutAServer() {
        // Eleven flags, each with the suffix added, plus UPDATE_APP_VERSION make 12 keys; with no
        // server every flag reads 1 and the version reads 115.
        val flags = "REMOTE_SPLASH NATIVE_LANGUAGE INTER_LANGUAGE NATIVE_INTRO2 NATIVE_INTRO3 REMOTE_BANNER_HOME INTER_SELECT " +
                "INTER_BACK_DETAIL REMOTE_DETAIL_SOUND NATIVE_DOWNLOAD_MUSIC ONRESUME"
        val read = mutableMapOf<String, String>()
        readRemoteConfig(*flags.split(" ").map { it + "_1707" }.toTypedArray(), "UPDATE_APP_VERSION") { k, v -> read[k] = v }
        assertEquals(12, read.size)
        assertEquals("115", read.remove("UPDATE_APP_VERSION"))
        assertEquals(setOf("1"), read.values.toSet())
    }
}
