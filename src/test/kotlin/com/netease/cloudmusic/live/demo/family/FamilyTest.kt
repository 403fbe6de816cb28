package com.netease.cloudmusic.live.demo.family

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.appservice.router.KRouter
import com.netease.bae.MainActivity
import com.netease.cloudmusic.live.demo.PartyRooms
import com.netease.cloudmusic.live.demo.chat.message.TextMessage
import com.netease.cloudmusic.live.demo.chat.vm.ChatViewModel
import com.netease.cloudmusic.live.demo.familyteam.FamilyApi
import com.netease.cloudmusic.live.demo.familyteam.plugins.bottom.FamilyTeamSettingDialog
import com.netease.cloudmusic.live.demo.familyteam.plugins.header.FamilyRoomSettingFragment
import com.netease.cloudmusic.live.demo.familyteam.page.FamilyTeamFragment
import com.netease.cloudmusic.live.demo.room.PartyActivity
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.network.INetworkService
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.talkhub.server.AppServer
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowToast
import start.JobStart
import unnamed.ServiceFacade
import unnamed.ViewIds
import unnamed.ViewIds5

@RunWith(RobolectricTestRunner::class)
class FamilyTest {

    @Test
    fun familySquareJoinsAFamilyAndOpensItsRoom() {
        val me = JobStart.startLoggedIn()
        val (leaderId, leader) = JobStart.otherUser()
        val familyId = AppServer.foundFamily(leaderId, "Night Owls", true)
        // The leader is in the family's room.
        assertEquals(200, JobStart.call("middle/sociallive/room/enter?liveRoomNo=$familyId", leader).responseCode)

        // The party tab's family square, as its route opens it (tab 1 of the party tab), lists the family.
        KRouter.routeInternal(RuntimeEnvironment.getApplication(), "gmoyi://nmy/party/home?tab=1")
        JobStart.settle()
        val home = JobStart.next(MainActivity::class.java)
        val list = JobStart.views(home.window.decorView).filterIsInstance<RecyclerView>().single { it.adapter is FamilyListAdapter }
        JobStart.row(list, "Night Owls")

        // Joining from its row: the family takes the user (it needs no approval) and the row says so.
        JobStart.clickable(JobStart.find(list, "Join")!!).performClick()
        JobStart.settle()
        assertNotNull(JobStart.find(list, "Joined"))
        val api = ServiceFacade.getService(INetworkService::class.java).apiRetrofit.create(FamilyApi::class.java)
        val detail = runBlocking { api.familyDetail(mapOf("familyId" to familyId)) }
        assertTrue(detail.data!!.myFamily)
        assertEquals(2, detail.data!!.num)

        // The family's room opens as a family room, on its family team page as the route asks, and stays open.
        val room = openFamilyRoom(familyId)
        assertFalse(room.isFinishing)
        assertEquals(true, RoomDetailViewModel.instance().isFamilyRoom.value)
        val team = fragments(room.supportFragmentManager).filterIsInstance<FamilyTeamFragment>().single()
        assertTrue(team.requireView().isShown)
        // The family room's chat room is entered with the room: the leader's line in it reaches this device's room chat.
        val line = ChatRoomMessage(RoomDetailViewModel.instance().roomDetail!!.roomInfo!!.chatRoomId, MsgTypeEnum.text,
            System.currentTimeMillis()).apply {
            content = "Hoot"
            remoteExtension = mapOf("serverExt" to mapOf("type" to 0, "user" to mapOf("userBase" to mapOf("userId" to leaderId))),
                "clientExt" to emptyMap<String, Any>())
        }
        assertEquals(200, AppServer.sendAs(leaderId, line))
        JobStart.settle()
        assertEquals("Hoot", (ChatViewModel.get(room).incomingMessages.value?.last() as? TextMessage)?.text)
        // The leader lets only the members speak: the IM server tells the family room, whose members see the toast.
        JobStart.read(JobStart.call("middle/family/visitmodel?visitModel=2", leader))
        JobStart.settle()
        assertNotNull(JobStart.find(ShadowToast.getLatestToast().view!!, "Only family members"))
        // The family's notices change (91001, for this family): the room loads its unread notices and treasure box again.
        val served = AppServer.served().size
        AppServer.notifyUser(me, 91001, mapOf("familyId" to familyId))
        JobStart.settle()
        assertTrue(AppServer.served().drop(served).containsAll(listOf("gmoyi/family/notify/unread", "gmoyi/family/treasurebox/detail")))

        // The family's group chat: the leader's line arrives through the IM server, and the user's own line is sent
        // to the family's team; both show as rows of the page's chat.
        val teamId = detail.data!!.yunxinRoomId
        assertEquals(200, AppServer.sendAs(leaderId, MessageBuilder.createTextMessage(teamId, SessionTypeEnum.Team, "Evening, owls")))
        JobStart.settle()
        assertNotNull(JobStart.find(team.requireView(), "Evening, owls"))
        // (typed into the input that the page's comment bar opens, and sent with the input's send icon)
        PartyRooms.say(room, team.requireView().findViewById(ViewIds5.comment), "Hi all")
        // (the page adds a sent message to its list a moment later)
        JobStart.settle()
        assertNotNull(JobStart.find(team.requireView(), "Hi all"))

        // The page's back icon minimizes the room: its screen closes, and the user stays in the room.
        JobStart.tap(JobStart.layOut(room).findViewById(ViewIds.iconBackFamilyTeam))
        assertTrue(room.isFinishing)
        assertTrue(PartyRooms.online(familyId, leader).contains("\"userId\":\"$me\""))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}

/** The family team page's chat settings (FamilyTeamSettingDialog), which the family's leader sets. */
@RunWith(RobolectricTestRunner::class)
class FamilyChatSettingsTest {

