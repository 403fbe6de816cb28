package com.netease.cloudmusic.live.demo

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.pay.impl.PayApi
import com.netease.bae.user.balance.vm.BalanceApi
import com.netease.cloudmusic.network.INetworkService
import com.netease.heatup.gift.impl.GiftDialog
import com.netease.heatup.gift.impl.page.PanelViewModel
import com.talkhub.server.AppServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.JobStart
import unnamed.ServiceFacade
import unnamed.ViewIds5

@RunWith(RobolectricTestRunner::class)
class PartyGiftTest {

    @Test
    fun aGiftSentFromThePanelIsPaidAndCountsForTheHost() {
        JobStart.startLoggedIn()
        // 300 coins bought; the purchase is marked paid as the store's billing would.
        val retrofit = ServiceFacade.getService(INetworkService::class.java).apiRetrofit
        val order = runBlocking { retrofit.create(PayApi::class.java).chargeApply(mapOf("productId" to "coin_300", "channel" to "google")) }
            .data!!.orderId!!
        assertTrue(AppServer.payOrder(order))
        // The user was in another room a moment ago and left it from its menu (More, then Leave).
        val left = PartyRooms.open(PartyRooms.othersRoom().no)
        PartyRooms.leave(left)
        assertTrue(left.isFinishing)
        val room = PartyRooms.othersRoom()
        val party = PartyRooms.open(room.no)

        party.findViewById<View>(ViewIds5.gift).performClick()
        JobStart.settle()

        // The panel's first tab lists the gifts the server sells; the host on the mic is the one it sends to.
        val dialog = party.supportFragmentManager.fragments.filterIsInstance<GiftDialog>().single()
        val panel = dialog.dialog!!.window!!.decorView
        assertNotNull(JobStart.find(panel, "Gift"))
        assertEquals(listOf(room.ownerId), ViewModelProvider(dialog)[PanelViewModel::class.java].getTargets()!!.filter { it.selected }.map { it.profile.userId })
        (JobStart.find(panel, "Heart")!!.parent as View).performClick()
        JobStart.settle()
        panel.findViewById<View>(ViewIds5.sendButton).performClick()
        JobStart.settle()
        JobStart.settle()

        // The host's mic gains the gift's worth (10 coins) as charm, and the sender's balance pays it.
        assertTrue(PartyRooms.mics(room.no, room.owner).contains("\"charmValue\":10,"))
        assertEquals(290L, runBlocking { retrofit.create(BalanceApi::class.java).query(emptyMap()) }.data?.balance)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
