package com.netease.bae.user.page

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.facebook.FacebookActivity
import com.netease.bae.app.LoadingActivity
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.LoginErrorMessages
import start.JobStart
import java.net.ConnectException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {

    private fun idle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The app's toasts carry their text in their own view. */
    private fun toastSays(text: String) = ShadowToast.getLatestToast()?.view?.let { find(it, text) } != null

    @Test
    fun phoneOpensPhoneLoginFacebookAndGoogleAreRefused() {
        val app = RuntimeEnvironment.getApplication()
        // as the app runs: the launcher starts, then routes to login
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        idle()
        val toLogin = shadowOf(app).nextStartedActivity
        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
        idle()

        // at phone size the three ways to log in are laid out one under another, each full width
        JobStart.layOut(login)
        for (way in listOf("Log in with phone number", "Log in with Facebook", "Log in with Google")) {
            assertTrue(way, JobStart.clickable(find(login.window.decorView, way)!!).width > 600)
        }

        var method = find(login.window.decorView, "Log in with phone number")!!
        while (!method.hasOnClickListeners()) method = method.parent as View
        // a user taps well after boot: the click debounce drops taps within 500 ms of clock zero
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        method.performClick()
        // the bind check asks the server first: on a device's first tap it shows the bind reminder
        var reminder: DialogFragment? = null
        repeat(40) {
            if (reminder == null) {
                idle()
                reminder = login.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()
            }
        }
        assertNull(shadowOf(app).nextStartedActivity)
        reminder!!.dismiss()
        idle()

        assertEquals(PhoneLoginActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)

        // the server lists Facebook and Google too; a tap goes to the sign-in service, which refuses, and the app says so
        fun tap(text: String) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            var button = find(login.window.decorView, text)!!
            while (!button.hasOnClickListeners()) button = button.parent as View
            button.performClick()
            idle()
        }
        tap("Log in with Facebook")
        // the Facebook SDK's screen, started for a result, closes cancelled
        val sdk = shadowOf(app).nextStartedActivity
        val facebook = Robolectric.buildActivity(FacebookActivity::class.java, sdk).setup().get()
        shadowOf(login).receiveResult(sdk, shadowOf(facebook).resultCode, null)
        idle()
        assertTrue(toastSays(LoginErrorMessages.getFacebookErrorMessage(30051)))
        tap("Log in with Google")
        assertTrue(toastSays(LoginErrorMessages.getGoogleLoginErrorMessage(3200)))
        // the login screen stays
        assertFalse(login.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
        // a refused connection raises ConnectException, a SocketException subclass; it keeps its own code, not 9010
        assertEquals(9012, LoginErrorMessages.getErrorCode(ConnectException("Connection refused")))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
