/*
 * Opens the language settings by route, goes on to the friends' language page and picks its second
 * row. The test then checks two things: that the row's checked flag moved to the picked row, and
 * that the server's recommendation query returns that row's text. All calls go to the local
 * AppServer, which the companion starts once before the class and stops after it.
 */
package com.netease.bae.profile.setting

import androidx.recyclerview.widget.RecyclerView
import com.netease.appservice.language.Language
import com.netease.appservice.router.KRouter
import com.netease.bae.profile.meta.ProfileLanguage
import com.netease.bae.profile.setting.vm.LanguageService
import com.netease.cloudmusic.common.framework2.base.StatusPagedListAdapter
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
import start.JobStart
import start.JobStart.clickable
import start.JobStart.settle
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ServiceFacade

@RunWith(RobolectricTestRunner::class)
class RecommendLanguageTest {

    @Test
    fun friendsLanguagePickedFromTheLanguageSettingsIsSaved() {
        val app = RuntimeEnvironment.getApplication()
        JobStart.startLoggedIn()
        val api = ServiceFacade.getService(INetworkService::class.java).apiRetrofit.create(LanguageService::class.java)
        // The account is given the client's current language before any screen opens.
        runBlocking { api.modify(Language.server) }

        // The language settings offer the friends' language, unrestricted until one is picked.
        KRouter.route(RouteRequest(app, RouteParamUtils.buildPathUri(listOf("profile/language"))))
        settle()
        val languages = JobStart.next(MineAppLanguageSettingActivity::class.java)
        assertNotNull(JobStart.find(languages.window.decorView, app.getString(R.string.common_unrestricted)))
        clickable(JobStart.find(languages.window.decorView, app.getString(R.string.common_theFriendsYouWant))!!).performClick()
        val page = JobStart.next(RecommendLanguageSettingActivity::class.java)

        val list = page.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The rows are the adapter's current paged list. They are read again after the click
        // without fetching a new list, so the checks below expect the click to change the checked
        // flag on these same objects.
        val rows = (list.adapter as StatusPagedListAdapter<*, *>).currentList!!.map { it as ProfileLanguage }
        // Before any pick, the first row is the checked one.
        assertTrue(rows[0].checked)
        // The view holder at position 1 must already be laid out; if it is not, the call gives
        // null and the !! fails.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle()

        assertTrue(rows[1].checked)
        // The row's desc is the value the server keeps as the recommendation language.
        assertEquals(rows[1].desc, runBlocking { api.queryRCMD() }.data?.language)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
