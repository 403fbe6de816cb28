package com.netease.bae.user.page

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.netease.bae.app.LoadingActivity
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

    @Test
    fun phoneMethodOpensPhoneLogin() {
        val app = RuntimeEnvironment.getApplication()
        // as the app runs: the launcher starts, then routes to login
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        idle()
        val toLogin = shadowOf(app).nextStartedActivity
        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
        idle()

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
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
