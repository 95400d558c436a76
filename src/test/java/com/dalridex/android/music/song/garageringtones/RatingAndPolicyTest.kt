/*
 * Checks the rating dialog that SuccessfullyActivity raises, and the privacy page. success() opens
 * the screen and returns the newest dialog. rate() sets the stars and presses the rate button as a
 * user would. Each test starts with Common.isShowRate set true, because that flag lives on Common
 * and outlasts a single test.
 */
package com.dalridex.android.music.song.garageringtones

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import com.dalridex.android.music.song.garageringtones.activity.SuccessfullyActivity
import com.dalridex.android.music.song.garageringtones.utils.Common
import com.example.ratingdialog.RatingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import com.example.ratingdialog.R as RateR

@RunWith(RobolectricTestRunner::class)
class RatingAndPolicyTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        device.Phone.install()
        Common.isShowRate = true
    }

    /** A first ringtone set: SuccessfullyActivity opens and asks for a rating. */
    private fun success(): RatingDialog? {
        Robolectric.buildActivity(
            SuccessfullyActivity::class.java, Intent(app, SuccessfullyActivity::class.java).putExtra("FromSucess", 1)
        ).setup()
        // Gives null when no dialog has been shown. getLatestDialog returns the last dialog ever
        // shown, so an unchanged instance means no new dialog opened.
        return ShadowDialog.getLatestDialog() as RatingDialog?
    }

    private fun RatingDialog.rate(stars: Float) {
        findViewById<RatingBar>(RateR.id.dialog_rating_rating_bar).rating = stars
        findViewById<View>(RateR.id.btnRate).performClick()
    }

    @Test
    fun fiveStarsCountAndTheDialogShowsNoMore() {
        val dialog = success()!!
        assertTrue(dialog.isShowing)
        dialog.rate(5f)
        assertEquals(1, Common.getRateCount(app))
        assertFalse(dialog.isShowing)
        Common.isShowRate = true
        // After a five-star rating, a second success screen with the flag set again shows no new
        // dialog.
        assertSame(dialog, success())
    }

    @Test
    fun twoStarsDoNotCountAndOfferFeedback() {
        val dialog = success()!!
        // Two stars leave the count at zero and keep the dialog open for written feedback.
        dialog.rate(2f)
        assertEquals(0, Common.getRateCount(app))
        assertTrue(dialog.isShowing)
        dialog.findViewById<EditText>(RateR.id.body).setText("Too quiet")
        dialog.findViewById<View>(RateR.id.btnSubmit).performClick()
        // Submit starts a mailto intent that carries the typed text as its body, then closes the
        // dialog.
        val mail = shadowOf(app).nextStartedActivity
        assertEquals(Uri.parse("mailto:feedback@example.com"), mail.data)
        assertEquals("Too quiet", mail.getStringExtra(Intent.EXTRA_TEXT))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun maybeLaterDismisses() {
        val dialog = success()!!
        dialog.findViewById<RatingBar>(RateR.id.dialog_rating_rating_bar).rating = 3f
        // Moving the bar to three stars swaps the icon to the rate_3 drawable, checked by the
        // resource it was created from.
        assertEquals(RateR.drawable.rate_3,
            shadowOf(dialog.findViewById<ImageView>(RateR.id.dialog_rating_icon).drawable).createdFromResId)
        dialog.findViewById<View>(RateR.id.btnLate).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(0, Common.getRateCount(app))
    }

    @Test
    fun policyLoadsThePrivacyPage() {
        val page = Robolectric.buildActivity(PolicyGuideActivity::class.java).setup().get()
        val web = page.findViewById<WebView>(R.id.guidewebview)
        // The WebView loads the URL held in the privacy string resource.
        assertEquals(app.getString(R.string.privacy), shadowOf(web).lastLoadedUrl)
        page.findViewById<View>(R.id.backapp).performClick()
        assertTrue(page.isFinishing)
    }
}
