package com.netease.cloudmusic.live.demo

import android.os.Looper
import android.view.View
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
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import start.JobStart
import unnamed.ServiceFacade
import unnamed.ViewIds5

@RunWith(RobolectricTestRunner::class)
class PartyPkTest {

    @Test
    fun theOwnerLaunchesAPkThatAnotherRoomJoinsAndEnds() {
        JobStart.startLoggedIn()
        val retrofit = ServiceFacade.getService(INetworkService::class.java).apiRetrofit
        val roomNo = runBlocking { retrofit.create(LiveRoomApi::class.java).createRoom(mapOf("slogan" to "Night Owls", "roomType" to 10)) }
            .data!!.liveRoomNo!!
        val party = PartyRooms.open(roomNo)

        // The bottom bar offers the owner a PK; a tap launches the match and the room waits for another room.
        val entrance = party.findViewById<View>(ViewIds5.pkEntranceContainer)
        assertTrue(entrance.isShown)
        entrance.performClick()
        JobStart.settle()
        assertEquals(1, PkEntranceViewModel.provide().pkSubStatus.value)

        // Another room's owner launches too: the two rooms are paired and the PK runs in this room.
        val other = PartyRooms.othersRoom()
        JobStart.read(JobStart.call("gmoyi/game/pk/match/select?matchAction=LAUNCH&liveRoomNo=${other.no}", other.owner))
        JobStart.settle()
        val pk = PkInfoViewModel.create()
        assertEquals(11, pk.stateLiveData.value!!.state)
        assertEquals(other.no, pk.pkInfoLiveData.value!!.targetRoom!!.liveRoomNo)
        // After the start animation the mics turn into the PK's two sides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(party.findViewById<View>(R.id.pkMicGround).isShown)

        // A gift sent in the other room attacks this one: this room's share of the health drops.
        val order = Regex("\"orderId\":\"([^\"]+)").find(JobStart.read(JobStart.call("gmoyi/finance/recharge/apply?productId=coin_980&channel=google", other.owner)))!!.groupValues[1]
        assertTrue(AppServer.payOrder(order))
        JobStart.read(JobStart.call("gmoyi/gift/present?giftId=1004&number=1&targetUserIds=[${other.ownerId}]", other.owner))
        JobStart.settle()
        assertEquals(480f / 1480f, pk.bloodLiveData.value!!, 0.001f)

        // The other room finishes early: the PK ends here too, won by the room with more health left.
        JobStart.read(JobStart.call("gmoyi/game/pk/match/select?matchAction=PRE_FINISH&liveRoomNo=${other.no}", other.owner))
        JobStart.settle()
        assertEquals(12, pk.stateLiveData.value!!.state)
        assertEquals(other.no, pk.pkInfoLiveData.value!!.winner)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
