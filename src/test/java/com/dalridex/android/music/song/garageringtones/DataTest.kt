/*
 * Robolectric checks of the Room media table through MediaDatabase's DAO. Further checks cover
 * where, and under what name, StorageConfiguration saves ringtone files.
 */
package com.dalridex.android.music.song.garageringtones

import android.database.sqlite.SQLiteConstraintException
import android.os.Environment
import com.dalridex.android.music.song.garageringtones.db.MediaDatabase
import com.dalridex.android.music.song.garageringtones.model.MediaClass
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DataTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = device.Phone.install()

    /**
     * Builds an entry with a fake raw-resource path and duration 2592; checkBox is the grouping
     * value that getAll filters on.
     */
    private fun song(id: String, name: String, checkBox: Int) =
        MediaClass(id, "", "", "", "", "2592", "MP3", "android.resource://x/$id", name).apply { mCheckBox = checkBox }

    @Test
    fun mediaTableRoundTrip() {
        val dao = MediaDatabase.getInstance(app).mediaClassDao()
        // Starts from an empty table so earlier rows cannot affect the results.
        dao.deleteTable()
        dao.insert(song("11", "Bird", 2), song("12", "Dog", 2))
        dao.insertList(arrayListOf(song("13", "Goat", 3)))
        // Goat has check_box 3, so getAll(2) returns only Bird and Dog, in insertion order.
        assertEquals(listOf("Bird", "Dog"), dao.getAll(2).map { it.mSongsName })

        val goat = dao.getID("13")
        assertEquals(listOf("Goat", "2592", "android.resource://x/13"), listOf(goat.mSongsName, goat.mDuration, goat.mPath))
        assertEquals(3, goat.mCheckBox)
        // An unknown _ID reads back as null rather than throwing.
        assertNull(dao.getID("99"))
        // A row already stored is not stored twice.
        assertThrows(SQLiteConstraintException::class.java) { dao.insert(goat) }

        dao.delete(dao.getID("11"))
        assertEquals(listOf("Dog"), dao.getAll(2).map { it.mSongsName })
        dao.deleteTable()
        assertTrue(dao.getAll(2).isEmpty() && dao.getAll(3).isEmpty())
    }

    @Test
    fun ringtonesAreSavedAsNameDotMp3InCustomRingtones() {
        assertEquals("Happy Summer.mp3", StorageConfiguration.getName("Happy Summer"))
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES), "CustomRingtones")
        // The folder is removed first, so getDownloadDirectory must create it again.
        dir.delete()
        assertEquals(dir, StorageConfiguration.getDownloadDirectory())
        assertTrue(dir.isDirectory)
    }
}
