package com.netease.cloudmusic.live.demo

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netease.appservice.router.KRouter
import com.netease.bae.MainActivity
import com.netease.bae.app.LoadingActivity
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.live.demo.chat.message.TextMessage
import com.netease.cloudmusic.live.demo.chat.message.UserEnterRoomImMsg
import com.netease.cloudmusic.live.demo.liveroom.vm.LiveRoomApi
import com.netease.cloudmusic.live.demo.player.PlayerViewModel
import com.netease.cloudmusic.live.demo.room.PartyActivity
import com.netease.cloudmusic.live.demo.room.container.meta.EnterLive
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.network.INetworkService
import com.netease.live.login.abroad.network.MiddleLoginService
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.play.player.agora.AgoraPlayer
import com.talkhub.server.AppServer
import java.time.Duration
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowToast
import start.JobStart
import unnamed.ChatRoomMessageAdapter
import unnamed.ServiceFacade
import unnamed.StringResources
import unnamed.ViewIds5
import unnamed.getOrCreateJobScope

@RunWith(RobolectricTestRunner::class)
class PartyRoomTest {

    @Test
    fun partyRoomRouteEntersTheRoom() {
        val app = RuntimeEnvironment.getApplication()
        // Logged in as HomeStartTest does: first start, the app's anonymous login, then the launcher opens home.
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        settle()
        shadowOf(app).nextStartedActivity
        val retrofit = ServiceFacade.getService(INetworkService::class.java).apiRetrofit
        val user = runBlocking { retrofit.create(MiddleLoginService::class.java).anonymousLogin() }
        Session.onLogin(user.data!!.userId!!)
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        settle()
        val home = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle()

        // Creates a room with the app's own call, then taps into it through the party room route.
        val created = runBlocking { retrofit.create(LiveRoomApi::class.java).createRoom(mapOf("slogan" to "Night Owls", "roomType" to 10)) }
        assertTrue(created.toString(), created.isSuccess)
        val roomNo = created.data!!.liveRoomNo!!
        KRouter.routeInternal(home, "gmoyi://nmy/party/room?liveRoomNo=$roomNo")
        settle()

        // The room screen is opened for that room ...
        val intent = shadowOf(app).nextStartedActivity
        assertTrue(PartyActivity::class.java.isAssignableFrom(Class.forName(intent.component!!.className)))
        assertEquals(roomNo, (intent.getSerializableExtra("enter_live") as EnterLive).getCurrentLiveRoomNo())
        // ... and the app has entered it on the server: the room's detail and the user's relation to it are held.
        val room = RoomDetailViewModel.instance()
        assertEquals(roomNo, room.currentLiveRoomNo)
        assertEquals("Night Owls", room.roomDetail?.roomInfo?.slogan)
        assertNotNull(room.roomDetail?.relation?.rtcToken)

        // The room screen opens and stays open, its header showing the room's slogan.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<PartyActivity>
        val toasts = ShadowToast.shownToastCount()
        val party = Robolectric.buildActivity(type, intent).setup().get()
        settle()
        assertFalse(party.isFinishing)
        // a second on, the screen reports the entry done (EnterApi.enter): no error toast, only the mobile data notice
        repeat(2) { JobStart.settle() }
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertNotNull(JobStart.find(ShadowToast.getLatestToast().view!!, party.getString(R.string.common_notOnWifi)))
        assertNotNull(JobStart.find(party.window.decorView, "Night Owls"))
        // at phone size the header shows it, and the comment box shows the room's title (its owner), not its chat room
        JobStart.layOut(party)
        assertTrue(JobStart.find(party.window.decorView, "Night Owls")!!.height > 0)
        assertEquals(room.roomDetail!!.creator.nickName, party.findViewById<TextView>(ViewIds5.comment).text.toString())
        // eleven minutes on, the screen still open, the header and the bottom bar are still shown (and answer the tap below)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11))
        JobStart.layOut(party)
        assertTrue(JobStart.find(party.window.decorView, "Night Owls")!!.isShown)
        assertTrue(listOf(ViewIds5.smalllComment, ViewIds5.chat, ViewIds5.gift).all { party.findViewById<View>(it).isShown })

        // Room chat: a tap on the comment icon (the owner's, on a mic) opens the room's input; a line typed there and sent
        // with its send icon goes to the room's chat room on the server and shows last in the chat list.
        assertEquals("", PartyRooms.say(party, party.findViewById(ViewIds5.smalllComment), "Hello, owls").text.toString())
        val chatList = JobStart.views(party.window.decorView).filterIsInstance<RecyclerView>().single { it.adapter is ChatRoomMessageAdapter }
        val last = (chatList.adapter as ChatRoomMessageAdapter).items.last() as TextMessage
        assertEquals("Hello, owls", last.text)
        assertTrue(last.sendSuccess())

        // Another member's line in the room's chat room, as the app's chat server puts it there (type 0, the sender's
        // profile), reaches this device and shows last in the chat list, with its sender.
        val (otherId, _) = JobStart.otherUser()
        val line = ChatRoomMessage(room.roomDetail!!.roomInfo!!.chatRoomId, MsgTypeEnum.text, System.currentTimeMillis()).apply {
            content = "Hoot from the branch"
            remoteExtension = mapOf("serverExt" to mapOf("type" to 0, "user" to mapOf("userBase" to mapOf("userId" to otherId, "nickname" to "Barn Owl"))),
                "clientExt" to emptyMap<String, Any>())
        }
        assertEquals(200, AppServer.sendAs(otherId, line))
        settle()
        val heard = (chatList.adapter as ChatRoomMessageAdapter).items.last() as TextMessage
        assertEquals("Hoot from the branch", heard.text)
        assertEquals(otherId, heard.user?.userId)

        // Another user comes into the room: the room's chat tells of it, with the words the app gives that line.
        val (_, guest) = JobStart.otherUser()
        assertEquals(200, JobStart.call("middle/sociallive/room/enter?liveRoomNo=$roomNo", guest).responseCode)
        settle()
        assertTrue((chatList.adapter as ChatRoomMessageAdapter).items.last() is UserEnterRoomImMsg)
        val enterLine = party.getString(StringResources.chatRoom_enterRoomMessage)
        assertEquals("joined the room", enterLine)
        assertTrue(JobStart.views(chatList).any { it is TextView && it.isShown && it.text.contains(enterLine) })
    }

    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}

@RunWith(RobolectricTestRunner::class)
class PartyRoomLeaveTest {

    @Test
    fun leavingTheRoomEndsTheJobsOfItsVoicePlayer() {
        JobStart.startLoggedIn()
        val party = PartyRooms.open(PartyRooms.othersRoom().no)
        // the voice channel player the room's player started on entering (kept by PlayerViewModel), and its jobs
        val voice = PlayerViewModel::class.java.getDeclaredField("agoraPlayer").apply { isAccessible = true }
            .get(PlayerViewModel.get()) as AgoraPlayer
        val jobs = voice.getOrCreateJobScope()
        assertTrue(jobs.isActive)

        // "…", then "Leave": the room's player is released, and the voice player's jobs end with it
        PartyRooms.leave(party)
        assertTrue(party.isFinishing)
        assertFalse(jobs.isActive)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
