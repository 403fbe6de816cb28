package com.netease.bae.message.impl.vchat

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import com.netease.bae.MainActivity
import com.netease.bae.app.LoadingActivity
import com.netease.bae.message.impl.vchat.ui.FeedBackActivity
import com.netease.bae.message.impl.vchat.ui.VChatActivity
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.msgbar.TopBarFloatingFrameLayout
import com.netease.nimlib.sdk.NimStandIn
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.talkhub.server.AppServer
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import start.JobStart
import start.JobStart.settle
import unnamed.ViewIds2
import unnamed.ViewIds3
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CallBannerTest {

    @Test
    fun callArrivingInTheBackgroundShowsTheBannerWhichOpensTheCallWhoseChatShowsItsLines() {
        val app = RuntimeEnvironment.getApplication()
        val me = JobStart.startLoggedIn()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // this user lets the app draw over other apps
        ShadowSettings.setCanDrawOverlays(true)
        val (ann, annCookie) = JobStart.otherUser()
        JobStart.read(JobStart.call("middle/user/profile/init?nickname=Ann&gender=2", annCookie))
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        settle()
        val home = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        settle()

        // this user leaves the app, and Ann calls on video: the banner comes up over the other apps
        home.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        JobStart.read(JobStart.call("gmoyi/realtime/converse/request?targetUserId=$me&type=2000", annCookie))
        settle()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        val banner = windows.views.filterIsInstance<TopBarFloatingFrameLayout>().single()
        val name = JobStart.find(banner, app.getString(unnamed.StringIds.app_name))!!
        while (shadowOf(app).nextStartedActivity != null) Unit

        // a tap on it opens the call screen and takes the banner away
        JobStart.clickable(name).performClick()
        settle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(VChatActivity::class.java.name, started.component?.className)
        assertTrue(windows.views.none { it is TopBarFloatingFrameLayout })
        val call = Robolectric.buildActivity(VChatActivity::class.java, started).setup().get()
        settle()
        call.findViewById<View>(ViewIds2.pickupContainer)!!.performClick()
        settle()
        assertEquals(2, VChatViewModel.state.value)

        // on the call this user writes to Ann, and Ann answers: both lines show in the call's chat
        call.findViewById<View>(ViewIds2.toChat)!!.performClick()
        settle()
        JobStart.views(call.window.decorView).filterIsInstance<EditText>().single { it.isShown }.setText("hi Ann")
        call.findViewById<View>(ViewIds3.sendButton)!!.performClick()
        settle()
        assertNotNull(JobStart.find(call.window.decorView, "hi Ann"))
        NimStandIn.receive(MessageBuilder.createTextMessage(ann, SessionTypeEnum.P2P, "hello back").apply { fromAccount = ann })
        settle()
        assertNotNull(JobStart.find(call.window.decorView, "hello back"))
        // Ann, with coins bought, sends a Rose: it shows in the call's chat too
        val order = Regex("\"orderId\":\"(\\w+)").find(JobStart.read(JobStart.call("gmoyi/finance/recharge/apply?productId=coin_300&channel=google", annCookie)))!!.groupValues[1]
        assertTrue(AppServer.payOrder(order))
        assertTrue(JobStart.read(JobStart.call("gmoyi/gift/present?giftId=1001&number=1&source=P2P&targetUserIds=[$me]", annCookie)).contains("\"code\":200"))
        settle()
        assertNotNull(JobStart.find(call.window.decorView, "1 Rose"))

        // this user hangs up; on the page after the call the IM server's call-guide notices (type 5020), a guide from
        // Bob and a break from Cid, each show their bar (the call screen keeps them off)
        call.findViewById<View>(ViewIds2.hangUp)!!.performClick()
        settle()
        val feedback = JobStart.next(FeedBackActivity::class.java)
        for ((name, kind) in listOf("Bob" to "guide", "Cid" to "break")) {
            NimStandIn.receiveNotification(CustomNotification().apply {
                sessionId = me
                sessionType = SessionTypeEnum.System
                content = """{"msgType":0,"serverExt":{"type":5020,"content":{"userId":"$ann","nickName":"$name","avatarImgUrl":"",""" +
                    """"subTitles":["$name misses you"],"videoUnlock":true,"voiceUnlock":true,"receiveType":"$kind","roomType":2000}}}"""
            })
        }
        settle()
        assertNotNull(JobStart.find(feedback.window.decorView, "Bob"))
        // Bob's guide bar shows his subtitle as a chip
        assertNotNull(JobStart.find(JobStart.layOut(feedback), "Bob misses you"))
        assertNotNull(JobStart.find(feedback.window.decorView, "Cid misses you"))
        assertNotNull(JobStart.find(feedback.window.decorView, app.getString(unnamed.StringResourceIds3.vchat_male_break_push_video)))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
