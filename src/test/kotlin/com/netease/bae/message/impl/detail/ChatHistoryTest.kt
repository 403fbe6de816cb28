/*
 * Checks that a chat opened again shows both the message the user sent and the peer's reply that
 * came in while the chat was closed. The test opens the chat, types and sends a message, and
 * finishes the activity. The server then delivers the peer's reply, the test opens a new chat
 * activity, and it looks for both texts in that window. The account's language is set to the app's
 * own first, so home does not recreate the pages.
 */
package com.netease.bae.message.impl.detail

import android.view.View
import android.widget.EditText
import com.netease.appservice.language.Language
import com.netease.appservice.router.KRouter
import com.netease.bae.profile.setting.vm.LanguageService
import com.netease.cloudmusic.network.INetworkService
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.sankuai.waimai.router.core.UriRequest
import com.talkhub.server.AppServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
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

@RunWith(RobolectricTestRunner::class)
class ChatHistoryTest {

    @Test
    fun aReopenedChatShowsTheMessagesExchangedBefore() {
        val me = JobStart.startLoggedIn()
        val (peer, _) = JobStart.otherUser()
        // the account keeps the app's language, so home does not take another one from the server and recreate the pages
        runBlocking { ServiceFacade.getService(INetworkService::class.java).apiRetrofit.create(LanguageService::class.java).modify(Language.server) }

        // the user writes to the peer and leaves the chat; the peer answers meanwhile
        val first = open(peer)
        // The chat window must hold exactly one EditText; single throws if there are none or
        // several.
        JobStart.views(first.window.decorView).filterIsInstance<EditText>().single().setText("are you there")
        first.findViewById<View>(ViewIds2.sendButton).performClick()
        settle()
        // The first chat is finished before the peer answers, so the reply arrives while no chat
        // is open and can only come back in the reopened chat.
        first.finish()
        settle()
        // The message is addressed to this user and sent by the server on behalf of the peer.
        AppServer.sendAs(peer, MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, "yes, here"))
        settle()

        // the chat opened again shows both
        val again = open(peer)
        // The new activity's window is searched, not the finished one's, so the texts must be
        // loaded again.
        assertNotNull(JobStart.find(again.window.decorView, "are you there"))
        assertNotNull(JobStart.find(again.window.decorView, "yes, here"))
    }

    /**
     * Routes to the chat detail for the given peer and settles; the returned activity is the
     * MessageDetailActivity reached next, so each call yields a new instance.
     */
    private fun open(peer: String): MessageDetailActivity {
        KRouter.route(UriRequest(RuntimeEnvironment.getApplication(), RouteParamUtils.buildPathUri(listOf("message/detail")))
            .putExtra("sessionId", peer))
        settle()
        return JobStart.next(MessageDetailActivity::class.java)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
