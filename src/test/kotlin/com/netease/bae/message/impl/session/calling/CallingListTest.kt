/*
 * Checks that a video call hung up before it is answered shows on the calling list. Another user
 * dials the logged-in user through the server and hangs up, using the channel id read from the
 * dial reply. The test then opens the messages tab and finds the ContactTabFragment. It checks the
 * calls tab's red dot, switches its ViewPager2 to the second page and looks for the caller's row
 * with its call type and unanswered label. Tapping the row must start an activity whose userId
 * extra is the caller. The server runs once per class, started before the test and stopped after
 * it.
 */
package com.netease.bae.message.impl.session.calling

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.netease.appservice.router.KRouter
import com.netease.bae.MainActivity
import com.netease.bae.main.fragment.ContactTabFragment
import com.netease.cloudmusic.ui.CommonMessageBubbleView
import com.sankuai.waimai.router.core.UriRequest
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.JobStart
import unnamed.RouteParamUtils
import unnamed.StringResources

@RunWith(RobolectricTestRunner::class)
class CallingListTest {

    @Test
    fun callNotTakenShowsOnTheCallsPageWithItsCaller() {
        val app = RuntimeEnvironment.getApplication()
        val me = JobStart.startLoggedIn()

        // another user video-calls the user and hangs up before it is answered
        val (peer, cookie) = JobStart.otherUser()
        JobStart.read(JobStart.call("middle/user/profile/init?nickname=Cara&gender=2", cookie))
        val dial = JobStart.read(JobStart.call("gmoyi/realtime/converse/request?targetUserId=$me&type=2000", cookie))
        // The regex takes the text between "channel":" and the next quote, so a reply holding
        // "channel":"c1" gives c1; the !! fails the test at once if the reply has no channel.
        val channel = Regex("\"channel\":\"([^\"]+)").find(dial)!!.groupValues[1]
        JobStart.read(JobStart.call("gmoyi/realtime/converse/hangup?channel=$channel", cookie))
        JobStart.settle()

        // the messages tab's second page is the calling list: her call, its type and that it went unanswered
        while (shadowOf(app).nextStartedActivity != null) Unit
        KRouter.route(UriRequest(app, RouteParamUtils.buildPathUri(listOf("message/list"))))
        JobStart.settle()
        val home = JobStart.next(MainActivity::class.java)
        val contacts = home.supportFragmentManager.fragments.filterIsInstance<ContactTabFragment>().single()
        // the call she missed lights the calls tab's red dot (the only dot among the tabs)
        val dot = JobStart.views(contacts.requireView()).filterIsInstance<CommonMessageBubbleView>().single()
        assertEquals(View.VISIBLE, dot.visibility)
        // Setting currentItem to 1 moves the pager to its second page, the calling list, without a
        // swipe.
        JobStart.views(contacts.requireView()).filterIsInstance<ViewPager2>().first().currentItem = 1
        repeat(3) { JobStart.settle() }
        val list = contacts.childFragmentManager.fragments.filterIsInstance<CallingListFragment>().single()
        val row = JobStart.row(JobStart.views(list.requireView()).filterIsInstance<RecyclerView>().first(), "Cara")
        assertNotNull(JobStart.find(row, app.getString(StringResources.messageHome_videoCall)))
        assertNotNull(JobStart.find(row, app.getString(StringResources.messageHome_unAnswered)))

        // the row opens the caller's profile
        shadowOf(app).clearNextStartedActivities()
        row.performClick()
        JobStart.settle()
        // firstOrNull lets a missing profile start fail as a null in the assertion below rather
        // than as an exception.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.hasExtra("userId") }
        assertEquals(peer, opened?.getStringExtra("userId"))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
