package biz.pelvivio

import com.netease.bae.MainActivity
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
