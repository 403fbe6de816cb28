package com.netease.cloudmusic.live.demo

import android.Manifest
import android.view.View
import com.netease.cloudmusic.live.demo.liveroom.vm.LiveRoomApi
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.netease.cloudmusic.live.demo.room.PartyActivity
import com.netease.cloudmusic.live.demo.room.info.UserDetailDialog
import com.netease.cloudmusic.network.INetworkService
import com.talkhub.server.AppServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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

@RunWith(RobolectricTestRunner::class)
class PartyManagerMicTest {

    @Test
    fun theOwnersCardTurnsOffAMembersMicAndTakesThemOff() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        JobStart.startLoggedIn()
        val retrofit = ServiceFacade.getService(INetworkService::class.java).apiRetrofit
        val roomNo = runBlocking { retrofit.create(LiveRoomApi::class.java).createRoom(mapOf("slogan" to "Night Owls", "roomType" to 10)) }
            .data!!.liveRoomNo!!
        // A member enters the user's room and asks for a mic: the room seats freely, on the first mic after the owner's.
        val (memberId, member) = JobStart.otherUser()
        JobStart.read(JobStart.call("middle/sociallive/room/enter?liveRoomNo=$roomNo", member))
        JobStart.read(JobStart.call("middle/sociallive/rtc/wait/queue/user/operate?liveRoomNo=$roomNo&actionType=1", member))
        val party = PartyRooms.open(roomNo)

        // The owner taps the member's seat and "Turn off mic" on their card: the server holds the seat silenced by a
        // manager, and so does the room's seat, whose card then offers no second silence; a toast says it is done.
        JobStart.tap(JobStart.find(card(party), "Turn off mic")!!)
        assertNotNull(JobStart.find(ShadowToast.getLatestToast().view!!, party.getString(R.string.chatRoom_noticeCloseMicSuccess)))
        assertEquals("1", Regex("\"position\":2,.*?\"silenceByManager\":(\\d)").find(PartyRooms.mics(roomNo, member))!!.groupValues[1])
        assertEquals(1, MicViewModel.obtain().findSeatedMic(memberId)!!.lives)
        val again = card(party)
        assertNull(JobStart.find(again, "Turn off mic"))

        // "Remove from mic" takes the member off: the seat is empty on the server and in the room, and a toast says so.
        JobStart.tap(JobStart.find(again, "Remove from mic")!!)
        assertNotNull(JobStart.find(ShadowToast.getLatestToast().view!!, party.getString(R.string.chatRoom_noticeDownSuccess)))
        assertTrue(PartyRooms.mics(roomNo, member).contains("\"position\":2,\"state\":0,\"user\":null"))
        assertFalse(MicViewModel.obtain().isUserOnMic(memberId))
    }

    /** The member's card, opened by a tap on their seat (the one after the owner's); returns its window. */
    private fun card(party: PartyActivity): View {
        party.supportFragmentManager.fragments.filterIsInstance<UserDetailDialog>().forEach { it.dismiss() }
        JobStart.settle()
        JobStart.layOut(party)
        JobStart.tap(party.findViewById<View>(R.id.party_a_mic_seat_2).findViewById(R.id.avatar))
        return party.supportFragmentManager.fragments.filterIsInstance<UserDetailDialog>().single().dialog!!.window!!.decorView
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
