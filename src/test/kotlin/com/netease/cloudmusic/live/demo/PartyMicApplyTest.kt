/*
 * Covers seating by application in a room the user owns. The room is switched to application mode,
 * a second user queues through the server, and the owner opens the apply list. While the list is
 * open, a third user joins and leaves the queue, checking that the list follows the server live.
 * The owner then accepts the first applicant, who must appear on the mics while the server's wait
 * queue ends empty.
 */
package com.netease.cloudmusic.live.demo

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.live.demo.liveroom.vm.LiveRoomApi
import com.netease.cloudmusic.live.demo.mic.apply.PartyApplyFragment
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.network.INetworkService
import com.talkhub.server.AppServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.JobStart
import unnamed.ServiceFacade
import unnamed.ViewIds
import unnamed.ViewIds5

@RunWith(RobolectricTestRunner::class)
class PartyMicApplyTest {

    @Test
    fun theOwnerLetsAWaitingUserUpFromTheApplyList() {
        JobStart.startLoggedIn()
        val retrofit = ServiceFacade.getService(INetworkService::class.java).apiRetrofit
        val roomNo = runBlocking { retrofit.create(LiveRoomApi::class.java).createRoom(mapOf("slogan" to "Night Owls", "roomType" to 10)) }
            .data!!.liveRoomNo!!
        val party = PartyRooms.open(roomNo)
        // The room seats by application.
        RoomDetailViewModel.instance().switchPosType(false)
        JobStart.settle()

        // Another user applies: they wait in the queue, not on a mic.
        val (guestId, guest) = JobStart.otherUser()
        JobStart.read(JobStart.call("middle/sociallive/room/enter?liveRoomNo=$roomNo", guest))
        // The join call with actionType=1 must reply with queueType 2.
        assertTrue(JobStart.read(JobStart.call("middle/sociallive/rtc/wait/queue/user/operate?liveRoomNo=$roomNo&actionType=1", guest))
            .contains("\"queueType\":2"))
        // Read with the guest's cookie: the guest must be absent from the server's mics, not only
        // from the owner's screen.
        assertFalse(PartyRooms.mics(roomNo, guest).contains("\"userId\":\"$guestId\""))

        // The owner's apply list shows them; accepting seats them on a mic and empties the queue.
        party.findViewById<View>(ViewIds5.room_apply).performClick()
        JobStart.settle()
        val sheet = party.supportFragmentManager.fragments.filterIsInstance<PartyApplyFragment>().single().dialog!!.window!!.decorView
        val list = sheet.findViewById<RecyclerView>(ViewIds.recyclerView)
        // One row, since only the guest is queued.
        assertEquals(1, list.adapter!!.itemCount)
        // With the list open, a second user joins the queue and leaves it again: the list gains them and drops them.
        val (_, other) = JobStart.otherUser()
        JobStart.read(JobStart.call("middle/sociallive/room/enter?liveRoomNo=$roomNo", other))
        JobStart.read(JobStart.call("middle/sociallive/rtc/wait/queue/user/operate?liveRoomNo=$roomNo&actionType=1", other))
        JobStart.settle()
        // The second user's join shows up without reopening the list: 1 becomes 2.
        assertEquals(2, list.adapter!!.itemCount)
        // The same operate call with actionType=2 takes that user out, and the count drops back to
        // 1.
        JobStart.read(JobStart.call("middle/sociallive/rtc/wait/queue/user/operate?liveRoomNo=$roomNo&actionType=2", other))
        JobStart.settle()
        assertEquals(1, list.adapter!!.itemCount)
        // Child 0 is the only row left, the first guest.
        list.getChildAt(0).findViewById<View>(ViewIds.accept).performClick()
        JobStart.settle()
        assertTrue(PartyRooms.mics(roomNo, guest).contains("\"userId\":\"$guestId\""))
        // An empty itemList shows that accepting also removed the guest from the queue.
        assertTrue(JobStart.read(JobStart.call("middle/sociallive/rtc/wait/queue/list?liveRoomNo=$roomNo", guest)).contains("\"itemList\":[]"))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
