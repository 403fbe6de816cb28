package com.netease.bae.feed.impl

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import com.netease.bae.feed.impl.publish.ui.FeedsPublishActivity
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.JobStart
import start.JobStart.settle
import unnamed.GiftItem
import unnamed.ViewIds
import unnamed.ViewIds2
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PublishBrowserTest {

    @Test
    fun pictureDeletedInTheBrowserLeavesThePublishScreen() {
        val app = RuntimeEnvironment.getApplication()
        JobStart.startLoggedIn()
        // The publish screen opens the picker at once; the user picks two pictures.
        val publish = Robolectric.buildActivity(FeedsPublishActivity::class.java).setup().get()
        settle()
        val picker = shadowOf(app).nextStartedActivity
        val picked = (1..2).map { n ->
            File(app.cacheDir, "pick$n.png").also { f ->
                f.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, Intent()
            .putExtra("res_data", ArrayList(picked.map { GiftItem("file://" + it.path) }))
            .putExtra("type_query", 1))
        settle()
        fun thumbs() = JobStart.views(publish.window.decorView).filter { it.id == ViewIds2.img_feeds_publish && it.isShown }
        assertEquals(2, thumbs().size)

        // A tap on the second picture opens it in the browser (route publishimage/browser), on its own page; the user
        // deletes it and goes back.
        thumbs()[1].performClick()
        settle()
        val request = shadowOf(publish).peekNextStartedActivityForResult()!!
        assertEquals(1005, request.requestCode)
        val browser = JobStart.next(PublishBrowserActivity::class.java)
        assertNotNull(JobStart.find(browser.window.decorView, "2/2"))
        browser.findViewById<View>(ViewIds.delete)!!.performClick()
        settle()
        assertNotNull(JobStart.find(browser.window.decorView, "1/1"))
        browser.onBackPressed()
        val back = shadowOf(browser).resultIntent
        assertEquals(listOf(picked[0].path), back.getStringArrayListExtra("back_list")!!.map { Uri.parse(it).path })

        // The publish screen keeps the picture that is left.
        shadowOf(publish).receiveResult(request.intent, Activity.RESULT_OK, back)
        settle()
        assertEquals(1, thumbs().size)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
