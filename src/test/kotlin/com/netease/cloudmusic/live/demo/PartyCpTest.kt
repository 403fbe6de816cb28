package com.netease.cloudmusic.live.demo

import android.Manifest
import android.view.View
import com.netease.bae.pay.impl.PayApi
import com.netease.cloudmusic.live.demo.mic.vm.MicPositionCpVm
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.info.UserDetailDialog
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.JobStart
import unnamed.ServiceFacade
import unnamed.ViewIds5

@RunWith(RobolectricTestRunner::class)
class PartyCpTest {

    @Test
    fun theCpGiftFromTheHostsCardFormsACpThatTheMicsShow() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val me = JobStart.startLoggedIn()
        val retrofit = ServiceFacade.getService(INetworkService::class.java).apiRetrofit
        val order = runBlocking { retrofit.create(PayApi::class.java).chargeApply(mapOf("productId" to "coin_300", "channel" to "google")) }
            .data!!.orderId!!
        assertTrue(AppServer.payOrder(order))
        val room = PartyRooms.othersRoom()
        val party = PartyRooms.open(room.no)
        // The room offers its CP gift; the user takes the mic beside the host's.
        assertTrue(RoomDetailViewModel.instance().cpInfo.value!!.cp)
        party.findViewById<View>(ViewIds5.mic_join_normal).performClick()
        JobStart.settle()

        // On the host's card the CP gift, named by its worth, takes the message's place; a tap sends it.
        val card = UserDetailDialog.show(party, room.ownerId)
        JobStart.settle()
        JobStart.clickable(JobStart.find(card.dialog!!.window!!.decorView, "10Coins")!!).performClick()
        JobStart.settle()

        // The two form a CP: the pair of mics they sit on shows it, as a CP both are in.
        val shown = MicPositionCpVm.create().slot1Flippers.value!!
        assertTrue(shown.isNotEmpty())
        val cp = shown.first().cpRoomInfo
        assertEquals(true, cp.unlock)
        assertEquals(setOf(room.ownerId, me), setOf(cp.userInfo?.userId.toString(), cp.targetUserInfo?.userId.toString()))
        // The host's card, opened again, tells of the host's one CP.
        card.dismiss()
        JobStart.settle()
        val again = UserDetailDialog.show(party, room.ownerId)
        JobStart.settle()
        assertTrue(JobStart.find(again.dialog!!.window!!.decorView, "1 CP partners")!!.isShown)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
