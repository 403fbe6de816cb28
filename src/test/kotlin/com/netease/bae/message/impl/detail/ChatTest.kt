package com.netease.bae.message.impl.detail

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.alibaba.fastjson.JSONObject
import com.netease.appcommon.dialog.BaeDialog
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.MessageDetailFragmentBinding
import com.netease.heatup.R
import com.netease.nimlib.sdk.NimStandIn
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.sankuai.waimai.router.core.UriRequest
import com.talkhub.server.AppServer
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import start.JobStart
import unnamed.BILogEvent
import unnamed.EventReporter
import unnamed.RouteParamUtils
import unnamed.MediaPermissions
import unnamed.ViewIds2
import unnamed.ViewIds3

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ChatTest {

    @Test
    fun typedTextIsSentToThePeer() {
        val app = RuntimeEnvironment.getApplication()
        val me = JobStart.startLoggedIn()
        // the peer: another device's user
        val (peer, peerCookie) = JobStart.otherUser()
        JobStart.read(JobStart.call("middle/user/profile/init?nickname=Bea&gender=2", peerCookie))

        // opens the chat as the session list does
        KRouter.route(UriRequest(app, RouteParamUtils.buildPathUri(listOf("message/detail"))).putExtra("sessionId", peer))
        settle()
        // a user types and taps well after the screen opens (settle lets a second pass: the click debounce drops early taps)
        val chat = JobStart.next(MessageDetailActivity::class.java)

        // at phone size the message box has room to type in
        JobStart.layOut(chat)
        // the peer's name stands in the title bar, between the back arrow and the icons on the right
        val bar = JobStart.binding<MessageDetailFragmentBinding>(chat.window.decorView)
        val title = JobStart.find(chat.window.decorView, "Bea")!!
        assertTrue(title.left >= bar.backButton.right && title.right <= bar.actionButton.left)
        // the peer's line, sent from its device, raises their intimacy: the open chat shows it in the name's place
        assertEquals(200, AppServer.sendAs(peer, MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, "hi")))
        settle()
        assertTrue(JobStart.find(chat.window.decorView, "1.0")!!.isShown)
        assertTrue(edit(chat.window.decorView)!!.height > 0)
        edit(chat.window.decorView)!!.setText("hello there")
        chat.findViewById<View>(ViewIds2.sendButton)!!.performClick()
        settle()

        // the sent message shows in the chat's list
        assertNotNull(JobStart.find(chat.window.decorView, "hello there"))
        assertTrue(JobStart.find(chat.window.decorView, "2.0")!!.isShown)
        // the IM server took it for the peer: two messages between them
        assertTrue(JobStart.read(JobStart.call("gmoyi/intimacy/chat/get?userId=$me", peerCookie)).contains("\"newIntimacy\":200"))

        // with the microphone allowed, the voice button swaps the text box for the hold-to-talk panel
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, MediaPermissions.audioPermission)
        JobStart.layOut(chat)
        JobStart.tap(chat.findViewById(ViewIds3.voiceButton))
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40))
        assertTrue(chat.findViewById<View>(ViewIds2.keyboardButton)!!.isShown)
        // the keyboard icon brings the text box back, the hold-to-talk panel gone, and a line typed there is sent
        JobStart.layOut(chat)
        JobStart.tap(chat.findViewById(ViewIds2.keyboardButton))
        assertTrue(JobStart.find(chat.window.decorView, app.getString(R.string.message_holdToTalk))?.isShown != true)
        edit(chat.window.decorView)!!.setText("once more")
        settle()
        JobStart.layOut(chat)
        JobStart.tap(chat.findViewById(ViewIds2.sendButton))
        assertNotNull(JobStart.find(chat.window.decorView, "once more"))

        // the servers ask for the real-person check (3020) while the chat is open: its dialog comes up over the chat
        AppServer.notifyUser(me, 3020, emptyMap())
        settle()
        val check = chat.supportFragmentManager.fragments.filterIsInstance<BaeDialog>().single()
        val checkView = check.dialog!!.window!!.decorView
        listOf(R.string.message_verifyRealManContent, R.string.message_verifyNow, R.string.common_cancel)
            .forEach { assertNotNull(JobStart.find(checkView, app.getString(it))) }
        check.dismiss()
        settle()

        // an activity card the peer shares logs its impression when it shows, and its click only when tapped
        val logged = mutableListOf<String>()
        BILogEvent.logger = object : EventReporter {
            override fun reportEvent(event: String, props: JSONObject, flushImmediately: Boolean) { logged += "$event ${props["mspm"]}" }
        }
        AppServer.sendAs(peer, MessageBuilder.createCustomMessage(me, SessionTypeEnum.P2P, NimStandIn.get().parseAttachment(
            """{"msgType":143,"content":{"type":"roomActivityInvite","content":{"activityName":"Quiz night","activityText":"Join us","type":"ugcActivityShare"}}}""")))
        settle()
        JobStart.layOut(chat)
        assertTrue("impress 26.P17.S000.M000.K550.23596" in logged && "click 26.P17.S000.M000.K550.23599" !in logged)
        JobStart.tap(JobStart.find(chat.window.decorView, "Join us")!!)
        assertTrue("click 26.P17.S000.M000.K550.23599" in logged)

        // the back arrow, tapped where it shows, closes the chat
        JobStart.layOut(chat)
        JobStart.tap(JobStart.views(chat.window.decorView).single { it.contentDescription == "Back" && it.isShown })
        assertTrue(chat.isFinishing)
    }

    private fun edit(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { edit(view.getChildAt(it)) }
        else -> null
    }

    private fun settle() = JobStart.settle()

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
