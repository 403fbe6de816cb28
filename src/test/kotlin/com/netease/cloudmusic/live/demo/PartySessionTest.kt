package com.netease.cloudmusic.live.demo

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.live.demo.room.message.PartyMessageDetailActivity
import com.netease.cloudmusic.live.demo.room.message.PartySessionListDialogActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NimStandIn
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.JobStart
import unnamed.ViewIds2
import unnamed.ViewIds5

@RunWith(RobolectricTestRunner::class)
class PartySessionTest {

    @Test
    fun theRoomsMessageButtonListsSessionsAndOpensTheChatInTheRoom() {
        val app = RuntimeEnvironment.getApplication()
        val me = JobStart.startLoggedIn()
        val room = PartyRooms.othersRoom()
        // a third user sits in an open room of their own
        val (_, lark) = JobStart.otherUser()
        val larks = Regex("\"liveRoomNo\":(\\d+)").find(JobStart.read(JobStart.call("gmoyi/room/create?slogan=Larks", lark)))!!
            .groupValues[1]
        assertEquals(200, JobStart.call("middle/sociallive/room/enter?liveRoomNo=$larks", lark).responseCode)
        val party = PartyRooms.open(room.no)
        // the room's message button opens the session list over the room
        party.findViewById<View>(ViewIds5.chat).performClick()
        JobStart.settle()
        val sessions = JobStart.next(PartySessionListDialogActivity::class.java)
        assertFalse(sessions.isFinishing)
        // the list's party room card recommends the other open room, by its slogan
        assertNotNull(JobStart.find(sessions.window.decorView, "Larks"))

        // the user and the room's owner have written to each other: the owner's session shows in the list
        NIMClient.getService(MsgService::class.java)
            .sendMessage(MessageBuilder.createTextMessage(room.ownerId, SessionTypeEnum.P2P, "nice room"), false)
        JobStart.settle()
        NimStandIn.receive(MessageBuilder.createTextMessage(room.ownerId, SessionTypeEnum.P2P, "see you on the mic")
            .apply { fromAccount = room.ownerId })
        JobStart.settle()
        val row = JobStart.find(sessions.window.decorView, "see you on the mic")
        assertNotNull(row)

        // tapping it opens the chat in the room's own message page, for the owner
        shadowOf(app).clearNextStartedActivities()
        generateSequence(row as View) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        JobStart.settle()
        val chat = JobStart.next(PartyMessageDetailActivity::class.java)
        assertEquals(room.ownerId, chat.intent.getStringExtra("accId"))
        assertFalse(chat.isFinishing)

        // a line typed there goes to the owner and shows in the chat
        JobStart.views(chat.window.decorView).filterIsInstance<EditText>().first().setText("on my way")
        chat.findViewById<View>(ViewIds2.sendButton).performClick()
        JobStart.settle()
        assertNotNull(JobStart.find(chat.window.decorView, "on my way"))
        assertTrue(JobStart.read(JobStart.call("gmoyi/intimacy/chat/get?userId=$me", room.owner)).contains("\"newIntimacy\":200"))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
