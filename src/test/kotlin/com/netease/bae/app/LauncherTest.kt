/*
 * Starts the app under Robolectric with the local AppServer running, and checks that the launch
 * activity finishes itself and starts the login activity when no user is logged in. The server is
 * started once before the class's tests and stopped after all of them.
 */
package com.netease.bae.app

import android.os.Looper
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    @Test
    fun launcherRoutesToLoginWhenNobodyIsLoggedIn() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is BaeApplication)
        val launcher = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        // The main looper is drained twenty times, with a real 50 ms sleep between passes (about
        // one second in all), so work that other threads post to the main thread is run before the
        // asserts.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertTrue(launcher.isFinishing)
        // Only the class name of the next started component is compared, so any intent extras on
        // it are not checked.
        assertEquals("com.netease.bae.user.page.LoginActivity", shadowOf(app).nextStartedActivity?.component?.className)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
