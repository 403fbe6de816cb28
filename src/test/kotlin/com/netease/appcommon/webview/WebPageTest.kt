package com.netease.appcommon.webview

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.sankuai.waimai.router.core.UriRequest
import com.talkhub.server.AppServer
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
import unnamed.EventObserverProvider
import unnamed.RouteParamUtils
import unnamed.ServiceFacade

@RunWith(RobolectricTestRunner::class)
class WebPageTest {

    @Test
    fun openUrlRouteShowsThePageAndItsBridgeReachesTheHandler() {
        JobStart.startLoggedIn()
        val url = System.getProperty(AppServer.SETTING) + "/recharge.html"
        val route = RouteParamUtils.buildPathUri(listOf("openurl")).buildUpon().appendQueryParameter("url", url).build()
        KRouter.route(UriRequest(RuntimeEnvironment.getApplication(), route))
        JobStart.settle()
        val page = JobStart.next(WebViewActivity::class.java)
        val web = webView(page.window.decorView)!!
        assertEquals(url, shadowOf(web).lastLoadedUrl)

        // the page asks the app to pay for a product, as a recharge page does: its prompt() reaches the bridge through the chrome client
        var orderId: String? = null
        ServiceFacade.getService(IEventCenter::class.java).of(EventObserverProvider::class.java)
            .stringEventObserver.observeNoStickyForever { orderId = it }
        val product = """{"coin":"60","currencyCode":"USD","currencyNum":"0.99","googleProductId":"coin_60","channels":[{"channelCode":"google","productId":"coin_60","price":"0.99","currency":"USD"}]}"""
        shadowOf(web).webChromeClient.onJsPrompt(web, url, """{"method":"gmoyi.payment","params":{"product":$product,"source":"web"},"seq":7}""", "", null)
        JobStart.settle()
        // the handler answered the page and handed the product to the app's payment, which applied for an order
        assertTrue(shadowOf(web).lastEvaluatedJavascript, answered(web, 7, 200))
        assertNotNull(orderId)

        // a method no handler offers is answered "not found"
        shadowOf(web).webChromeClient.onJsPrompt(web, url, """{"method":"gmoyi.nosuch","params":{},"seq":8}""", "", null)
        JobStart.settle()
        assertTrue(shadowOf(web).lastEvaluatedJavascript, answered(web, 8, 404))
    }

    private fun answered(web: WebView, seq: Int, code: Int) =
        shadowOf(web).lastEvaluatedJavascript.let { it.startsWith("window.MNBResolve") && it.contains("\"seq\":$seq,") && it.contains("\"code\":$code") }

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
