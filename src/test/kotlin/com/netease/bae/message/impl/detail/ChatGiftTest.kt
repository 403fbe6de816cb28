package com.netease.bae.message.impl.detail

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.dialog.BaeDialog
import com.netease.appservice.language.Language
import com.netease.appservice.router.KRouter
import com.netease.bae.MainActivity
import com.netease.bae.pay.impl.PayApi
import com.netease.bae.profile.setting.vm.LanguageService
import com.netease.bae.user.balance.vm.BalanceApi
import com.netease.cloudmusic.network.INetworkService
import com.netease.heatup.gift.impl.GiftDialog
import com.netease.heatup.gift.impl.meta.GiftWallIcon
import com.sankuai.waimai.router.core.UriRequest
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
import start.JobStart
import start.JobStart.settle
import unnamed.RouteParamUtils
import unnamed.ServiceFacade
import unnamed.StringResIds2
import unnamed.StringResources
import unnamed.ViewIds3
import unnamed.ViewIds5

@RunWith(RobolectricTestRunner::class)
class ChatGiftTest {

    @Test
    fun aGiftFromTheChatIsPaidAndReachesThePeerAndTheirsComesIn() {
        val app = RuntimeEnvironment.getApplication()
        val me = JobStart.startLoggedIn()
        val retrofit = ServiceFacade.getService(INetworkService::class.java).apiRetrofit
        val (peer, peerCookie) = JobStart.otherUser()
        // the account keeps the app's language, so home does not take another one from the server and recreate the pages
        runBlocking { retrofit.create(LanguageService::class.java).modify(Language.server) }
        // the chat opens from the messages tab, which keeps the IM's messages coming in
        KRouter.route(UriRequest(app, RouteParamUtils.buildPathUri(listOf("message/list"))))
        settle()
        JobStart.next(MainActivity::class.java)
        KRouter.route(UriRequest(app, RouteParamUtils.buildPathUri(listOf("message/detail"))).putExtra("sessionId", peer))
        settle()
        val chat = JobStart.next(MessageDetailActivity::class.java)

        // the gift entry opens the panel; its bag lists the server's items (it hands out none) after the user's outfit
        var panel = openGifts(chat)
        JobStart.clickable(JobStart.find(panel, app.getString(StringResIds2.common_pack))!!).performClick()
        settle()
        assertNotNull(JobStart.find(panel, app.getString(StringResIds2.mineProfile_myOutfit)))

        // a Heart (10 coins) without coins: the server's offer comes up, to recharge or to earn coins with its tasks
        JobStart.clickable(JobStart.find(panel, app.getString(StringResIds2.chatRoom_gift))!!).performClick()
        settle()
        (JobStart.find(panel, "Heart")!!.parent as View).performClick()
        settle()
        panel.findViewById<View>(ViewIds5.sendButton).performClick()
        settle()
        val offer = chat.supportFragmentManager.fragments.filterIsInstance<BaeDialog>().single()
        val offerView = offer.dialog!!.window!!.decorView
        assertNotNull(JobStart.find(offerView, app.getString(StringResources.message_notEnoughCoins)))
        assertNotNull(JobStart.find(offerView, app.getString(StringResources.message_moreRecharge)))
        assertNotNull(JobStart.find(offerView, app.getString(StringResources.message_earnCoins)))
        offer.dismiss()
        chat.supportFragmentManager.fragments.filterIsInstance<GiftDialog>().single().dismiss()
        settle()

        // 300 coins bought; the purchase is marked paid as the store's billing would; the panel opens again and sends the Heart
        val order = runBlocking { retrofit.create(PayApi::class.java).chargeApply(mapOf("productId" to "coin_300", "channel" to "google")) }
            .data!!.orderId!!
        assertTrue(AppServer.payOrder(order))
        panel = openGifts(chat)
        (JobStart.find(panel, "Heart")!!.parent as View).performClick()
        settle()
        panel.findViewById<View>(ViewIds5.sendButton).performClick()
        settle()
        settle()

        // the sender pays it; the IM server took the gift message for the peer, and the chat shows it as sent
        assertEquals(290L, runBlocking { retrofit.create(BalanceApi::class.java).query(emptyMap()) }.data?.balance)
        assertTrue(JobStart.read(JobStart.call("gmoyi/intimacy/chat/get?userId=$me", peerCookie)).contains("\"newIntimacy\":100"))
        assertNotNull(JobStart.find(chat.window.decorView, "Heart"))
        // the peer's gift wall lists, lit, the gifts they have had between them: the Heart
        val wall = ViewModelProvider(chat)[GiftWallViewModel::class.java]
        assertEquals(listOf(true), lit(wall, peer))

        // the peer, with coins of its own, sends a Rose back from its device; it reaches the chat as a gift message
        val peerOrder = Regex("\"orderId\":\"(\\w+)").find(JobStart.read(JobStart.call("gmoyi/finance/recharge/apply?productId=coin_300&channel=google", peerCookie)))!!.groupValues[1]
        assertTrue(AppServer.payOrder(peerOrder))
        assertTrue(JobStart.read(JobStart.call("gmoyi/gift/present?giftId=1001&number=1&source=P2P&targetUserIds=[$me]", peerCookie)).contains("\"code\":200"))
        settle()
        assertNotNull(JobStart.find(chat.window.decorView, "Rose"))
        assertEquals(listOf(true, true), lit(wall, peer))
    }

    /** Which gifts of a user's gift wall are lit, as the chat's gift wall loads it. */
    private fun lit(wall: GiftWallViewModel, userId: String): List<Boolean>? {
        var icons: List<GiftWallIcon>? = null
        wall.dataSource.load(userId).observeForever { if (it.isSuccess) icons = it.data }
        settle()
        return icons?.map { it.light }
    }

    /** Taps the chat's gift entry; returns the window of the gift panel it opens. */
    private fun openGifts(chat: MessageDetailActivity): View {
        chat.findViewById<View>(ViewIds3.gift).performClick()
        settle()
        return chat.supportFragmentManager.fragments.filterIsInstance<GiftDialog>().single().dialog!!.window!!.decorView
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
