/*
 * Logs in, creates and opens the user's own room (roomType 10), so the user is its owner. Another
 * room's owner launches a PK through the server; the test checks the invite (subStatus 2), finds
 * the bubble by the other room's nickname, and taps the accept button beside it to pair the rooms.
 * Two further rooms are then driven only by server calls to check what a refusal leaves behind.
 * AppServer runs once for the whole class.
 */
package com.netease.cloudmusic.live.demo

import android.view.ViewGroup
import com.netease.cloudmusic.live.demo.liveroom.vm.LiveRoomApi
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkEntranceViewModel
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkInfoViewModel
import com.netease.cloudmusic.network.INetworkService
import com.talkhub.server.AppServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.JobStart
import unnamed.ServiceFacade

@RunWith(RobolectricTestRunner::class)
class PartyPkInviteTest {

    @Test
    fun anotherRoomsInviteShowsItsBubbleToTheOwnerAndAcceptingStartsThePk() {
        JobStart.startLoggedIn()
        val retrofit = ServiceFacade.getService(INetworkService::class.java).apiRetrofit
        // createRoom is a suspend call, so runBlocking waits for the room number before the room
        // opens.
        val roomNo = runBlocking { retrofit.create(LiveRoomApi::class.java).createRoom(mapOf("slogan" to "Night Owls", "roomType" to 10)) }
            .data!!.liveRoomNo!!
        val party = PartyRooms.open(roomNo)

        // Another room's owner launches a PK while no room waits: this room is invited, and its owner sees the bubble
        // naming the other room.
        val other = PartyRooms.othersRoom()
        // The nickname is set first because the bubble is found by the text "Barn Owls".
        JobStart.read(JobStart.call("middle/user/profile/init?nickname=Barn%20Owls&gender=2", other.owner))
        JobStart.read(JobStart.call("gmoyi/game/pk/match/select?matchAction=LAUNCH&liveRoomNo=${other.no}", other.owner))
        JobStart.settle()
        assertEquals(2, PkEntranceViewModel.provide().pkSubStatus.value)
        val label = JobStart.find(party.window.decorView, "Barn Owls")!!
        assertTrue(label.isShown)

        // Its accept button agrees: the two rooms are paired and the PK runs in this room.
        (label.parent as ViewGroup).getChildAt(2).performClick()
        // Lets the pairing notice reach the view models before their values are read.
        JobStart.settle()
        val pk = PkInfoViewModel.create()
        assertEquals(11, pk.stateLiveData.value!!.state)
        assertEquals(other.no, pk.pkInfoLiveData.value!!.targetRoom!!.liveRoomNo)

        // An invite refused is gone, and the inviting room keeps waiting for a match.
        val third = PartyRooms.othersRoom()
        val fourth = PartyRooms.othersRoom()
        // Only fourth launches, so third is the room the server invites, as the next check
        // expects.
        JobStart.read(JobStart.call("gmoyi/game/pk/match/select?matchAction=LAUNCH&liveRoomNo=${fourth.no}", fourth.owner))
        val detail = { room: PartyRooms.Room -> JobStart.read(JobStart.call("gmoyi/game/pk/detail/get?liveRoomNo=${room.no}", room.owner)) }
        assertTrue(detail(third).contains("\"subStatus\":2"))
        JobStart.read(JobStart.call("gmoyi/game/pk/match/select?matchAction=REFUSE&liveRoomNo=${third.no}", third.owner))
        assertTrue(detail(third).contains("\"subStatus\":0"))
        // The refusal clears third's invite (0) but leaves fourth still waiting (1).
        assertTrue(detail(fourth).contains("\"subStatus\":1"))
        // With the invite gone, a late AGREE finds nothing to accept and gets code 404.
        assertTrue(JobStart.read(JobStart.call("gmoyi/game/pk/match/select?matchAction=AGREE&liveRoomNo=${third.no}", third.owner)).contains("\"code\":404"))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
