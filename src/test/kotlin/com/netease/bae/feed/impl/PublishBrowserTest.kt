/*
 * Tests the publish screen's picture handling and its ban check against the local AppServer. Two
 * picked pictures reach the screen as a picker result. The second one is deleted in the browser
 * page, and the browser's result is passed back so only one thumbnail remains. A ban then blocks
 * publishing; once the ban's end time is set to now, the same tap publishes the post.
 */
package com.netease.bae.feed.impl

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.netease.bae.user.ban.BannedDialog
import com.netease.bae.feed.impl.publish.ui.FeedsPublishActivity
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.JobStart
import start.JobStart.settle
import unnamed.GiftItem
import unnamed.ViewIds
import unnamed.ViewIds2
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PublishBrowserTest {

    @Test
    fun pictureDeletedInTheBrowserLeavesThePublishScreen() {
        val app = RuntimeEnvironment.getApplication()
        val me = JobStart.startLoggedIn()
        // The publish screen opens the picker at once; the user picks two pictures.
        val publish = Robolectric.buildActivity(FeedsPublishActivity::class.java).setup().get()
        settle()
        val picker = shadowOf(app).nextStartedActivity
        val picked = (1..2).map { n ->
            File(app.cacheDir, "pick$n.png").also { f ->
                f.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        // Hands the picker's result back to the publish activity, with the picked items under
        // res_data and type_query set to 1.
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, Intent()
            .putExtra("res_data", ArrayList(picked.map { GiftItem("file://" + it.path) }))
            .putExtra("type_query", 1))
        settle()
        // This local helper is re-evaluated on each call, so it counts the thumbnails shown at
        // that moment; slots that are not shown are left out by the isShown filter.
        fun thumbs() = JobStart.views(publish.window.decorView).filter { it.id == ViewIds2.img_feeds_publish && it.isShown }
        assertEquals(2, thumbs().size)

        // A tap on the second picture opens it in the browser (route publishimage/browser), on its own page; the user
        // deletes it and goes back.
        thumbs()[1].performClick()
        settle()
        // Peeking leaves the started activity queued. The request's intent is kept so the
        // browser's result can be delivered against it below.
        val request = shadowOf(publish).peekNextStartedActivityForResult()!!
        assertEquals(1005, request.requestCode)
        val browser = JobStart.next(PublishBrowserActivity::class.java)
        // The browser shows position over total: "2/2" after tapping the second of two pictures,
        // and "1/1" once one is deleted.
        assertNotNull(JobStart.find(browser.window.decorView, "2/2"))
        browser.findViewById<View>(ViewIds.delete)!!.performClick()
        settle()
        assertNotNull(JobStart.find(browser.window.decorView, "1/1"))
        browser.onBackPressed()
        val back = shadowOf(browser).resultIntent
        // back_list holds URI strings. Only their paths are compared, so exactly the first
        // picture's file must remain.
        assertEquals(listOf(picked[0].path), back.getStringArrayListExtra("back_list")!!.map { Uri.parse(it).path })

        // The publish screen keeps the picture that is left.
        shadowOf(publish).receiveResult(request.intent, Activity.RESULT_OK, back)
        settle()
        assertEquals(1, thumbs().size)

        // Banned for abusive language, the user writes a line and taps "publish": the ban notice shows its reason, and
        // the post is not listed.
        AppServer.ban(me, "Abusive language", System.currentTimeMillis() + TimeUnit.HOURS.toMillis(5))
        publish.findViewById<EditText>(ViewIds2.content_feeds_publish)!!.setText("Morning run by the canal")
        JobStart.tap(JobStart.layOut(publish).findViewById(ViewIds2.publishImage))
        // There is no settle between the tap and this check, so the ban notice must be attached at
        // once; single also fails unless exactly one BannedDialog is present.
        val notice = publish.supportFragmentManager.fragments.filterIsInstance<BannedDialog>().single()
        assertNotNull(JobStart.find(notice.requireView(), "Reason: Abusive language"))
        val (_, other) = JobStart.otherUser()
        // Checked through another user's recommend list, so the blocked post must not have reached
        // the server at all.
        assertFalse(JobStart.read(JobStart.call("gmoyi/event/event/rec/get", other)).contains("Morning run"))

        // Once the ban has ended, the same tap publishes it.
        AppServer.ban(me, "Abusive language", System.currentTimeMillis())
        // With the ban's end time set to now, dismissing the notice leaves the screen ready for
        // the same publish tap.
        notice.dismiss()
        JobStart.tap(JobStart.layOut(publish).findViewById(ViewIds2.publishImage))
        // Runs up to forty settle rounds, skipping the rest once the screen is finishing.
        repeat(40) { if (!publish.isFinishing) settle() }
        // Success is judged by the server's list, not by the screen finishing.
        assertTrue(JobStart.read(JobStart.call("gmoyi/event/event/rec/get", other)).contains("Morning run by the canal"))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
