/*
 * Covers setting a saved sound as the default ringtone, notification or alarm, and the permission
 * screens before that step. Tests reach the set through MediaPlayerActivity or
 * DowloadSuccessfulActivity, both fed a copy of Bird written by savedBird(), and read the outcome
 * back with defaultPath(). setUp denies write-settings access and only grantWriteSettings() gives
 * it, so each test can check the screens before and after the grant. The permission screens show
 * the new state after pause().resume().
 */
package com.dalridex.android.music.song.garageringtones

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.dalridex.android.music.song.garageringtones.activity.DowloadSuccessfulActivity
import com.dalridex.android.music.song.garageringtones.activity.GuideActivity
import com.dalridex.android.music.song.garageringtones.activity.MainActivity
import com.dalridex.android.music.song.garageringtones.activity.MediaPlayerActivity
import com.dalridex.android.music.song.garageringtones.activity.PermissionSystemActivity
import com.dalridex.android.music.song.garageringtones.activity.RingtoneSuccessActivity
import com.dalridex.android.music.song.garageringtones.activity.SuccessfullyActivity
import com.dalridex.android.music.song.garageringtones.activity.start.PermissionActivity
import com.dalridex.android.music.song.garageringtones.model.MediaClass
import com.dalridex.android.music.song.garageringtones.utils.Common
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SetAsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        device.Phone.install()
        // No modify-system-settings grant until a test gives WRITE_SETTINGS.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_DEFAULT
        )
        // Reset before each test because the flag lives on Common and would otherwise carry over
        // from an earlier test.
        Common.isPermission = false
    }

    private fun grantWriteSettings() = shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS)
    /**
     * Pops the oldest activity start not yet read, or null when none is queued, so each call sees
     * only starts made after the last one.
     */
    private fun next() = shadowOf(app).nextStartedActivity
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Bird saved in the download folder, as the player's download leaves it. */
    private fun savedBird() = File(StorageConfiguration.getDownloadDirectory(), "Bird.mp3").apply {
        // use closes both streams, and outputStream() replaces any earlier file of that name.
        app.resources.openRawResource(R.raw.bird).use { i -> outputStream().use { i.copyTo(it) } }
    }

    /**
     * Returns the path in the DATA column of the default's media entry. Returns null when no
     * default of this type is set, the query returns null or it has no row.
     */
    private fun defaultPath(type: Int): String? = RingtoneManager.getActualDefaultRingtoneUri(app, type)?.let {
        app.contentResolver.query(it, arrayOf(MediaStore.Audio.Media.DATA), null, null, null)
            ?.use { c -> if (c.moveToFirst()) c.getString(0) else null }
    }

    /**
     * Builds a player on a single entry at position 0, with the path the test passes: a resource
     * URI or a file on disk.
     */
    private fun player(name: String, path: String) = Robolectric.buildActivity(
        MediaPlayerActivity::class.java,
        Intent(app, MediaPlayerActivity::class.java).putExtra("ACTIVITY_NAME", name).putExtra("POSITION", 0)
            .putExtra("LIST_RING_TONE", arrayListOf(MediaClass("1", "", "", "", "", "2592", "MP3", path, "Bird")))
    ).setup().get()

    @Test
    fun playerSetsEachTypeOnlyWithPermission() {
        // Played from the raw resource and opened under CHRISTMAS, the ringtone button only asks
        // for a download first.
        player("CHRISTMAS", "android.resource://${app.packageName}/${R.raw.bird}").click(R.id.btn_ringtone)
        assertEquals(app.getString(R.string.you_should_download_before_set_ringtone), ShadowToast.getTextOfLatestToast())
        assertNull(next())

        val file = savedBird()
        val p = player("MY_COLLECTION", file.absolutePath)
        p.click(R.id.btn_ringtone)
        // Without write-settings access the tap opens PermissionSystemActivity and leaves the
        // default ringtone unset.
        assertEquals(PermissionSystemActivity::class.java.name, next().component?.className)
        assertNull(defaultPath(RingtoneManager.TYPE_RINGTONE))

        grantWriteSettings()
        // The types are RingtoneManager's constants: 1 ringtone, 2 notification, 4 alarm, so the
        // SMS button sets the notification sound. The same player handles all three taps in turn.
        for ((button, type, text) in listOf(
            Triple(R.id.btn_ringtone, 1, R.string.set_ringtone_successfully),
            Triple(R.id.btn_sms, 2, R.string.set_sms_successfully),
            Triple(R.id.btn_alarm, 4, R.string.set_alarm_successfully),
        )) {
            p.click(button)
            assertEquals(file.absolutePath, defaultPath(type))
            val success = next()
            assertEquals(SuccessfullyActivity::class.java.name, success.component?.className)
            // Building the success screen from the started intent shows the message that matches
            // the button.
            val screen = Robolectric.buildActivity(SuccessfullyActivity::class.java, success).setup().get()
            assertEquals(app.getString(text), screen.text(R.id.tv2))
        }
    }

    private fun downloaded(file: File) = Robolectric.buildActivity(
        DowloadSuccessfulActivity::class.java,
        Intent(app, DowloadSuccessfulActivity::class.java).putExtra("PATH", file.absolutePath)
    ).setup()

    @Test
    fun downloadedSetsAfterThePermissionScreen() {
        val file = savedBird()
        val done = downloaded(file).get()
        done.click(R.id.btn_notification)
        // The button asks through a start for result. The intent is kept to deliver the result
        // later, and the queue is cleared so next() below sees only the settings start.
        val ask = shadowOf(done).nextStartedActivityForResult.intent
        shadowOf(app).clearNextStartedActivities()

        // Write-settings mode: continue waits for the grant, the switch opens the system page.
        val perm = Robolectric.buildActivity(PermissionActivity::class.java, ask).setup()
        assertEquals(app.getString(R.string.write_setting_text), perm.get().text(R.id.permission_tv_content))
        assertEquals(app.getString(R.string.txt_not_allowed), perm.get().text(R.id.permission_tv))
        // Without the grant, continue only shows a toast and keeps the screen open.
        perm.get().click(R.id.permission_btn_continue)
        assertEquals(app.getString(R.string.toast_allow_permission), ShadowToast.getTextOfLatestToast())
        assertFalse(perm.get().isFinishing)
        perm.get().click(R.id.permission_switch)
        val settings = next()
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.action)
        assertEquals(Uri.parse("package:${app.packageName}"), settings.data)

        grantWriteSettings()
        // Pausing and resuming makes the screen show the new grant.
        perm.pause().resume()
        assertEquals(app.getString(R.string.txt_allowed), perm.get().text(R.id.permission_tv))
        perm.get().click(R.id.permission_btn_continue)
        assertTrue(perm.get().isFinishing)

        // Even a cancelled result completes the set once the grant exists.
        shadowOf(done).receiveResult(ask, Activity.RESULT_CANCELED, null)
        assertEquals(file.absolutePath, defaultPath(RingtoneManager.TYPE_NOTIFICATION))
        val success = next()
        assertEquals(RingtoneSuccessActivity::class.java.name, success.component?.className)
        // The RINGTONE extra tells the success screen which type was set.
        assertEquals("NOTIFICATION", success.getStringExtra("RINGTONE"))
    }

    @Test
    fun downloadedSetsAfterThePermissionScreenWhenRecreatedMeanwhile() {
        val file = savedBird()
        val done = downloaded(file)
        done.get().click(R.id.btn_alarm)
        val ask = shadowOf(done.get()).nextStartedActivityForResult.intent
        // recreate() destroys this instance and builds a new one, which receives the result. The
        // alarm choice made before the recreate still applies.
        done.recreate() // e.g. rotated while the permission screen is up
        grantWriteSettings()
        shadowOf(done.get()).receiveResult(ask, Activity.RESULT_CANCELED, null)
        assertEquals(file.absolutePath, defaultPath(RingtoneManager.TYPE_ALARM))
    }

    @Test
    fun storagePermissionScreenFromMain() {
        val intent = Intent(app, PermissionActivity::class.java)
            .putExtra("STORAGE_PERMISSION", true).putExtra("MAIN_ACTIVITY", true)
        val perm = Robolectric.buildActivity(PermissionActivity::class.java, intent).setup().get()
        assertEquals(app.getString(R.string.txt_not_allowed), perm.text(R.id.permission_tv))
        perm.click(R.id.permission_switch)
        val asked = shadowOf(perm).lastRequestedPermission
        // Only READ_MEDIA_AUDIO is requested.
        assertEquals(listOf(Manifest.permission.READ_MEDIA_AUDIO), asked.requestedPermissions.toList())
        // Reporting a denial shows an alert dialog.
        perm.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        perm.click(R.id.btn_back)
        val main = next()
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // Back from the storage screen opens MainActivity with no ACTIVITY_NAME extra.
        assertNull(main.getStringExtra("ACTIVITY_NAME"))

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        val granted = Robolectric.buildActivity(PermissionActivity::class.java, intent).setup().get()
        assertEquals(app.getString(R.string.txt_allowed), granted.text(R.id.permission_tv))
        granted.click(R.id.permission_btn_continue)
        // Once access is granted, continue starts a screen with ACTIVITY_NAME set to SELECT_AUDIO,
        // and later starts one that clears the task.
        assertEquals("SELECT_AUDIO", next().getStringExtra("ACTIVITY_NAME"))
        granted.click(R.id.permission_btn_late)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next().flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    @Test
    fun systemPermissionOpensSettingsThenGuide() {
        val perm = Robolectric.buildActivity(PermissionSystemActivity::class.java).setup()
        assertEquals(app.getString(R.string.txt_not_allowed), perm.get().text(R.id.permission_tv))
        perm.get().click(R.id.permission_switch)
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, next().action)
        // The guide starts within 300 ms of looper time after the settings page opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val guide = next()
        assertEquals(GuideActivity::class.java.name, guide.component?.className)
        val guideScreen = Robolectric.buildActivity(GuideActivity::class.java, guide).setup().get()
        guideScreen.click(R.id.ic_cancel)
        assertTrue(guideScreen.isFinishing)

        grantWriteSettings()
        perm.pause().resume()
        assertEquals(app.getString(R.string.txt_allowed), perm.get().text(R.id.permission_tv))
        perm.get().click(R.id.btnContinue)
        assertTrue(perm.get().isFinishing)
    }
}
