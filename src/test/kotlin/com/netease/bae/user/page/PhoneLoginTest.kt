package com.netease.bae.user.page

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import com.facebook.FacebookActivity
import com.netease.appcommon.dialog.DatePickDialog
import com.netease.bae.MainActivity
import com.netease.bae.app.LoadingActivity
import com.netease.bae.user.databinding.PhoneLoginBinding
import com.netease.bae.user.databinding.UserProfileInitBinding
import com.netease.bae.user.page.fragment.FackbookLoginDialogFragment
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import start.JobStart
import start.JobStart.settle
import unnamed.GiftItem
import unnamed.LoginState
import unnamed.StringResources6
import unnamed.ViewIds
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PhoneLoginTest {

    @Test
    fun smsCodeLogsANewUserInAndProfileSetupTakesThemHome() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        settle()
        shadowOf(app).nextStartedActivity
        val page = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        settle()
        val views = JobStart.binding<PhoneLoginBinding>(page.window.decorView)
        JobStart.layOut(page)

        // the number screen shows the number step only: no code input, no "Resend"; with no number the button stays off
        assertTrue(views.phoneInput.isShown)
        assertFalse(views.inviteInput.isShown || views.tipText.isShown)
        JobStart.tap(views.loginButton)
        assertEquals(LoginState.WaitInputPhone, page.viewModel.loginStatus.value)

        // the number, then "next" sends a code (the login SDK's stand-in writes it to the log instead of a text message)
        views.phoneInput.setText("13977665544")
        settle()
        JobStart.tap(views.loginButton)
        repeat(3) { settle() }
        assertEquals(LoginState.WaitInputCode, page.viewModel.loginStatus.value)
        // the code screen shows the code input and its countdown in place of the number row
        JobStart.layOut(page)
        assertTrue(views.inviteInput.isShown && views.tipText.isShown)
        assertFalse(views.phoneInput.isShown)
        // under the code input, "Log in with another method": a finger on it opens the offer of the other logins
        assertEquals(page.getString(StringResources6.account_otherLoginMethodTIps), views.forgotText.text.toString())
        JobStart.tap(views.forgotText)
        // the offer says what it is; a finger on its button starts Facebook login (the SDK's screen)
        val offer = page.supportFragmentManager.fragments.filterIsInstance<FackbookLoginDialogFragment>().single()
        val sheet = JobStart.layOut(offer.dialog!!.window!!.decorView)
        assertTrue(JobStart.find(sheet, page.getString(StringResources6.account_otherLoginMethodTIps))!!.isShown)
        JobStart.tap(JobStart.find(sheet, page.getString(StringResources6.account_fbLogin))!!)
        assertEquals(FacebookActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        offer.dismiss()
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
        val setup = JobStart.next(UserProfileInitActivity::class.java)
        val profile = JobStart.binding<UserProfileInitBinding>(setup.window.decorView)
        JobStart.layOut(setup)

        // submitted with nothing picked, it asks for a photo
        JobStart.tap(profile.arrowIcon)
        assertNotNull(JobStart.find(ShadowToast.getLatestToast().view!!, setup.getString(StringResources6.account_upload_avatar_tips)))

        // a photo from the picker goes up, then a name, a gender and a birthday; submitted, the new user reaches home
        JobStart.tap(profile.avatarImage)
        val pick = shadowOf(app).nextStartedActivity
        val picture = File(app.cacheDir, "me.png")
        picture.outputStream().use { Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(setup).receiveResult(pick, Activity.RESULT_OK, Intent().putExtra("res_data", arrayListOf(GiftItem("file://" + picture.path))))
        repeat(3) { settle() }
        profile.nicknameInput.setText("Ann")
        JobStart.layOut(setup)
        JobStart.tap(profile.maleRadio)
        JobStart.tap(profile.genderRow)
        val date = setup.supportFragmentManager.fragments.filterIsInstance<DatePickDialog>().single()
        JobStart.layOut(date.dialog!!.window!!.decorView)
        JobStart.tap(date.requireView().findViewById(ViewIds.btnAction))
        JobStart.layOut(setup)
        JobStart.tap(profile.arrowIcon)
        repeat(3) { settle() }
        assertTrue(MainActivity::class.java.name in generateSequence { shadowOf(app).nextStartedActivity?.component?.className }.toList())
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
