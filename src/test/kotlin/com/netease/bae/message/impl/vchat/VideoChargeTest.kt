package com.netease.bae.message.impl.vchat

import android.Manifest
import android.os.Looper
import android.view.View
import com.netease.appcommon.webview.WebViewActivity
import com.netease.appservice.language.Language
import com.netease.appservice.router.KRouter
import com.netease.bae.MainActivity
import com.netease.bae.message.impl.detail.MessageDetailActivity
import com.netease.bae.message.impl.vchat.ui.VChatActivity
import com.netease.bae.message.impl.vchat.ui.balance.BalanceTipDialog
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.bae.pay.impl.PayApi
import com.netease.bae.profile.setting.vm.LanguageService
import com.netease.bae.user.balance.vm.BalanceApi
import com.netease.cloudmusic.network.INetworkService
import com.netease.live.login.abroad.network.MiddleLoginService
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.JobStart
import start.JobStart.settle
import unnamed.RouteParamUtils
import unnamed.ServiceFacade
import unnamed.StringResources3
import unnamed.ViewIds2
import unnamed.ViewIds3
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class VideoChargeTest {

    @Test
    fun aManCallingAWomanPaysByTheMinuteAndIsToldWhenHisCoinsRunLow() {
        val app = RuntimeEnvironment.getApplication()
        JobStart.startLoggedIn()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val retrofit = ServiceFacade.getService(INetworkService::class.java).apiRetrofit
        // Bob, a man, buys 60 coins (the purchase marked paid as the store's billing would): one minute of video
        assertTrue(runBlocking { retrofit.create(MiddleLoginService::class.java).initProfile(mapOf("nickname" to "Bob", "gender" to 1)) }.isSuccess)
        val order = runBlocking { retrofit.create(PayApi::class.java).chargeApply(mapOf("productId" to "coin_60", "channel" to "google")) }
            .data!!.orderId!!
        assertTrue(AppServer.payOrder(order))
        runBlocking { retrofit.create(LanguageService::class.java).modify(Language.server) }
        val (ann, annCookie) = JobStart.otherUser()
        JobStart.read(JobStart.call("middle/user/profile/init?nickname=Ann&gender=2", annCookie))
        // the chat with Ann opens from the messages tab (home, which keeps the IM's messages coming in; its own
        // prompt to bind a phone, for this account without one, is left aside)
        KRouter.route(UriRequest(app, RouteParamUtils.buildPathUri(listOf("message/list"))))
        settle()
        JobStart.next(MainActivity::class.java)
        KRouter.route(UriRequest(app, RouteParamUtils.buildPathUri(listOf("message/detail"))).putExtra("sessionId", ann))
        settle()
        val chat = JobStart.next(MessageDetailActivity::class.java)

        // the video button asks him to confirm the price the server names; he goes on and the call rings Ann
        chat.findViewById<View>(ViewIds3.video)!!.performClick()
        settle()
        val confirm = ShadowDialog.getLatestDialog().window!!.decorView
        assertNotNull(JobStart.find(confirm, app.getString(StringResources3.common_videoCall) + " " +
            app.getString(StringResources3.vchat_chargePerMinHint, "60")))
        JobStart.clickable(JobStart.find(confirm, app.getString(StringResources3.common_continue))!!).performClick()
        settle()
        val started = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == VChatActivity::class.java.name }
        val call = Robolectric.buildActivity(VChatActivity::class.java, started).setup().get()
        settle()
        val channel = VChatViewModel.currentRequest!!.channel
        val balance = { runBlocking { retrofit.create(BalanceApi::class.java).query(emptyMap()) }.data?.balance }
        assertEquals(60L, balance())

        // Ann answers on her device: the call connects and its first minute is paid at once
        JobStart.read(JobStart.call("gmoyi/realtime/converse/answer?channel=$channel&fromUserId=$ann", annCookie))
        settle()
        assertEquals(2, VChatViewModel.state.value)
        assertEquals(0L, balance())
        // his coins will not pay the next minute: the call screen tells him when they run out
        val tip = call.supportFragmentManager.fragments.filterIsInstance<BalanceTipDialog>().single()
        assertNotNull(JobStart.find(tip.requireView(), app.getString(StringResources3.vchat_balanceLowAfter, "1")))
        // its button, "Top up", takes him to the recharge page (a web page)
        JobStart.tap(JobStart.find(JobStart.layOut(tip.dialog!!.window!!.decorView), app.getString(StringResources3.common_topUp))!!)
        assertEquals(WebViewActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        // time passes on the paid minute; the call goes on until he hangs up
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        settle()
        assertTrue("${VChatViewModel.duration.value}", VChatViewModel.duration.value!! >= 20000)
        assertEquals(2, VChatViewModel.state.value)
        call.findViewById<View>(ViewIds2.hangUp)!!.performClick()
        settle()
        assertEquals(3, VChatViewModel.state.value)
        assertEquals(0L, balance())
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
