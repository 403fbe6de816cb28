package com.netease.cloudmusic.live.demo

import android.view.View
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.live.demo.room.levelUp.RoomLevelUpDialog
import com.netease.cloudmusic.live.demo.room.roomBillboard.RoomNoticeDialog
import com.netease.cloudmusic.live.demo.sync.vm.SyncViewModel
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.JobStart
import unnamed.ViewIds

@RunWith(RobolectricTestRunner::class)
class PartyNoticeTest {

    @Test
    fun theRoomsNoticeShowsAndFollowsTheOwnersEdit() {
        JobStart.startLoggedIn()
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
