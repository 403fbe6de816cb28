/*
 * Checks that once the login cookies have expired, an API answer with code 301 logs the app out
 * and starts the login screen. The started-activity queue is drained first, so the only intent
 * left to read is the one the answer caused. The request is an ordinary Retrofit call made inside
 * runBlocking. settle then lets the main-thread reaction run before the asserts.
 */
package com.netease.appservice.network.retrofit

import com.netease.appservice.network.retrofit.RetrofitFactory.createService
import com.netease.bae.user.i.Session
import com.netease.bae.profile.setting.vm.LanguageService
import com.netease.bae.user.page.LoginActivity
import com.netease.cloudmusic.network.INetworkService
import com.talkhub.server.AppServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.JobStart
import unnamed.ServiceFacade

@RunWith(RobolectricTestRunner::class)
class LoginAnswerTest {

    @Test
    fun anAnswerAskingForLoginLogsOutAndOpensTheLoginScreen() {
        val app = RuntimeEnvironment.getApplication()
        JobStart.startLoggedIn()
        while (shadowOf(app).nextStartedActivity != null) { }
        val network = ServiceFacade.getService(INetworkService::class.java)
        // The login the app holds is gone: the server no longer knows who asks.
        network.expireCookie("MUSIC_U")
        network.expireCookie("MIDDLE_U")

        // Any API call serves here; the returned answer object is kept so its code can be checked.
        val answer = runBlocking { network.apiRetrofit.createService(LanguageService::class.java).query() }
        JobStart.settle()

        // 301 is the code the test expects when the server does not know the caller.
        assertEquals(301, answer.code)
        assertFalse(Session.isLoggedIn())
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
