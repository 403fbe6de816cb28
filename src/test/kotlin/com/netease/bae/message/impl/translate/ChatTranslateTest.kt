package com.netease.bae.message.impl.translate

import android.widget.TextView
import com.netease.appservice.language.Language
import com.netease.appservice.router.KRouter
import com.netease.bae.MainActivity
import com.netease.bae.message.impl.detail.MessageDetailActivity
import com.netease.bae.message.impl.message.TextMessage
import com.netease.bae.profile.setting.vm.LanguageService
import com.netease.cloudmusic.network.INetworkService
import com.netease.nimlib.sdk.NimStandIn
import com.netease.nimlib.sdk.msg.MessageBuilder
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
import org.robolectric.shadows.ShadowDialog
import start.JobStart
import start.JobStart.settle
import unnamed.ConfigStore2
import unnamed.IoDispatcher
import unnamed.RouteParamUtils
import unnamed.ServiceFacade
import unnamed.ServiceLocator
import unnamed.StringResources3
import unnamed.TranslateActions

@RunWith(RobolectricTestRunner::class)
class ChatTranslateTest {

    @Test
    fun aReceivedMessagesMenuSetsTheChatsTranslation() {
        val app = RuntimeEnvironment.getApplication()
        val me = JobStart.startLoggedIn()
        // the peer writes in another language
        val (peer, peerCookie) = JobStart.otherUser()
        JobStart.read(JobStart.call("gmoyi/user/config/language/update?language=fr", peerCookie))
        val retrofit = ServiceFacade.getService(INetworkService::class.java).apiRetrofit
        // the account keeps the app's language, so home does not take another one from the server and recreate the pages
        runBlocking { retrofit.create(LanguageService::class.java).modify(Language.server) }
        KRouter.route(UriRequest(app, RouteParamUtils.buildPathUri(listOf("message/list"))))
        settle()
        JobStart.next(MainActivity::class.java)
        KRouter.route(UriRequest(app, RouteParamUtils.buildPathUri(listOf("message/detail"))).putExtra("sessionId", peer))
        settle()
        val chat = JobStart.next(MessageDetailActivity::class.java)
        NimStandIn.receive(MessageBuilder.createTextMessage(peer, SessionTypeEnum.P2P, "bonjour").apply { fromAccount = peer })
        settle()

        // a chat with no choice of its own follows the account's setting, which the app read from the server (none yet)
        val configs = ServiceLocator.getService(ConfigStore2::class.java)
        assertEquals(0, configs.getConfig(peer))

        // a long press on the peer's message opens its menu, which offers the translation settings
        JobStart.find(chat.window.decorView, "bonjour")!!.performLongClick()
        settle()
        JobStart.find(ShadowDialog.getLatestDialog().window!!.decorView, "Translation settings")!!.performClick()
        settle()
        val settings = chat.supportFragmentManager.fragments.filterIsInstance<TranslateSettingDialog>().single()
        JobStart.clickable(JobStart.find(settings.dialog!!.window!!.decorView, "Tap to translate")!!).performClick()
        settle()

        // the chat keeps the choice, and the account's setting on the server follows it
        assertEquals(1, configs.getConfig(peer))
        assertEquals(1, runBlocking { retrofit.create(TranslateApi::class.java).getSetting(emptyMap()) }.data?.type)
        // and the app takes the stored setting for the chats that made no choice of their own
        assertEquals(1, configs.getConfig(JobStart.otherUser().first))
        // the peer's next message offers its translation
        assertEquals(200, AppServer.sendAs(peer, MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, "merci")))
        settle()
        // its own translate action (the one under "merci", the last), tapped
        JobStart.views(chat.window.decorView).last { it is TextView && it.isShown && it.text.toString() == "Translate" }.performClick()
        settle()
        // the translation is answered, and the message shows its translation row under the text
        assertNotNull(JobStart.find(chat.window.decorView, app.getString(StringResources3.message_translateSuccess, app.getString(StringResources3.app_name))))
        assertEquals(2, JobStart.views(chat.window.decorView).count { it is TextView && it.isShown && it.text.toString() == "merci" })

        // received texts are translated from the IO pool, as the call screen's chat does, without taking the app down
        repeat(2) {
            val text = TextMessage(MessageBuilder.createTextMessage(peer, SessionTypeEnum.P2P, "salut").apply { fromAccount = peer })
            runBlocking(IoDispatcher.io()) { ServiceLocator.getService(TranslateActions::class.java).translate(peer, text, true) }
            settle()
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
