/*
 * Checks that a user the logged-in user has exchanged messages with appears on the intimacy list
 * with the last message, and that her row opens the chat. One message is sent through the IM
 * service and one is received through NimStandIn. After clearing the recorded intents, the test
 * takes the intimacy/list route and picks out the IntimacySessionActivity intent. It builds that
 * activity, finds Dana's row in its first RecyclerView and taps it. The test then expects a
 * MessageDetailActivity intent whose sessionId is the peer. The companion starts and stops the
 * shared server around the class.
 */
package com.netease.bae.message.impl.session.intimacy

import androidx.recyclerview.widget.RecyclerView
import com.netease.appservice.router.KRouter
import com.netease.bae.message.impl.detail.MessageDetailActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NimStandIn
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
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
class IntimacyListTest {

    @Test
    fun userChattedWithShowsOnTheIntimacyPage() {
        val app = RuntimeEnvironment.getApplication()
        JobStart.startLoggedIn()

        // the user and another user write to each other: each message is a point of intimacy between them
        val (peer, cookie) = JobStart.otherUser()
        JobStart.read(JobStart.call("middle/user/profile/init?nickname=Dana&gender=2", cookie))
        NIMClient.getService(MsgService::class.java).sendMessage(MessageBuilder.createTextMessage(peer, SessionTypeEnum.P2P, "hello"), false)
        JobStart.settle()
        // Setting fromAccount to the peer marks the message as coming from her rather than from
        // the user.
        NimStandIn.receive(MessageBuilder.createTextMessage(peer, SessionTypeEnum.P2P, "hi").apply { fromAccount = peer })
        JobStart.settle()

        // the app's route to the intimate relationships lists her with her last message; her row opens the chat
        while (shadowOf(app).nextStartedActivity != null) Unit
        KRouter.route(UriRequest(app, RouteParamUtils.buildPathUri(listOf("intimacy/list"))))
        JobStart.settle()
        val toPage = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == IntimacySessionActivity::class.java.name }
        // setup takes the activity through create, start and resume, so its list can load before
        // the row is looked up.
        val page = Robolectric.buildActivity(IntimacySessionActivity::class.java, toPage).setup().get()
        JobStart.settle()
        val row = JobStart.row(JobStart.views(page.window.decorView).filterIsInstance<RecyclerView>().first(), "Dana")
        assertNotNull(JobStart.find(row, "hi"))
        row.performClick()
        JobStart.settle()
        // first fails the test if the row's tap started no chat screen.
        val chat = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == MessageDetailActivity::class.java.name }
        assertEquals(peer, chat.getStringExtra("sessionId"))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