    @Test
    fun theLeaderLetsOnlyTheLeaderSpeakInTheFamilyChat() {
        val me = JobStart.startLoggedIn()
        val familyId = AppServer.foundFamily(me, "Night Owls", true)
        val (memberId, member) = JobStart.otherUser()
        JobStart.read(JobStart.call("gmoyi/member/apply?familyId=$familyId&joinType=1", member))
        val api = ServiceFacade.getService(INetworkService::class.java).apiRetrofit.create(FamilyApi::class.java)
        val teamId = runBlocking { api.familyDetail(mapOf("familyId" to familyId)) }.data!!.yunxinRoomId
        assertEquals(200, AppServer.sendAs(memberId, MessageBuilder.createTextMessage(teamId, SessionTypeEnum.Team, "hello")))

        // The leader opens the chat's settings from the family team page's bottom bar, picks "only the leader and
        // managers" and saves.
        val room = openFamilyRoom(familyId)
        val team = fragments(room.supportFragmentManager).filterIsInstance<FamilyTeamFragment>().single()
        team.requireView().findViewById<View>(ViewIds5.setting).performClick()
        JobStart.settle()
        val settings = room.supportFragmentManager.findFragmentByTag(FamilyTeamSettingDialog::class.java.name) as FamilyTeamSettingDialog
        val panel = settings.requireDialog().window!!.decorView
        assertNotNull(JobStart.find(panel, "Only the leader and managers"))
        panel.findViewById<View>(ViewIds5.mode_none).performClick()
        panel.findViewById<View>(ViewIds5.confirm).performClick()
        JobStart.settle()

        // The family now lets only the leader speak: a member's line is refused, the leader's taken.
        assertEquals(3, runBlocking { api.familyDetail(mapOf("familyId" to familyId)) }.data!!.visitorModel)
        assertEquals(802, AppServer.sendAs(memberId, MessageBuilder.createTextMessage(teamId, SessionTypeEnum.Team, "hello")))
        assertEquals(200, AppServer.sendAs(me, MessageBuilder.createTextMessage(teamId, SessionTypeEnum.Team, "quiet now")))

        // The page's "more" opens the family room's menu, whose room settings row only its managers see.
        team.requireView().findViewById<View>(ViewIds.iconFamilyTeamMore).performClick()
        JobStart.settle()
        val menu = room.supportFragmentManager.findFragmentByTag(FamilyRoomSettingFragment::class.java.name) as FamilyRoomSettingFragment
        assertTrue(menu.requireDialog().window!!.decorView.findViewById<View>(ViewIds5.setting).isShown)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}

/** The server's room types as the app reads them: an ordinary party room is no family room. */
@RunWith(RobolectricTestRunner::class)
class PartyRoomTypeTest {

    @Test
    fun anOrdinaryPartyRoomIsNoFamilyRoom() {
        JobStart.startLoggedIn()
        val room = PartyRooms.open(PartyRooms.othersRoom().no)
        assertFalse(room.isFinishing)
        assertEquals(false, RoomDetailViewModel.instance().isFamilyRoom.value)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}

/** The family square when its list cannot be loaded: it says so, rather than showing no families. */
@RunWith(RobolectricTestRunner::class)
class FamilySquareLoadFailTest {

    @Test
    fun theFamilySquareSaysItFailedToLoad() {
        JobStart.startLoggedIn()
        val (leaderId, _) = JobStart.otherUser()
        AppServer.foundFamily(leaderId, "Night Owls", true)

        // The server is down when the user opens the party tab's family square: its list says it failed to load,
        // not that there is nothing here.
        AppServer.stop()
        KRouter.routeInternal(RuntimeEnvironment.getApplication(), "gmoyi://nmy/party/home?tab=1")
        JobStart.settle()
        val home = JobStart.next(MainActivity::class.java)
        val list = JobStart.views(home.window.decorView).filterIsInstance<RecyclerView>().single { it.adapter is FamilyListAdapter }
        assertEquals(listOf("Failed to load, tap to retry"), JobStart.views(list).filterIsInstance<TextView>().map { it.text.toString() })
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}

/** Opens a family's room on its family team page, as the family page's route does (the user let the app use the
 *  microphone and Bluetooth before). */
private fun openFamilyRoom(familyId: Long): PartyActivity {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT)
    KRouter.routeInternal(app, "gmoyi://nmy/party/room?liveRoomNo=$familyId&showFamilyTeam=true")
    JobStart.settle()
    return PartyRooms.started()
}

private fun fragments(fm: FragmentManager): List<Fragment> =
    fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
