package biz.pelvivio

import com.netease.bae.MainActivity
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.JobStart

@RunWith(RobolectricTestRunner::class)
class ActiveReportTest {

    @Test
    fun leavingTheAppReportsItInactive() {
        val me = JobStart.startLoggedIn()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        JobStart.settle()
        // The launcher's activation went out before the login: the server holds nothing of this user yet.
        assertNull(AppServer.lastAppAction(me))

        // The user leaves the app: the app notices it is in the background and says so.
        home.pause().stop()
        var waited = 0
        while (AppServer.lastAppAction(me) == null && waited++ < 40) {
            JobStart.settle(1)
        }
        assertEquals("inactive", AppServer.lastAppAction(me))

        // Going to the background also sends the app's log file up (a multipart zip); the server keeps its lines.
        waited = 0
        while (AppServer.clientLogs("clientlog/upload").isEmpty() && waited++ < 40) {
            JobStart.settle(1)
        }
        // each line "<time>\u0001<action>\u0001<json>": the launcher's page view is among them
        val lines = AppServer.clientLogs("clientlog/upload").flatMap { it.lines() }.map { it.split('\u0001') }
        assertTrue(lines.toString(), lines.any { it.size == 3 && it[1] == "viewstart" && "\"id\":\"LoadingActivity\"" in it[2] })
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
