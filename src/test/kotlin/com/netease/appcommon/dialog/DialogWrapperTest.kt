package com.netease.appcommon.dialog

import android.widget.TextView
import com.netease.appservice.router.KRouter
import com.netease.bae.user.ban.BannedDialog
import com.netease.cloudmusic.dialog.ComponentDialog
import com.netease.heatup.R
import com.sankuai.waimai.router.core.UriRequest
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.JobStart
import unnamed.RouteParamUtils
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DialogWrapperTest {

    @Test
    fun aDialogRoutedWithoutAnActivityOpensInTheWrapper() {
        val app = RuntimeEnvironment.getApplication()
        val me = JobStart.startLoggedIn()
        // a dialog route taken with the application as context (a push, an IM notice) has no activity to show in
        KRouter.route(UriRequest(RuntimeEnvironment.getApplication(), "gmoyi://nmy/dialog/fill/info"))
        JobStart.settle()
        val wrapper = JobStart.next(DialogWrapperActivity::class.java)
        val dialog = wrapper.supportFragmentManager.fragments.filterIsInstance<MultiActionDialog>().single()
        assertNotNull(JobStart.find(dialog.requireView(), "Fill in your info"))
        assertNotNull(JobStart.find(dialog.requireView(), "Cancel"))

        // the notice of points deducted for a call without a face, routed the same way, shows its body; "I know" closes it
        KRouter.route(UriRequest(app, "gmoyi://nmy/face/deduct?amount=10"))
        JobStart.settle()
        val deduct = JobStart.next(DialogWrapperActivity::class.java)
        val notice = JobStart.layOut(deduct.supportFragmentManager.fragments.filterIsInstance<ComponentDialog>().single().dialog!!.window!!.decorView)
        assertNotNull(JobStart.find(notice, app.getString(R.string.vchat_deductPoints)))
        JobStart.tap(JobStart.find(notice, app.getString(R.string.common_iKnow))!!)
        assertTrue(deduct.isFinishing)

        // a banned user's call answered 10004 opens the ban notice the same way (RetrofitFactory); it shows the ban's reason and counts down to its end
        AppServer.ban(me, "Spam", System.currentTimeMillis() + TimeUnit.DAYS.toMillis(2) + TimeUnit.HOURS.toMillis(3))
        KRouter.route(UriRequest(app, RouteParamUtils.buildPathUri(listOf("user/ban"))))
        JobStart.settle()
        val banned = JobStart.next(DialogWrapperActivity::class.java).supportFragmentManager.fragments.filterIsInstance<BannedDialog>().single()
        assertNotNull(JobStart.find(banned.requireView(), "Reason: Spam"))
        val countdown = Regex("Time remaining:2 days 02:5\\d:\\d\\d")
        assertTrue(JobStart.views(banned.requireView()).any { it is TextView && countdown.matches(it.text) })
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
