package com.netease.appcommon.dialog

import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.netease.appcommon.region.RegionSelectDialog
import com.netease.appcommon.webview.WebViewActivity
import com.netease.appservice.router.KRouter
import com.sankuai.waimai.router.core.UriRequest
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.JobStart
import unnamed.RouteParamUtils
import unnamed.ViewIds

@RunWith(RobolectricTestRunner::class)
class WebPickersTest {

    @Test
    fun aWebPagePicksADateAndARegion() {
        JobStart.startLoggedIn()
        val url = System.getProperty(AppServer.SETTING) + "/form.html"
        val route = RouteParamUtils.buildPathUri(listOf("openurl")).buildUpon().appendQueryParameter("url", url).build()
        KRouter.route(UriRequest(RuntimeEnvironment.getApplication(), route))
        JobStart.settle()
        val page = JobStart.next(WebViewActivity::class.java)
        val web = JobStart.views(page.window.decorView).filterIsInstance<WebView>().single()

        // the page asks for a date: the picker opens on it, and its button answers the page with the date picked
        shadowOf(web).webChromeClient.onJsPrompt(web, url, """{"method":"gmoyidate.show","params":{"current":946728000000,"min":0,"max":1700000000000},"seq":3}""", "", null)
        JobStart.settle()
        val date = page.supportFragmentManager.fragments.filterIsInstance<DatePickDialog>().single()
        date.requireView().findViewById<View>(ViewIds.btnAction).performClick()
        JobStart.settle()
        assertTrue(page.supportFragmentManager.fragments.none { it is DatePickDialog })
        assertTrue(shadowOf(web).lastEvaluatedJavascript, shadowOf(web).lastEvaluatedJavascript.let { it.contains("\"seq\":3,") && it.contains("\"status\":\"ok\"") })

        // the page asks for a region: the list shows the regions the service runs in, and a tap answers with it
        shadowOf(web).webChromeClient.onJsPrompt(web, url, """{"method":"gmoyi.regionSelect","params":{},"seq":4}""", "", null)
        JobStart.settle()
        val region = page.supportFragmentManager.fragments.filterIsInstance<RegionSelectDialog>().single()
        val list = JobStart.views(region.requireView()).filterIsInstance<RecyclerView>().single()
        JobStart.row(list, "Indonesia").performClick()
        JobStart.settle()
        assertTrue(page.supportFragmentManager.fragments.none { it is RegionSelectDialog })
        assertTrue(shadowOf(web).lastEvaluatedJavascript, shadowOf(web).lastEvaluatedJavascript.let { it.contains("\"seq\":4,") && it.contains("\"code\":\"ID\"") })
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
