package com.netease.bae.profile.setting

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.netease.appservice.language.Language
import com.netease.appservice.router.KRouter
import com.netease.bae.MainActivity
import com.netease.bae.pay.impl.PayApi
import com.netease.bae.profile.setting.vm.LanguageService
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.bind.AccountApi
import com.netease.bae.user.page.LoginActivity
import com.netease.cloudmusic.network.INetworkService
import com.netease.heatup.R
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
import start.JobStart.clickable
import start.JobStart.row
import start.JobStart.settle
import unnamed.HeatUpVariant
import unnamed.PreferenceProvider
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ServiceFacade
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    @Test
    fun aboutShowsTheLatestVersionAndLogoutReturnsToLogin() {
        val app = RuntimeEnvironment.getApplication()
        JobStart.startLoggedIn()
        // The account keeps the app's language, so home does not take another one from the server and recreate the pages.
        val retrofit = ServiceFacade.getService(INetworkService::class.java).apiRetrofit
        runBlocking { retrofit.create(LanguageService::class.java).modify(Language.server) }
        // The account was already reminded to bind a phone (home's queue asks too, at its own time), so logging out
        // does not remind it again.
        runBlocking { retrofit.create(AccountApi::class.java).pushLoginBind() }
        KRouter.route(RouteRequest(app, RouteParamUtils.buildPathUri(listOf("home/profile"))))
        settle()
        val home = JobStart.next(MainActivity::class.java)
        row(home.findViewById(R.id.recyclerView)!!, app.getString(R.string.common_setting)).performClick()
        val settings = JobStart.next(MineAppSettingActivity::class.java)
        val list = settings.findViewById<RecyclerView>(R.id.recyclerView)!!

        // About: no client of a newer version has been seen, so this one is the latest.
        row(list, String.format(app.getString(R.string.mineProfile_appSimilarAbout), HeatUpVariant.label)).performClick()
        val about = JobStart.next(MineAppSettingAboutActivity::class.java)
        assertNotNull(JobStart.find(about.window.decorView, app.getString(R.string.mineProfile_noAppUpdate)))

        // Log out: the button asks first; confirming ends the session and opens the login page.
        row(list, app.getString(R.string.mineProfile_logout)).performClick()
        settle()
        val dialog = settings.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        val ok = JobStart.views(dialog.dialog!!.window!!.decorView).filterIsInstance<TextView>()
            .single { it.text.toString() == app.getString(R.string.common_confirm) }
        // Home's own dialog queue may have started pages meanwhile; they are not this flow's.
        shadowOf(app).clearNextStartedActivities()
        ok.performClick()
        settle()
        assertEquals("0", Session.getUserId())
        JobStart.next(LoginActivity::class.java)
    }


    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}

@RunWith(RobolectricTestRunner::class)
class LogoutBalanceTest {

    @Test
    fun logoutLeavesNoCoinsForTheNextStart() {
        val app = RuntimeEnvironment.getApplication()
        JobStart.startLoggedIn()
        val retrofit = ServiceFacade.getService(INetworkService::class.java).apiRetrofit
        // As above: the account keeps the app's language and was already reminded to bind a phone.
        runBlocking { retrofit.create(LanguageService::class.java).modify(Language.server) }
        runBlocking { retrofit.create(AccountApi::class.java).pushLoginBind() }
        // The user buys 300 coins (the purchase marked paid as the store's billing would).
        val order = runBlocking { retrofit.create(PayApi::class.java).chargeApply(mapOf("productId" to "coin_300", "channel" to "google")) }
            .data!!.orderId!!
        assertTrue(AppServer.payOrder(order))
        // Home asks for the balance a few seconds after it opens; the app keeps it, and its next start shows it first.
        KRouter.route(RouteRequest(app, RouteParamUtils.buildPathUri(listOf("home/profile"))))
        settle()
        val home = JobStart.next(MainActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        settle()
        assertEquals(300L, PreferenceProvider.get("KEY_BALANCE", 0L))

        // The user logs out from the settings and confirms.
        row(home.findViewById(R.id.recyclerView)!!, app.getString(R.string.common_setting)).performClick()
        val settings = JobStart.next(MineAppSettingActivity::class.java)
        row(settings.findViewById(R.id.recyclerView)!!, app.getString(R.string.mineProfile_logout)).performClick()
        settle()
        val dialog = settings.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        JobStart.views(dialog.dialog!!.window!!.decorView).filterIsInstance<TextView>()
            .single { it.text.toString() == app.getString(R.string.common_confirm) }.performClick()
        settle()
        assertEquals("0", Session.getUserId())

        // The next start shows first the balance the app kept (BalanceManager starts from it): it holds none of this user's coins.
        assertEquals(0L, PreferenceProvider.get("KEY_BALANCE", 0L))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
