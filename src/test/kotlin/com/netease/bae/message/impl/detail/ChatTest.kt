package com.netease.bae.message.impl.detail

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.netease.appservice.router.KRouter
import com.netease.bae.app.LoadingActivity
import com.netease.bae.user.i.Session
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
import unnamed.RouteParamUtils
import unnamed.ServiceFacade
import unnamed.ViewIds2
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChatTest {

    @Test
    fun typedTextIsSentToThePeer() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        settle()
        shadowOf(app).nextStartedActivity
        // logs in with the app's own login call, as HomeStartTest does; the IM login follows it
        val login = ServiceFacade.getService(INetworkService::class.java).apiRetrofit.create(MiddleLoginService::class.java)
        val me = runBlocking { login.anonymousLogin() }.data!!.userId!!
        Session.onLogin(me)
        // the peer: another device's user
        val peerLogin = call("middle/account/anonymous/login", null)
        val peerCookie = peerLogin.getHeaderField("Set-Cookie").substringBefore(';')
        val peer = Regex("\"userId\":\"?(\\d+)").find(read(peerLogin))!!.groupValues[1]

        // opens the chat as the session list does
        KRouter.route(UriRequest(app, RouteParamUtils.buildPathUri(listOf("message/detail"))).putExtra("sessionId", peer))
        settle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MessageDetailActivity::class.java.name, intent?.component?.className)
        val chat = Robolectric.buildActivity(MessageDetailActivity::class.java, intent).setup().get()
        settle()
        // a user types and taps well after the screen opens (the click debounce drops early taps)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        edit(chat.window.decorView)!!.setText("hello there")
        chat.findViewById<View>(ViewIds2.sendButton)!!.performClick()
        settle()

        // the sent message shows in the chat's list
        assertNotNull(find(chat.window.decorView, "hello there"))
        // the IM server took it for the peer: one message between them
        assertTrue(read(call("gmoyi/intimacy/chat/get?userId=$me", peerCookie)).contains("\"newIntimacy\":1"))
    }

    private fun call(path: String, cookie: String?): HttpURLConnection =
        (URL(System.getProperty(AppServer.SETTING) + "/api/" + path).openConnection() as HttpURLConnection).apply {
            if (cookie != null) setRequestProperty("Cookie", cookie)
        }

    private fun read(c: HttpURLConnection) = c.inputStream.bufferedReader().readText()

    private fun find(view: View, text: String): View? = when {
        view is TextView && view !is EditText && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun edit(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { edit(view.getChildAt(it)) }
        else -> null
    }

    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
