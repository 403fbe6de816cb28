/*
 * Buys 300 coins, opens another user's room, picks Heart in the gift panel, chooses the "Ten"
 * batch from its popup list and sends it. It then checks the host's charm and the sender's balance
 * on the server, the level-up dialog that follows, and the level badge on the profile tab reached
 * by routing. Each step depends on the one before: the coins pay for the batch, and the batch
 * total is what raises the level.
 */
package com.netease.cloudmusic.live.demo

import android.view.View
import android.widget.ListView
import biz.zalrefen.UserLevelView
import com.netease.appcommon.dialog.DialogWrapperActivity
import com.netease.appservice.language.Language
import com.netease.appservice.router.KRouter
import com.netease.bae.MainActivity
import com.netease.bae.message.impl.level.UserLevelUpDialog
import com.netease.bae.pay.impl.PayApi
import com.netease.bae.profile.setting.vm.LanguageService
import com.netease.bae.user.balance.vm.BalanceApi
import com.netease.cloudmusic.network.INetworkService
import com.netease.heatup.gift.impl.GiftDialog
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.JobStart
import unnamed.ResourceIds
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ServiceFacade
import unnamed.ViewIds5

@RunWith(RobolectricTestRunner::class)
class PartyGiftBatchTest {

    @Test
    fun aBatchPickedInThePanelSendsThatManyGiftsAndRaisesTheSendersLevel() {
        JobStart.startLoggedIn()
        val retrofit = ServiceFacade.getService(INetworkService::class.java).apiRetrofit
        // The order is made through the app's PayApi and then marked paid on the server, so the
        // 300 coins are there to spend.
        val order = runBlocking { retrofit.create(PayApi::class.java).chargeApply(mapOf("productId" to "coin_300", "channel" to "google")) }
            .data!!.orderId!!
        assertTrue(AppServer.payOrder(order))
        val room = PartyRooms.othersRoom()
        val party = PartyRooms.open(room.no)
        party.findViewById<View>(ViewIds5.gift).performClick()
        JobStart.settle()
        val panel = party.supportFragmentManager.fragments.filterIsInstance<GiftDialog>().single().dialog!!.window!!.decorView
        (JobStart.find(panel, "Heart")!!.parent as View).performClick()
        JobStart.settle()

        // the batch button drops down the gift's batches; "Ten" is picked
        panel.findViewById<View>(ResourceIds.batchButton).performClick()
        JobStart.settle()
        // The batch list lives in a popup window, not in the panel, so it is found through
        // Robolectric's latest popup.
        val batches = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .let { JobStart.views(it) }.filterIsInstance<ListView>().single()
        // Three batches are offered. Index 1 is checked to read "Ten" before it is clicked.
        assertEquals(3, batches.adapter.count)
        val ten = batches.adapter.getView(1, null, batches)
        assertTrue(JobStart.find(ten, "Ten") != null)
        ten.performClick()
        JobStart.settle()

        // sent: ten hearts (10 coins each) reach the host's mic, and the sender pays for ten
        panel.findViewById<View>(ViewIds5.sendButton).performClick()
        JobStart.settle()
        JobStart.settle()
        // Ten hearts at 10 coins each give 100 charm. The trailing comma stops a value such as
        // 1000 from matching.
        assertTrue(PartyRooms.mics(room.no, room.owner).contains("\"charmValue\":100,"))
        // 300 bought minus 100 spent leaves 200.
        assertEquals(200L, runBlocking { retrofit.create(BalanceApi::class.java).query(emptyMap()) }.data?.balance)

        // the hundred coins of gifts raise the sender to level 1: the IM server's notice opens the level-up dialog with it,
        val levelUp = JobStart.next(DialogWrapperActivity::class.java).supportFragmentManager.fragments
            .filterIsInstance<UserLevelUpDialog>().single()
        // The level-up dialog opens inside a DialogWrapperActivity and must show 1.
        assertNotNull(JobStart.find(levelUp.dialog!!.window!!.decorView, "1"))
        // and the mine tab's header shows the level badge
        runBlocking { retrofit.create(LanguageService::class.java).modify(Language.server) }
        // Routes to home/profile by path URI; the MainActivity this starts is taken with
        // JobStart.next.
        KRouter.route(RouteRequest(RuntimeEnvironment.getApplication(), RouteParamUtils.buildPathUri(listOf("home/profile"))))
        JobStart.settle()
        val home = JobStart.next(MainActivity::class.java)
        JobStart.settle()
        JobStart.layOut(home)
        // Several level views may be in the tree, but exactly one must be visible.
        val badge = JobStart.views(home.window.decorView).filterIsInstance<UserLevelView>().single { it.isShown }
        assertNotNull(JobStart.find(badge, "1"))
        // A non-zero size shows the badge was laid out, not merely added.
        assertTrue(badge.width > 0 && badge.height > 0)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
