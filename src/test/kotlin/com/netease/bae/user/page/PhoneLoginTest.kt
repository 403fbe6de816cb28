package com.netease.bae.user.page

import androidx.databinding.DataBindingUtil
import com.netease.bae.app.LoadingActivity
import com.netease.bae.user.databinding.PhoneLoginBinding
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import start.JobStart
import start.JobStart.settle
import unnamed.LoginState

@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {

    @Test
    fun smsCodeLogsANewUserInToProfileSetup() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        settle()
        shadowOf(app).nextStartedActivity
        val page = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        settle()
        val views = JobStart.views(page.window.decorView).firstNotNullOf {
            runCatching { DataBindingUtil.bind<PhoneLoginBinding>(it) as? PhoneLoginBinding }.getOrNull()
        }

        // the number, then "next" sends a code (the login SDK's stand-in writes it to the log instead of a text message)
        views.phoneInput.setText("13800001234")
        settle()
        views.loginButton.performClick()
        repeat(3) { settle() }
        assertEquals(LoginState.WaitInputCode, page.viewModel.loginStatus.value)
        val code = ShadowLog.getLogs().mapNotNull { Regex("verification code for .*: (\\d{6})").find(it.msg)?.groupValues?.get(1) }.last()

        // a wrong code is refused with the server's message, and nothing opens
        while (shadowOf(app).nextStartedActivity != null) Unit // the phone-state permission request
        val toasts = ShadowToast.shownToastCount()
        views.inviteInput.setText(if (code == "000000") "111111" else "000000")
        repeat(3) { settle() }
        assertTrue(ShadowToast.shownToastCount() > toasts)
        assertNotEquals(LoginState.CodeYes, page.viewModel.loginStatus.value)
        assertNull(shadowOf(app).nextStartedActivity)

        // the right one logs in; a new account goes on to set up its profile
        views.inviteInput.clearCode()
        settle()
        views.inviteInput.setText(code)
        repeat(3) { settle() }
        assertEquals(LoginState.CodeYes, page.viewModel.loginStatus.value)
        assertEquals(UserProfileInitActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
