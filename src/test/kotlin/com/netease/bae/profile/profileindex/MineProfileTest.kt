package com.netease.bae.profile.profileindex

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.netease.appcommon.dialog.EditorDialog
import com.netease.appservice.language.Language
import com.netease.appservice.router.KRouter
import com.netease.bae.MainActivity
import com.netease.bae.home.impl.repo.HomeApi
import com.netease.bae.profile.setting.vm.LanguageService
import com.netease.cloudmusic.network.INetworkService
import com.netease.heatup.R
import com.talkhub.server.AppServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.JobStart
import start.JobStart.clickable
import start.JobStart.settle
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ServiceFacade

@RunWith(RobolectricTestRunner::class)
class MineProfileTest {

    @Test
    fun minePageShowsTheSignInWeekAndBindsAnInviteCode() {
        val app = RuntimeEnvironment.getApplication()
        JobStart.startLoggedIn()
        // The account keeps the app's language, so home does not take another one from the server and recreate the pages.
        val retrofit = ServiceFacade.getService(INetworkService::class.java).apiRetrofit
        runBlocking { retrofit.create(LanguageService::class.java).modify(Language.server) }
        // Today's sign-in counts in the week the page shows.
        runBlocking { retrofit.create(HomeApi::class.java).checkCoinBag(emptyMap()) }
        // Another user's invite code, as her invite page shows it.
        val (_, cookie) = JobStart.otherUser()
        val page = JobStart.read(JobStart.call("gmoyi/activity/invite/page", cookie))
        val code = Regex("\"inviteCode\":\"(\\w+)\"").find(page)!!.groupValues[1]

        KRouter.route(RouteRequest(app, RouteParamUtils.buildPathUri(listOf("home/profile"))))
        settle()
        val home = JobStart.next(MainActivity::class.java)
        val list = home.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertNotNull(JobStart.find(list, app.getString(R.string.signin_days, "1")))

        // The invitation code row opens the code editor; the code typed in is bound and the row goes.
        row(list, app.getString(R.string.common_inviteCode))!!.performClick()
        settle()
        val editor = home.supportFragmentManager.fragments.filterIsInstance<EditorDialog>().single()
        val window = editor.dialog!!.window!!.decorView
        JobStart.views(window).filterIsInstance<EditText>().single().setText(code)
        clickable(JobStart.find(window, app.getString(R.string.common_confirm))!!).performClick()
        settle()
        assertNull(row(list, app.getString(R.string.common_inviteCode)))
        assertTrue(JobStart.read(JobStart.call("gmoyi/activity/invite/page", cookie)).contains("\"inviteNum\":1"))
    }

    /** The list's row that shows text, scrolled into view; null when no row shows it. */
    private fun row(list: RecyclerView, text: String): View? {
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            JobStart.find(list, text)?.let { return clickable(it) }
        }
        return null
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
