/*
 * Opens a web page through the openurl route on the local server and drives its JavaScript bridge.
 * Each test feeds JSON calls straight into the WebView chrome client's onJsPrompt, then reads the
 * script the app evaluates back. Each call carries a method (or a class, method and objectId), its
 * params and a seq. answered pairs a reply with its call by seq and checks the reply's code. The
 * seq numbers only pair calls with replies, so the order of calls in the test need not follow
 * them. webView finds the page's WebView by searching the decor view tree.
 */
package com.netease.appcommon.webview

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.netease.appcommon.R
import com.netease.appcommon.browser.CommonIndexTitleImageBrowser
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.bottom.CommonListDialog
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.sankuai.waimai.router.core.UriRequest
import com.talkhub.server.AppServer
import java.io.File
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
        // The page address is the value of the system property that AppServer.SETTING names, with
        // recharge.html appended.
        val url = System.getProperty(AppServer.SETTING) + "/recharge.html"
        // The page URL goes in the url query parameter of the openurl path; Uri.Builder encodes
        // it.
        val route = RouteParamUtils.buildPathUri(listOf("openurl")).buildUpon().appendQueryParameter("url", url).build()
        KRouter.route(UriRequest(RuntimeEnvironment.getApplication(), route))
        JobStart.settle()
        val page = JobStart.next(WebViewActivity::class.java)
        val web = webView(page.window.decorView)!!
        // The shadow's lastLoadedUrl records the URL passed to loadUrl, so this proves the route
        // loaded exactly this page.
        assertEquals(url, shadowOf(web).lastLoadedUrl)

        // the page asks the app to pay for a product, as a recharge page does: its prompt() reaches the bridge through the chrome client
        var orderId: String? = null
        // The observer is registered before the payment call because it is non-sticky and would
        // miss an earlier event. The order id it receives is the evidence that an order was
        // applied for.
        ServiceFacade.getService(IEventCenter::class.java).of(EventObserverProvider::class.java)
            .stringEventObserver.observeNoStickyForever { orderId = it }
        // $product is spliced raw into the params below, so this must stay valid JSON.
        val product = """{"coin":"60","currencyCode":"USD","currencyNum":"0.99","googleProductId":"coin_60","channels":[{"channelCode":"google","productId":"coin_60","price":"0.99","currency":"USD"}]}"""
        // onJsPrompt is called directly with an empty default value and a null result; the message
        // is the whole bridge call.
        shadowOf(web).webChromeClient.onJsPrompt(web, url, """{"method":"gmoyi.payment","params":{"product":$product,"source":"web"},"seq":7}""", "", null)
        JobStart.settle()
        // the handler answered the page and handed the product to the app's payment, which applied for an order
        assertTrue(shadowOf(web).lastEvaluatedJavascript, answered(web, 7, 200))
        assertNotNull(orderId)

        // a method no handler offers is answered "not found"
        shadowOf(web).webChromeClient.onJsPrompt(web, url, """{"method":"gmoyi.nosuch","params":{},"seq":8}""", "", null)
        JobStart.settle()
        // The same reply format carries code 404 for a method no handler offers, here under seq 8.
        assertTrue(shadowOf(web).lastEvaluatedJavascript, answered(web, 8, 404))

        // the page offers a choice in the app's action sheet
        for (call in listOf("""{"class":"live.actionSheet","method":"init","objectId":"s","params":{},"seq":9}""",
            """{"class":"live.actionSheet","method":"addButton","objectId":"s","params":{"title":"Report"},"seq":10}""",
            """{"class":"live.actionSheet","method":"show","objectId":"s","params":{},"seq":11}""")) {
            // All three calls share objectId s: init makes the sheet, addButton adds Report and
            // show displays it. Only one settle runs after all three.
            shadowOf(web).webChromeClient.onJsPrompt(web, url, call, "", null)
        }
        JobStart.settle()
        // single() fails unless exactly one CommonListDialog was added. The text is searched in
        // the dialog's own window, not the activity's.
        val sheet = page.supportFragmentManager.fragments.filterIsInstance<CommonListDialog>().single()
        assertNotNull(JobStart.find(sheet.dialog!!.window!!.decorView, "Report"))

        // the page asks who is signed in, which page of its app it is, and sets its window
        shadowOf(web).webChromeClient.onJsPrompt(web, url, """{"method":"baseUser.info","params":{},"seq":13}""", "", null)
        JobStart.settle()
        // The reply must both succeed and report isLogin as true, matching the session
        // startLoggedIn made.
        assertTrue(shadowOf(web).lastEvaluatedJavascript, answered(web, 13, 200) && shadowOf(web).lastEvaluatedJavascript.contains("\"isLogin\":true"))
        shadowOf(web).webChromeClient.onJsPrompt(web, url, """{"method":"mp.app.info","params":{},"seq":14}""", "", null)
        JobStart.settle()
        assertTrue(shadowOf(web).lastEvaluatedJavascript, answered(web, 14, 200) && shadowOf(web).lastEvaluatedJavascript.contains(""""pageName":"${url.replace("/", "\\/")}""""))
        shadowOf(web).webChromeClient.onJsPrompt(web, url, """{"method":"mp.page.setWindow","params":{"title":"Pay"},"seq":15}""", "", null)
        JobStart.settle()
        assertTrue(shadowOf(web).lastEvaluatedJavascript, answered(web, 15, 200) && shadowOf(web).lastEvaluatedJavascript.contains(""""data":{"code":200}"""))
        // the page asks for its tracing refers, which answer its call
        shadowOf(web).webChromeClient.onJsPrompt(web, url, """{"method":"eventTracing.refers","params":{"key":"sessid"},"seq":17}""", "", null)
        JobStart.settle()
        assertTrue(shadowOf(web).lastEvaluatedJavascript, answered(web, 17, 200) && shadowOf(web).lastEvaluatedJavascript.contains(""""refers""""))
        // the page sends a picture up to the storage: its answer counts the picture among those uploaded
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "web.png").apply { writeBytes(ByteArray(16)) }
        shadowOf(web).webChromeClient.onJsPrompt(web, url, """{"method":"gmoyi.uploadImage","params":{"imageList":[{"id":"${picture.path}"}]},"seq":18}""", "", null)
        // The reply may need several rounds: settle is repeated up to 30 times and skipped once
        // seq 18 has been answered with code 200.
        repeat(30) { if (!answered(web, 18, 200)) JobStart.settle() }
        assertTrue(shadowOf(web).lastEvaluatedJavascript, answered(web, 18, 200) && shadowOf(web).lastEvaluatedJavascript.contains(""""succ":1"""))

        // the page puts a "Share" button in the toolbar; a finger's tap on it tells the page, whose button call is answered with the button's id
        shadowOf(web).webChromeClient.onJsPrompt(web, url, """{"method":"page.setTopButton","params":{"rightButtons":[{"id":"share","title":"Share"}]},"seq":16}""", "", null)
        JobStart.settle()
        // The Share button is found in the view tree that JobStart.layOut returns and tapped
        // through JobStart.tap. The check runs after the tap and needs buttonId share in the seq
        // 16 reply.
        JobStart.tap(JobStart.find(JobStart.layOut(page), "Share")!!)
        assertTrue(shadowOf(web).lastEvaluatedJavascript, answered(web, 16, 200) && shadowOf(web).lastEvaluatedJavascript.contains(""""buttonId":"share""""))

        // the page shows its pictures in the app's image browser, which offers to save them
        val pic = "http://127.0.0.1:1/p.png"
        // Index 1 selects the second of two images, so the browser's counter reads 2/2.
        // WebPageBrowseTest sends no index and expects 1/2.
        shadowOf(web).webChromeClient.onJsPrompt(web, url, """{"method":"image.browse","params":{"images":["$pic","$pic"],"browseImage":{"index":1}},"seq":12}""", "", null)
        JobStart.settle()
        val browser = JobStart.next(CommonIndexTitleImageBrowser::class.java)
        assertNotNull(JobStart.find(browser.window.decorView, "2/2"))
        // The save action is found by a content description equal to the image_save string.
        assertTrue(JobStart.views(browser.window.decorView).any { it.contentDescription == browser.getString(R.string.image_save) })
    }

    /**
     * A reply counts only if it starts with window.MNBResolve and holds the seq with its trailing
     * comma, so seq 1 does not match "seq":17, plus the expected code. It looks only at the last
     * evaluated script, so each check must run before the next call.
     */
    private fun answered(web: WebView, seq: Int, code: Int) =
        shadowOf(web).lastEvaluatedJavascript.let { it.startsWith("window.MNBResolve") && it.contains("\"seq\":$seq,") && it.contains("\"code\":$code") }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}

@RunWith(RobolectricTestRunner::class)
class WebPageBrowseTest {

    @Test
    fun picturesSentWithoutAChosenOneOpenOnTheFirst() {
        JobStart.startLoggedIn()
        val url = System.getProperty(AppServer.SETTING) + "/recharge.html"
        val route = RouteParamUtils.buildPathUri(listOf("openurl")).buildUpon().appendQueryParameter("url", url).build()
        KRouter.route(UriRequest(RuntimeEnvironment.getApplication(), route))
        JobStart.settle()
        val web = webView(JobStart.next(WebViewActivity::class.java).window.decorView)!!
        val pic = "http://127.0.0.1:1/p.png"
        // No browseImage is sent, so the browser opens on the first image.
        shadowOf(web).webChromeClient.onJsPrompt(web, url, """{"method":"image.browse","params":{"images":["$pic","$pic"]},"seq":1}""", "", null)
        JobStart.settle()
        assertNotNull(JobStart.find(JobStart.next(CommonIndexTitleImageBrowser::class.java).window.decorView, "1/2"))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}

/**
 * Depth-first search that checks a view before its children, and children in index order. It
 * returns the first WebView found, or null when the tree holds none.
 */
private fun webView(view: View): WebView? = when (view) {
    is WebView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
    else -> null
}
