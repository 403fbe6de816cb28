package com.netease.cloudmusic.live.demo

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netease.appservice.router.KRouter
import com.netease.bae.profile.person.PersonDetailActivity
import com.netease.cloudmusic.live.demo.notice.widget.NoticeView
import com.netease.cloudmusic.live.demo.room.levelUp.RoomLevelUpDialog
import com.netease.cloudmusic.live.demo.room.roomBillboard.RoomNoticeDialog
import com.netease.cloudmusic.live.demo.sync.vm.SyncViewModel
import com.talkhub.server.AppServer
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.JobStart
import unnamed.ChatRoomMessageAdapter
import unnamed.ViewIds

@RunWith(RobolectricTestRunner::class)
class PartyNoticeTest {

    @Test
    fun theRoomsNoticeShowsAndFollowsTheOwnersEdit() {
        val me = JobStart.startLoggedIn()
        val room = PartyRooms.othersRoom()
        editNotice(room, "Be kind")
        val party = PartyRooms.open(room.no)

        // A tap on the room's notice bar shows the notice read on entering; its button closes it.
        JobStart.settle()
        party.findViewById<View>(ViewIds.noticeContainer).performClick()
        JobStart.settle()
        val dialog = party.supportFragmentManager.fragments.filterIsInstance<RoomNoticeDialog>().single()
        val window = dialog.dialog!!.window!!.decorView
        assertNotNull(JobStart.find(window, "Be kind"))
        JobStart.clickable(JobStart.find(window, party.getString(R.string.common_confirm))!!).performClick()
        JobStart.settle()
        assertTrue(party.supportFragmentManager.fragments.none { it is RoomNoticeDialog })

        // An edit while the user is in the room reaches them through the room's chat room.
        editNotice(room, "Music night at nine")
        JobStart.settle()
        assertEquals("Music night at nine", SyncViewModel.create().noticeLive.value)

        // The room's level-up link shows the new level's popup for this room; its close button closes it.
        KRouter.routeInternal(party, "gmoyi://nmy/party/family/levelup?liveRoomNo=${room.no}&level=3")
        JobStart.settle()
        val levelUp = party.supportFragmentManager.fragments.filterIsInstance<RoomLevelUpDialog>().single()
        assertEquals(3, levelUp.level)
        JobStart.find(levelUp.dialog!!.window!!.decorView, party.getString(R.string.common_confirm))!!.performClick()
        JobStart.settle()
        assertTrue(party.supportFragmentManager.fragments.none { it is RoomLevelUpDialog })

        // The servers' notices for the notice bar (118008), sent together, show one after the other, each drawn for its time.
        val notices = setOf("Kite sent a Rocket to Tawny", "The prize wheel opens in 5 minutes")
        val shown = mutableSetOf<String>()
        party.window.decorView.viewTreeObserver.addOnPreDrawListener {
            JobStart.views(party.window.decorView).filterIsInstance<NoticeView>().filter { it.isShown }.forEach { shown.add(it.text.trim().toString()) }
            true
        }
        notices.forEach { AppServer.notifyUser(me, 118008, mapOf("value" to it, "duration" to 5)) }
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(10)
        }
        assertEquals(notices, shown)

        // A rocket launched in the room (114001), as its chat room tells it live, draws its row in the room's chat.
        AppServer.notifyRoom(room.no, 114001, mapOf("level" to 2, "liveRoomNo" to room.no,
            "launcher" to mapOf("userBase" to mapOf("userId" to room.ownerId, "nickname" to "Kite")),
            "mvp" to mapOf("userBase" to mapOf("userId" to me, "nickname" to "Tawny"))))
        JobStart.settle()
        val chat = JobStart.views(JobStart.layOut(party)).filterIsInstance<RecyclerView>().single { it.adapter is ChatRoomMessageAdapter }
        assertTrue(JobStart.views(chat).any { it is TextView && it.isShown && it.text.contains("Tawny") })

        // A link notice (9002) for the room named in its link opens that link from the room: here the owner's profile page.
        AppServer.notifyUser(me, 9002, mapOf("url" to "gmoyi://nmy/profile/detail?userId=${room.ownerId}&liveRoomNo=${room.no}"))
        JobStart.settle()
        JobStart.next(PersonDetailActivity::class.java)
        // The pets' status changed (115005): the room asks for its pets pendant again.
        val asked = { AppServer.served().count { it == "gmoyi/game/room/pendant/get" } }
        val pendants = asked()
        AppServer.notifyUser(me, 115005, mapOf("liveRoomNo" to room.no))
        JobStart.settle()
        assertEquals(pendants + 1, asked())

        // The owner blocks the user from the room: told so, they leave it; in another room its owner puts them out.
        JobStart.read(JobStart.call("gmoyi/room/blacklist/add?liveRoomNo=${room.no}&userId=$me", room.owner))
        JobStart.settle()
        assertNotNull(JobStart.find(ShadowToast.getLatestToast().view!!, party.getString(R.string.chatRoom_blacklistedByManager)))
        assertTrue(party.isFinishing)
        val other = PartyRooms.othersRoom()
        val second = PartyRooms.open(other.no)
        JobStart.read(JobStart.call("middle/sociallive/room/user/kick?liveRoomNo=${other.no}&userId=$me", other.owner))
        JobStart.settle()
        assertNotNull(JobStart.find(ShadowToast.getLatestToast().view!!, party.getString(R.string.chatRoom_kickByManager)))
        assertTrue(second.isFinishing)
    }

    /** The owner edits the notice, as the room's config page does. */
    private fun editNotice(room: PartyRooms.Room, notice: String) = assertTrue(JobStart.read(JobStart.call(
        "middle/sociallive/room/notice/edit?liveRoomNo=${room.no}&notice=" + java.net.URLEncoder.encode(notice, "UTF-8"), room.owner))
        .contains("\"code\":200"))

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}

@RunWith(RobolectricTestRunner::class)
class PartyNoticeNoDurationTest {

    @Test
    fun aNoticeWithoutItsTimeEndsAndTheNextOneShows() {
        val me = JobStart.startLoggedIn()
        val party = PartyRooms.open(PartyRooms.othersRoom().no)
        JobStart.settle()
        val shown = mutableSetOf<String>()
        party.window.decorView.viewTreeObserver.addOnPreDrawListener {
            JobStart.views(party.window.decorView).filterIsInstance<NoticeView>().filter { it.isShown }.forEach { shown.add(it.text.trim().toString()) }
            true
        }
        // The server leaves out the first notice's time (118008): it ends at once, and the next one shows in its turn.
        AppServer.notifyUser(me, 118008, mapOf("value" to "Kite sent a Rocket to Tawny"))
        AppServer.notifyUser(me, 118008, mapOf("value" to "The prize wheel opens in 5 minutes", "duration" to 5))
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(10)
        }
        assertTrue(shown.contains("The prize wheel opens in 5 minutes"))
        assertTrue(!party.isFinishing)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
