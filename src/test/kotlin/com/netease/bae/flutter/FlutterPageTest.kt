/*
 * Checks that routing the feed-notifications path through KRouter opens the Flutter host activity.
 * The activity must stay open and hold a fragment tagged flutter_fragment. That fragment's
 * arguments must carry the full route URL and the id of an engine that is registered in
 * FlutterEngineCache.
 */
package com.netease.bae.flutter

import com.netease.appservice.router.KRouter
import com.talkhub.server.AppServer
import io.flutter.embedding.engine.FlutterEngineCache
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.JobStart
import unnamed.RouteParamUtils
import unnamed.RouteRequest

@RunWith(RobolectricTestRunner::class)
class FlutterPageTest {

    @Test
    fun feedNotificationsRouteOpensTheFlutterPage() {
        JobStart.startLoggedIn()
        // as the feeds tab's notification bell does when Flutter may open
        val route = RouteParamUtils.buildPathUri(listOf("f/feedsNotification"))
        // The pageName extra travels on the route request together with the path URI.
        KRouter.route(RouteRequest(RuntimeEnvironment.getApplication(), route).putExtra("pageName", "notification"))
        JobStart.settle()

        val page = JobStart.next(HeatupFlutterActivity::class.java)
        assertFalse(page.isFinishing)
        // the page runs the route in an engine of its own and shows it in its Flutter fragment
        val fragment = page.supportFragmentManager.findFragmentByTag("flutter_fragment")!!
        // The fragment's url argument must equal the whole route URI string, not only the page
        // name.
        assertEquals(route.toString(), fragment.requireArguments().getString("url"))
        // A non-null cache lookup shows that an engine is registered under the id the fragment was
        // given.
        assertNotNull(FlutterEngineCache.getInstance().get(fragment.requireArguments().getString("cached_engine_id")))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
