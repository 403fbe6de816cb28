package com.netease.appcommon.browser

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.netease.bae.feed.impl.personal.PersonalFeedsActivity
import com.netease.bae.feed.impl.widget.PhotoWallView
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.JobStart
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
class ImageBrowserTest {

    @Test
    fun pictureOfAPostOpensInTheBrowser() {
        val app = RuntimeEnvironment.getApplication()
        JobStart.startLoggedIn()
        // another user has posted two pictures
        val (other, cookie) = JobStart.otherUser()
        val pic = "{\"url\":\"http://127.0.0.1:1/p.png\",\"width\":400,\"height\":300}"
        val post = URLEncoder.encode("{\"type\":1001,\"content\":\"sunset\",\"pics\":[$pic,$pic]}", "UTF-8")
        JobStart.read(JobStart.call("gmoyi/event/event/add?paramVo=$post", cookie))

        // a tap on the second picture of the post in their feeds opens the browser on it
        val feeds = Robolectric.buildActivity(PersonalFeedsActivity::class.java,
            Intent(app, PersonalFeedsActivity::class.java).putExtra("userId", other)).setup().get()
        JobStart.settle()
        all(feeds.window.decorView).filterIsInstance<PhotoWallView>().single().getChildAt(1).performClick()
        JobStart.settle()
        val browser = JobStart.next(CommonIndexTitleImageBrowser::class.java)
        assertNotNull(JobStart.find(browser.window.decorView, "2/2"))
    }

    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
