package com.netease.bae.message.impl.session

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netease.appservice.router.KRouter
import com.netease.bae.MainActivity
import com.netease.bae.main.fragment.ContactTabFragment
import com.netease.bae.message.impl.detail.MessageDetailActivity
import com.netease.bae.message.impl.session2.v3.SessionListFragmentV3
import com.netease.cloudmusic.live.demo.PartyRooms
import com.netease.cloudmusic.live.demo.room.container.meta.EnterLive
import com.netease.heatup.R
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NimStandIn
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.sankuai.waimai.router.core.UriRequest
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.JobStart
import unnamed.RouteParamUtils

@RunWith(RobolectricTestRunner::class)
class SessionListTest {

    @Test
    fun messagesTabShowsSessionListAndCountsAnIncomingMessage() {
        val app = RuntimeEnvironment.getApplication()
        JobStart.startLoggedIn()
        val room = PartyRooms.othersRoom()
        JobStart.read(JobStart.call("middle/user/profile/init?nickname=Owen&gender=1", room.owner))
        // the app's route to the messages tab (pushes and links take it)
        KRouter.route(UriRequest(app, RouteParamUtils.buildPathUri(listOf("message/list"))))
        JobStart.settle()
        val home = JobStart.next(MainActivity::class.java)

        // the user writes to another user; the IM server takes the message
        val (peer, _) = JobStart.otherUser()
        NIMClient.getService(MsgService::class.java).sendMessage(MessageBuilder.createTextMessage(peer, SessionTypeEnum.P2P, "hello"), false)
        JobStart.settle()

        // the messages tab holds the contact tab, whose chats page is the session list
        val contacts = home.supportFragmentManager.fragments.filterIsInstance<ContactTabFragment>().single()
        assertNotNull(contacts.childFragmentManager.fragments.filterIsInstance<SessionListFragmentV3>().singleOrNull())
        assertNotNull(JobStart.find(home.window.decorView, app.getString(R.string.messageHome_chats)))
        // the chats page heads with the party room recommended to the user (another user's, with its slogan); a tap on
        // it enters that room
        val party = JobStart.find(home.window.decorView, "Owls")
        assertNotNull(party)
        shadowOf(app).clearNextStartedActivities()
        JobStart.clickable(party!!).performClick()
        JobStart.settle()
        val entered = generateSequence { shadowOf(app).nextStartedActivity }.mapNotNull { it.getSerializableExtra("enter_live") }
        assertEquals(room.no, (entered.first() as EnterLive).getCurrentLiveRoomNo())

        val badge = home.findViewById<View>(R.id.mainTabMessage).findViewById<TextView>(R.id.tv_red_dot)
        assertNotEquals("1", badge.text.toString())

        // the other user answers; the IM server hands the message on and the tab counts it
        NimStandIn.receive(MessageBuilder.createTextMessage(peer, SessionTypeEnum.P2P, "hi from peer").apply { fromAccount = peer })
        JobStart.settle()
        assertEquals("1", badge.text.toString())

        // the chats page shows the peer's session with the answer; tapping it opens the chat
        val row = JobStart.find(home.window.decorView, "hi from peer")
        assertNotNull(row)
        shadowOf(app).clearNextStartedActivities()
        generateSequence(row as View) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        JobStart.settle()
        // (other screens the app starts meanwhile, a recharge offer, are passed over)
        val opened = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == MessageDetailActivity::class.java.name }
        assertEquals(peer, opened.getStringExtra("sessionId"))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
