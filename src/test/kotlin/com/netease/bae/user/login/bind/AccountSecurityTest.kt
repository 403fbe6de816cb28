/*
 * Holds two route-driven tests on the account security page. The first reads the page's rows from
 * its view model and clicks the Compose "Phone number" row through semantics. It then runs the
 * phone page it started for a result by hand, and hands that result back so the list reloads with
 * the masked number. The second routes a bind-phone link whose only data is its query and checks
 * that the dialog shows the query's title.
 */
package com.netease.bae.user.login.bind

import android.widget.EditText
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.netease.appservice.router.KRouter
import com.netease.bae.user.login.vm.MineAccountSecurityViewModel
import com.netease.appcommon.widget.BaeNormalBtn
import com.netease.appcommon.widget.InviteInputViewV2
import com.netease.bae.user.invitebindphone.InviteBindPhoneDialog
import com.netease.bae.user.page.PhoneLoginActivity
import com.sankuai.waimai.router.core.UriRequest
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import start.JobStart
import unnamed.RouteParamUtils

@RunWith(RobolectricTestRunner::class)
class AccountSecurityTest {

    @Test
    fun unboundPhoneRowBindsAPhoneAndTheListShowsIt() {
        JobStart.startLoggedIn()
        // the settings row "Account security" routes here
        KRouter.route(UriRequest(RuntimeEnvironment.getApplication(), RouteParamUtils.buildPathUri(listOf("accountSecurity"))))
        JobStart.settle()
        val page = JobStart.next(MineAccountSecurityActivity::class.java)
        val items = ViewModelProvider(page)[MineAccountSecurityViewModel::class.java].state.items
        // Each pair is the item's bindType and the bind flag: item 0 has bindInfo that is unbound,
        // and item 1 has no bindInfo.
        assertEquals(listOf(0 to false, 1 to null), items.map { it.bindType to it.bindInfo?.bind })

        // Semantics are read with merging on, so the row's text is merged into the clickable node
        // that carries the OnClick action.
        val rows = (JobStart.compose(page.window.decorView) as RootForTest).semanticsOwner.getAllSemanticsNodes(true)
        val phone = rows.single { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Phone number" } == true }
        // The click action is invoked directly instead of a touch; a null action fails the !!.
        phone.config[SemanticsActions.OnClick].action!!.invoke()
        JobStart.settle()
        // The page started the phone screen for a result; this same intent is used to build it and
        // to send the result back.
        val bind = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(PhoneLoginActivity::class.java.name, bind.component?.className)
        assertEquals(1, bind.getIntExtra("loginType", 0))

        // binding: the number, then the SMS code that the URS stand-in writes to its log
        val phonePage = Robolectric.buildActivity(PhoneLoginActivity::class.java, bind).setup().get()
        JobStart.settle()
        val form = JobStart.views(phonePage.window.decorView)
        // The code box is itself an EditText, so it is skipped to reach the number field.
        form.filterIsInstance<EditText>().first { it !is InviteInputViewV2 }.setText("81234567890")
        JobStart.settle()
        form.filterIsInstance<BaeNormalBtn>().single().performClick()
        JobStart.settle()
        // The code is the last six characters of the newest log line on that tag starting with
        // "verification code"; with no such line, last() throws.
        val code = ShadowLog.getLogsForTag("URSdk").map { it.msg }.last { it.startsWith("verification code") }.takeLast(6)
        // Entering the code alone completes the binding; no button is tapped after it.
        form.filterIsInstance<InviteInputViewV2>().single().setText(code)
        JobStart.settle()
        assertTrue(shadowOf(phonePage).resultIntent.getBooleanExtra("bindResult", false))

        // back on the page, the list is fetched again and shows the bound number
        shadowOf(page).receiveResult(bind, shadowOf(phonePage).resultCode, shadowOf(phonePage).resultIntent)
        JobStart.settle()
        val phoneRow = ViewModelProvider(page)[MineAccountSecurityViewModel::class.java].state.items.first().bindInfo!!
        assertTrue(phoneRow.bind)
        // For 81234567890 the first three and last four digits stay and the middle four become
        // asterisks: 812 + **** + 7890.
        assertEquals("812****7890", phoneRow.mobile?.sensitiveMobile)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}

@RunWith(RobolectricTestRunner::class)
class InviteBindPhoneRouteTest {

    @Test
    fun aLinkWithItsTextInTheQueryOpensTheBindPhoneDialog() {
        JobStart.startLoggedIn()
        KRouter.route(UriRequest(RuntimeEnvironment.getApplication(), RouteParamUtils.buildPathUri(listOf("accountSecurity"))))
        JobStart.settle()
        val page = JobStart.next(MineAccountSecurityActivity::class.java)
        // a link, as a page or a push gives it, with no extras beside its query
        KRouter.route(UriRequest(page, RouteParamUtils.buildPathUri(listOf("invite", "bindphone")).buildUpon()
            .appendQueryParameter("title", "Bind your phone").build()))
        JobStart.settle()
        // The dialog is added to the current page's fragment manager, and exactly one must be
        // present.
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<InviteBindPhoneDialog>().single()
        assertNotNull(JobStart.find(dialog.dialog!!.window!!.decorView, "Bind your phone"))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
