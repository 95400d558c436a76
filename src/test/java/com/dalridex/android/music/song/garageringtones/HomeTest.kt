package com.dalridex.android.music.song.garageringtones

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.io.File
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dalridex.android.music.song.garageringtones.activity.MainActivity
import com.dalridex.android.music.song.garageringtones.activity.MediaPlayerActivity
import com.dalridex.android.music.song.garageringtones.activity.PlayListActivity
import com.dalridex.android.music.song.garageringtones.db.MediaDatabase
import com.dalridex.android.music.song.garageringtones.model.MediaClass
import com.dalridex.android.music.song.garageringtones.utils.CONST
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        device.Phone.install()
        MediaDatabase.getInstance(app).mediaClassDao().deleteTable() // as the first open does
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Every row of a list, as its adapter binds it. */
    @Suppress("UNCHECKED_CAST")
    private fun rows(list: RecyclerView): List<View> {
        val a = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until a.itemCount).map { a.createViewHolder(list, 0).apply { a.bindViewHolder(this, it) }.itemView }
    }

    private fun names(list: RecyclerView, id: Int = R.id.tv_name) = rows(list).map { it.findViewById<TextView>(id).text.toString() }
    private fun names(ids: IntArray) = ids.map { app.getString(it) }

    /** MainActivity as the intro opens it (Home tab), once the list has loaded. */
    private fun home(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        repeat(200) {
            idle()
            if (main.findViewById<ViewPager2>(R.id.vpRingtone).adapter != null) return main
            Thread.sleep(50)
        }
        throw AssertionError("home list not loaded")
    }

    /** The names on the page the pager shows; the rows on screen are its first ones. */
    private fun shown(main: MainActivity): List<String> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // a frame: the pages are laid out
        val pager = main.findViewById<ViewPager2>(R.id.vpRingtone)
        page = (pager.getChildAt(0) as RecyclerView).findViewHolderForLayoutPosition(pager.currentItem)!!
            .itemView.findViewById(R.id.rcvRingtone)
        val onScreen = (0 until page.childCount).map { page.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }
        val names = names(page)
        assertTrue(onScreen.isNotEmpty())
        assertEquals(names.take(onScreen.size), onScreen)
        return names
    }

    private lateinit var page: RecyclerView

    @Test
    fun categoriesPickTheirRingtonesAndATapOpensThePlayer() {
        val main = home()
        val strip = main.findViewById<RecyclerView>(R.id.rcvCategory)
        assertEquals(
            listOf("All", "Trending", "Christmas", "EDM", "Ringtone", "Summer", "Tropical", "Baby", "Animal"),
            names(strip, R.id.tvCategotyName)
        )
        val all = shown(main)
        assertEquals(49, all.toSet().size)
        assertEquals(names(CONST.rawName), all)
        // Each row's size is read through the Facebook SDK's context, initialised as its manifest does.
        assertTrue(rows(page).none { it.findViewById<TextView>(R.id.tv_info).text.startsWith("0KB") })
        // Reading the sizes closes the row's descriptor: binding every row again four times keeps at
        // most the one that Robolectric itself holds for each raw resource it opens.
        val openFiles = { File("/proc/self/fd").list()!!.size }
        @Suppress("UNCHECKED_CAST") val adapter = page.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val row = adapter.createViewHolder(page, 0)
        val open = openFiles()
        repeat(4) { for (i in all.indices) adapter.bindViewHolder(row, i) }
        assertTrue(openFiles() - open <= 4 * all.size)

        rows(strip)[1].performClick()
        val trending = shown(main)
        assertTrue(trending.toString(), trending.size == 10 && trending.toSet().size == 10 && all.containsAll(trending))
        val picks = listOf(
            CONST.rawNameChristmas, CONST.rawNameEDM, CONST.rawNameRingtone, CONST.rawNameSummer,
            CONST.rawNameTropical, CONST.rawNameBaby, CONST.rawNameAnimal
        )
        picks.forEachIndexed { i, ids ->
            rows(strip)[i + 2].performClick()
            assertEquals(names(ids), shown(main))
        }

        // A swipe to the third page shows Christmas again.
        main.findViewById<ViewPager2>(R.id.vpRingtone).setCurrentItem(2, false)
        assertEquals(names(CONST.rawNameChristmas), shown(main))

        page.getChildAt(2).performClick() // the interstitial fails, so the player opens
        idle()
        val player = shadowOf(app).nextStartedActivity
        assertEquals(MediaPlayerActivity::class.java.name, player.component!!.className)
        assertEquals("CHRISTMAS", player.getStringExtra("ACTIVITY_NAME"))
        assertEquals(2, player.getIntExtra("POSITION", -1))
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val sent = player.getSerializableExtra("LIST_RING_TONE") as ArrayList<MediaClass>
        assertEquals(names(CONST.rawNameChristmas), sent.map { it.mSongsName })
    }

    @Test
    fun laterOpensReadTheSavedListAndTheStoredTrending() {
        home()
        // The Trending playlist stores its pick; Home's Trending shows that pick from then on.
        val playlist = Robolectric.buildActivity(
            PlayListActivity::class.java, Intent(app, PlayListActivity::class.java).putExtra("GALLERY_NAME", "TRENDING")
        ).setup().get()
        val stored = names(playlist.findViewById(R.id.rcv_ringtone))

        val main = home()
        assertEquals(names(CONST.rawName), shown(main))
        rows(main.findViewById(R.id.rcvCategory))[1].performClick()
        assertEquals(stored, shown(main))
    }
}
