/*
 * Drives the app's fragments, adapters, downloaders, media queries, database and preferences under
 * Robolectric, either inside a bare themed AppCompatActivity or by calling them directly, and
 * checks the lists, started intents, dialogs, toasts and files they produce. A test first writes
 * raw clips into device storage with save, then builds a host with host or pager; pager's
 * ViewPageAdapter attaches the chosen page's fragment to that host. Background work is awaited
 * with waitFor, which runs the main looper between polls. Some tests change process-wide state (a
 * system property, the AsyncTask executor, FileProvider's root cache, static fields of the app);
 * the property and executor are put back in the same test, and the cache is cleared at the start
 * of the test that needs it.
 */
package com.dalridex.android.music.song.garageringtones

import android.Manifest
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dalridex.android.music.song.garageringtones.activity.ActivityHome
import com.dalridex.android.music.song.garageringtones.activity.MediaPlayerActivity
import com.dalridex.android.music.song.garageringtones.activity.SuccessfullyActivity
import com.dalridex.android.music.song.garageringtones.adapter.AdapterRingtone
import com.dalridex.android.music.song.garageringtones.adapter.ViewPageAdapter
import com.dalridex.android.music.song.garageringtones.db.TrendingDatabase
import com.dalridex.android.music.song.garageringtones.fragment.MyAudioFragment
import com.dalridex.android.music.song.garageringtones.fragment.RingtoneFragment
import com.dalridex.android.music.song.garageringtones.model.MediaClass
import com.dalridex.android.music.song.garageringtones.pick_media.MyMediaQuery
import com.dalridex.android.music.song.garageringtones.pick_media.MyMediaQueryDownload
import com.dalridex.android.music.song.garageringtones.utils.CONST
import com.dalridex.android.music.song.garageringtones.utils.Common
import com.dalridex.android.music.song.garageringtones.utils.Preference
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.util.concurrent.PausedExecutorService
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The parts no screen shows: the test is their host. */
@RunWith(RobolectricTestRunner::class)
class HostedPartsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = device.Phone.install()

    /**
     * Runs every task already queued on the paused main looper without moving the clock, so
     * delayed posts still wait.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls up to 100 times with 50 ms sleeps, about five seconds of wall time for a background
     * thread; idling before each check lets results posted back to the main thread land before the
     * condition is read.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) { idle(); if (done()) return; Thread.sleep(50) }
        fail("timed out")
    }

    /**
     * Reads the whole raw resource into memory; use closes the stream even if reading throws.
     */
    private fun bytes(raw: Int) = app.resources.openRawResource(raw).use { it.readBytes() }

    /**
     * Parent folders are made first because writeBytes does not create them; the file is returned
     * so the call can be chained.
     */
    private fun save(raw: Int, file: File) = file.apply { parentFile!!.mkdirs(); writeBytes(bytes(raw)) }

    private fun publicDir(type: String) = Environment.getExternalStoragePublicDirectory(type)

    /**
     * Builds a plain host activity step by step, because the content view needs a created activity
     * but must be set before start.
     */
    private fun host(content: (AppCompatActivity) -> View): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme must be set before create: AppCompatActivity refuses to create with a theme
        // that is not an AppCompat one.
        controller.get().setTheme(R.style.Theme_RingtoneMusic)
        controller.create()
        controller.get().setContentView(content(controller.get()))
        // Moving to resumed after the content is set lets fragments added by that content (such as
        // a ViewPager2 page) reach their own resumed state; the final idle runs the layout posts.
        controller.start().resume().visible()
        idle()
        return controller.get()
    }

    /**
     * Page 0 holds the Ringtone fragment and page 1 My audio, as the tests below use them; the
     * jump is not smoothed, so no scroll animation has to run.
     */
    private fun pager(page: Int) = host { activity ->
        ViewPager2(activity).apply { adapter = ViewPageAdapter(activity); setCurrentItem(page, false) }
    }

    /**
     * single() throws when no fragment or more than one of type F is attached, so it also checks
     * that the pager built just that one page.
     */
    private inline fun <reified F : Fragment> AppCompatActivity.page() =
        supportFragmentManager.fragments.filterIsInstance<F>().single()

    private fun assertPlayerOpened(activity: AppCompatActivity, name: String, position: Int) {
        // nextStartedActivity removes the intent from the queue, so each call checks a different
        // start.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MediaPlayerActivity::class.java.name, next.component!!.className)
        assertEquals(name, next.getStringExtra("ACTIVITY_NAME"))
        // The default of -1 makes a missing POSITION extra fail the check instead of passing as 0.
        assertEquals(position, next.getIntExtra("POSITION", -1))
        // Opening the player also finishes the host, so the host must report isFinishing.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun ringtonePageListsBundledRingtonesAndOpensThePlayer() {
        // The first open reads res/raw and stores the list, the second reads the stored list back.
        lateinit var activity: AppCompatActivity
        repeat(2) {
            activity = pager(0)
            val fragment = activity.page<RingtoneFragment>()
            // 49 is the length of the bundled list that both the res/raw read and the stored read
            // must give.
            assertEquals(49, fragment.binding.rcvRingtone.adapter!!.itemCount)
            assertEquals(app.getString(CONST.rawName[0]), fragment.offlineArrayList[0].mSongsName)
            assertEquals(View.VISIBLE, fragment.binding.rcvRingtone.visibility)
            assertEquals(View.GONE, fragment.binding.progressBar.visibility)
        }
        // Play previews one row, then another: a phone refuses a call in a wrong player state.
        val rows = activity.page<RingtoneFragment>().binding.rcvRingtone
        // ASSERT makes the shadow player throw when a method is called in a state the platform
        // forbids; the property is cleared in finally so other tests get the default behaviour.
        System.setProperty("robolectric.shadowMediaPlayer.invalidStateBehavior", "ASSERT")
        try {
            rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_play).performClick()
            // RingtoneFragment.m is a static player; the first one is kept so the test can see it
            // released after the second row's play.
            val first = RingtoneFragment.m
            rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btn_play).performClick()
            assertTrue(RingtoneFragment.m !== first && RingtoneFragment.m.isPlaying)
            // END is the state after release(), so the first player was released and replaced by a
            // new one instead of being reused.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).state)
        } finally {
            System.clearProperty("robolectric.shadowMediaPlayer.invalidStateBehavior")
        }
        // A tap on the row itself, away from the play button, opens the player at that row.
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        assertPlayerOpened(activity, "RINGTONE_FRAGMENT", 2)
    }

    @Test
    fun myAudioPageListsDeviceAudioOutsideTheAppFoldersAfterPermission() {
        // Three files in three places: only the one in Music is expected in the list, the ones in
        // the app's download folder and in Downloads/I Ringtone are not.
        save(R.raw.goat, File(publicDir(Environment.DIRECTORY_MUSIC), "Goat.mp3"))
        save(R.raw.bird, File(StorageConfiguration.getDownloadDirectory(), "Bird.mp3"))
        save(R.raw.dog, File(publicDir(Environment.DIRECTORY_DOWNLOADS), "I Ringtone/Dog.mp3"))

        // With the static flag false the page shows the empty layout and lists nothing.
        Common.isPermission = false
        val denied = pager(1).page<MyAudioFragment>()
        assertEquals(View.VISIBLE, denied.binding.layoutEmpty.visibility)
        assertTrue(denied.deviceArrayList.isEmpty())

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        // The page is closed before its query reports back.
        val query = PausedExecutorService()
        ShadowPausedAsyncTask.overrideExecutor(query)
        val left = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        left.get().supportFragmentManager.beginTransaction().add(android.R.id.content, MyAudioFragment()).commitNow()
        left.pause().stop().destroy()
        query.runAll()
        idle()
        // Puts back the default AsyncTask executor so later queries run on their own.
        ShadowPausedAsyncTask.reset()

        val activity = pager(1)
        val fragment = activity.page<MyAudioFragment>()
        // The adapter is set only when the query result arrives, so its presence marks the list as
        // loaded.
        waitFor { fragment.adapter != null }
        assertEquals(listOf("Goat.mp3"), fragment.deviceArrayList.map { File(it.mPath).name })
        assertEquals(View.GONE, fragment.binding.layoutEmpty.visibility)
        assertEquals(View.VISIBLE, fragment.binding.rcvMyAudio.visibility)
        // Idling lays the rows out, so a view holder exists for position 0.
        idle()
        fragment.binding.rcvMyAudio.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertPlayerOpened(activity, "MY_AUDIO", 0)
    }

    @Test
    fun ringtoneOptionsDialogSetsSharesAndDownloads() {
        // FileProvider keeps the storage roots of an earlier test; this test's storage is new.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Both saved files are named through StorageConfiguration.getName, the same naming the
        // app's own queries expect.
        val dir = StorageConfiguration.getDownloadDirectory()
        save(R.raw.bird, File(dir, StorageConfiguration.getName(app.getString(R.string.Bird))))
        save(R.raw.dog, File(dir, StorageConfiguration.getName(app.getString(R.string.dog))))
        // The host hands in the saved ringtones (My collection's list): Bird, Dog.
        val saved = MyMediaQuery.getSongList(app, true, "")
        // The static list is set to the same list the adapter shows, so code that reads it sees
        // the same rows.
        ActivityHome.offlineArrayList = saved
        // Collects the positions the adapter reports through onDownload.
        val downloads = ArrayList<Int>()
        lateinit var list: RecyclerView
        val activity = host { activity ->
            val adapter = AdapterRingtone(activity, saved)
            adapter.setOnItemClickListener(object : AdapterRingtone.OnItemClickListener {
                override fun onItemClick(position: Int) {}
                override fun onSongItemDeleteClicked(mLanguageId: Int) {}
                override fun onDownload(mLanguageId: Int) { downloads.add(mLanguageId) }
            })
            adapter.updateAdapter(0) // Bird plays; the options are opened on Dog's row
            RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter; list = this }
        }
        // Row 1 has to be Dog, since every option below is picked on that row.
        assertEquals("Dog", saved[1].mSongsName)

        // Opens Dog's options dialog, taps one option and waits for the dialog to close and,
        // except for the download option lay6, for a screen to start; it returns that screen's
        // intent or null.
        fun pick(option: Int): Intent? {
            list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btn_next).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            dialog.findViewById<View>(option).performClick()
            waitFor { !dialog.isShowing }
            waitFor { shadowOf(activity).peekNextStartedActivity() != null || option == R.id.lay6 }
            return shadowOf(activity).nextStartedActivity
        }
        // Each option is paired with the RingtoneManager type it sets (1 ringtone, 4 alarm, 2
        // notification); lay4 sets the ringtone a second time. The default is cleared before each
        // pick, so a matching URI proves this pick set it.
        for ((option, type) in listOf(R.id.lay1 to 1, R.id.lay2 to 4, R.id.lay3 to 2, R.id.lay4 to 1)) {
            RingtoneManager.setActualDefaultRingtoneUri(app, type, null)
            val next = pick(option)!!
            assertEquals(SuccessfullyActivity::class.java.name, next.component!!.className)
            assertEquals(type, next.getIntExtra("FromSucess", -1))
            // The URI's last path segment is the media row's id, so it must equal the saved
            // ringtone's _ID.
            assertEquals(saved[1]._ID, RingtoneManager.getActualDefaultRingtoneUri(app, type)?.lastPathSegment)
        }
        // The option picks leave the chosen row's position and name in CONST's static fields.
        assertEquals(1, CONST.POS)
        assertEquals("Dog", CONST.SELECTED_RAW_FILE_NAME)

        // The share option starts a chooser whose EXTRA_INTENT carries the ACTION_SEND intent.
        val send = pick(R.id.lay5)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream goes through the app's FileProvider, whose authority is the package name plus
        // .provider.
        assertEquals("${app.packageName}.provider", stream.authority)
        assertTrue(stream.path!!.endsWith("/CustomRingtones/Dog.mp3"))

        // Download starts no screen; it only calls onDownload with the row position and shows a
        // toast.
        assertNull(pick(R.id.lay6))
        assertEquals(listOf(1), downloads)
        assertEquals("RingTone Download successfully", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun assetsDownloaderCopiesARawResourceAndReportsTheOutcome() {
        val activity = host { View(it) }
        val events = ArrayList<String>()
        val listener = object : AssetsDownloader.CustomClickListener {
            override fun onStart() { events.add("start") }
            override fun onFinish(bool: Boolean) { events.add("finish $bool") }
        }
        val dest = File(StorageConfiguration.getDownloadDirectory(), StorageConfiguration.getName("Bird"))
        // get() blocks until the background copy ends; idle then runs the onFinish callback posted
        // to the main thread.
        AssetsDownloader.Builder.with(activity).setRaw(R.raw.bird).setDestinationPath(dest).setListener(listener).execute().get()
        idle()
        assertEquals(listOf("start", "finish true"), events)
        assertArrayEquals(bytes(R.raw.bird), dest.readBytes())

        events.clear()
        // A destination whose folder does not exist makes the copy fail, which is reported as
        // finish false instead of an exception.
        val noFolder = File(dest.parentFile, "missing/Dog.mp3").path
        AssetsDownloader.Builder.with(activity).setRaw(R.raw.dog).setDestinationPath(noFolder).setListener(listener).execute().get()
        idle()
        assertEquals(listOf("start", "finish false"), events)

        // The builder checks its arguments when they are set: raw id 0 and a destination that is
        // neither a File nor a path string throw at once.
        assertThrows(Exception::class.java) { AssetsDownloader.Builder.with(activity).setRaw(0) }
        assertThrows(Exception::class.java) { AssetsDownloader.Builder.with(activity).setDestinationPath(42) }
    }

    @Test
    fun downloadQueryListsTheIRingtoneFolderOnly() {
        val folder = File(publicDir(Environment.DIRECTORY_DOWNLOADS), "I Ringtone")
        save(R.raw.bird, File(folder, "Bird.mp3"))
        save(R.raw.goat, File(publicDir(Environment.DIRECTORY_MUSIC), "Goat.mp3"))
        // A clip of one second or less is left out.
        File(folder, "Short.mp3").writeBytes(bytes(R.raw.dog).copyOf(500))
        var found: List<MediaClass>? = null
        val events = ArrayList<String>()
        MyMediaQueryDownload(host { View(it) }, MyMediaQueryDownload.TYPE_AUDIO, object : MyMediaQueryDownload.OnClickListener {
            override fun onStart() { events.add("start") }
            override fun onDone(arrayList: ArrayList<MediaClass>) { found = arrayList }
        }).execute().get()
        waitFor { found != null }
        // onStart is the only event recorded, because the result comes through onDone.
        assertEquals(listOf("start"), events)
        // Only Bird from the I Ringtone folder is listed: Goat in Music is outside it, and Short
        // is too short.
        assertEquals(listOf(File(folder, "Bird.mp3").path), found!!.map { it.mPath })
        assertTrue(found!![0].mDuration.toInt() > 1000)
    }

    @Test
    fun trendingDatabaseAndPreferenceKeepWhatIsStored() {
        val dao = TrendingDatabase.getInstance(app).mediaClassDao()
        dao.deleteTable()
        // The row is inserted with mCheckBox set to 1, and getAll(1) is then expected to return
        // it.
        dao.insert(MediaClass("7", "", "", "", "", "2592", "MP3", "/x/Bird.mp3", "Bird").apply { mCheckBox = 1 })
        assertEquals("Bird", dao.getID("7").mSongsName)
        assertEquals(listOf("/x/Bird.mp3"), dao.getAll(1).map { it.mPath })
        // Deleting the row read back by id makes a second getID return null.
        dao.delete(dao.getID("7"))
        assertNull(dao.getID("7"))

        Preference(app).setBoolean(CONST.RATE, true)
        assertTrue(Preference(app).getBoolean(CONST.RATE))
        // A key never written reads as false.
        assertFalse(Preference(app).getBoolean("NEVER_SET"))
    }

    @Test
    fun getRingtoneReturnsTheSavedRingtones() {
        // Only the app's download folder counts: Bird saved there is returned, Goat in Music is
        // not.
        save(R.raw.bird, File(StorageConfiguration.getDownloadDirectory(), StorageConfiguration.getName("Bird")))
        save(R.raw.goat, File(publicDir(Environment.DIRECTORY_MUSIC), "Goat.mp3"))
        assertEquals(listOf("Bird.mp3"), CONST.getRingtone(app).map { File(it.mPath).name })
    }
}
