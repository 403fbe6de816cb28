package com.netease.bae.profile.setting

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.netease.appservice.language.Language
import com.netease.appservice.router.KRouter
import com.netease.bae.MainActivity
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
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ServiceFacade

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
