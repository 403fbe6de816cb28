package com.netease.bae.message.impl.detail

import android.view.View
import android.widget.EditText
import com.netease.appservice.language.Language
import com.netease.appservice.router.KRouter
import com.netease.bae.MainActivity
import com.netease.bae.profile.setting.vm.LanguageService
import com.netease.cloudmusic.network.INetworkService
import com.netease.nimlib.sdk.NimStandIn
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.sankuai.waimai.router.core.UriRequest
import com.talkhub.server.AppServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.JobStart
import start.JobStart.settle
import unnamed.RouteParamUtils
import unnamed.ServiceFacade
import unnamed.ViewIds2
import unnamed.ViewIds3

@RunWith(RobolectricTestRunner::class)
class ChatEmojiTest {

    @Test
    fun anEmojiPickedFromThePanelIsSentAndTheirsIsShown() {
        val app = RuntimeEnvironment.getApplication()
        JobStart.startLoggedIn()
        val (peer, _) = JobStart.otherUser()
        // the account keeps the app's language, so home does not take another one from the server and recreate the pages
        runBlocking { ServiceFacade.getService(INetworkService::class.java).apiRetrofit.create(LanguageService::class.java).modify(Language.server) }
        // the chat opens from the messages tab, which keeps the IM's messages coming in
        KRouter.route(UriRequest(app, RouteParamUtils.buildPathUri(listOf("message/list"))))
        settle()
        JobStart.next(MainActivity::class.java)
        KRouter.route(UriRequest(app, RouteParamUtils.buildPathUri(listOf("message/detail"))).putExtra("sessionId", peer))
        settle()
        val chat = JobStart.next(MessageDetailActivity::class.java)

        // the emoji entry opens the panel; a tap on an emoji puts it into the input, and send sends it
        val joy = String(Character.toChars(128514))
        chat.findViewById<View>(ViewIds3.emoji).performClick()
        settle()
        JobStart.clickable(JobStart.find(chat.window.decorView, joy)!!).performClick()
        settle()
        assertEquals(joy, JobStart.views(chat.window.decorView).filterIsInstance<EditText>().single().text.toString())
        chat.findViewById<View>(ViewIds2.sendButton).performClick()
        settle()
        val sent = NimStandIn.get().recentContact(peer, SessionTypeEnum.P2P)!!
        assertEquals(joy, sent.content)
        assertEquals(MsgStatusEnum.success, sent.msgStatus)

        // the peer's emoji reaches the chat
        val hearts = String(Character.toChars(128525))
        NimStandIn.receive(MessageBuilder.createTextMessage(peer, SessionTypeEnum.P2P, hearts).apply { fromAccount = peer })
        settle()
        assertNotNull(JobStart.find(chat.window.decorView, hearts))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
