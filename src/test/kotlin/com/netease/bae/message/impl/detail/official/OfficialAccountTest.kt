/*
 * Runs the app under Robolectric against the local AppServer to check that an official-account
 * message shows both on the chats page and on the official account's own screen. The test logs in
 * and routes to the message list so MainActivity hosts the sessions. The server then pushes the
 * official message, and the test taps the "Official" row. The row's click is only recorded as an
 * intent, so the test picks that intent, checks its sessionId and builds
 * OfficialAccountMsgActivity from it. The companion starts the server once before the class and
 * stops it after.
 */
package com.netease.bae.message.impl.detail.official

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.appservice.router.KRouter
import com.netease.bae.MainActivity
import com.sankuai.waimai.router.core.UriRequest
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
import unnamed.RouteParamUtils

@RunWith(RobolectricTestRunner::class)
class OfficialAccountTest {

    @Test
    fun officialMessageShowsInTheSessionListAndOnTheOfficialScreen() {
        val app = RuntimeEnvironment.getApplication()
        val me = JobStart.startLoggedIn()
        KRouter.route(UriRequest(app, RouteParamUtils.buildPathUri(listOf("message/list"))))
        JobStart.settle()
        val home = JobStart.next(MainActivity::class.java)

        // the official account writes to the user over IM
        AppServer.sendOfficial(me, "Welcome", "Glad to have you here")
        JobStart.settle()

        // the chats page lists the official account's session; tapping it opens the official account's screen
        val row = JobStart.find(home.window.decorView, "Official")
        assertNotNull(row)
        // Clearing the recorded intents first means the search below only sees what the row's
        // click starts.
        shadowOf(app).clearNextStartedActivities()
        // The found view is text inside the row; walking up its parents to the view held directly
        // by the RecyclerView clicks the list item itself.
        generateSequence(row as View) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        JobStart.settle()
        // The sequence drains recorded intents until the official screen's one; first throws if
        // none matches, which fails the test.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == OfficialAccountMsgActivity::class.java.name }
        assertEquals(AppServer.OFFICIAL_ID, opened.getStringExtra("sessionId"))
        // The activity is built from the recorded intent, so it gets the same sessionId extra
        // checked above.
        val controller = Robolectric.buildActivity(OfficialAccountMsgActivity::class.java, opened).setup()
        JobStart.settle()
        // (the app recreates its screens once as it applies its language: the controller holds the current one)
        val page = controller.get()
        assertNotNull(JobStart.find(page.window.decorView, "Official"))
        assertNotNull(JobStart.find(page.window.decorView, "Glad to have you here"))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
