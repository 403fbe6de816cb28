/*
 * Drives a logged-in launch from the loading screen to home and checks that home shows the
 * bind-phone reminder dialog. The test reads the dialog's Compose text, taps its button and
 * expects phone login to open in bind mode. The local AppServer runs once for the whole class and
 * answers the app's calls. settle() between steps lets queued main-thread work and server replies
 * finish before the next lookup or assertion.
 */
package com.netease.bae.user.login.bind

import android.Manifest
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.netease.bae.MainActivity
import com.netease.bae.app.LoadingActivity
import com.netease.bae.user.page.PhoneLoginActivity
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.JobStart

@RunWith(RobolectricTestRunner::class)
class InterceptBindTest {

    @Test
    fun homeAsksAnAccountWithoutAPhoneToBindOne() {
        // The login has to be in place before the loading activity starts, so that the launcher
        // takes the logged-in route to home.
        JobStart.startLoggedIn()
        val app = RuntimeEnvironment.getApplication()
        // location was granted before, so home's permission step asks nothing
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        JobStart.settle()
        // home's dialog queue asks the server whether this account is to be reminded to bind a phone
        JobStart.next(MainActivity::class.java)
        JobStart.settle()
        // The dialog fragment lives in its own host activity, and single() fails the test if none
        // or several are attached.
        val host = JobStart.next(InterceptBindDialogActivity::class.java)
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<InterceptBindDialogFragment>().single()
        // The Compose content hangs off the dialog window's decor view, so the semantics tree is
        // read from there. Passing true merges descendants, so each text node's strings are joined
        // into one.
        val nodes = (JobStart.compose(dialog.dialog!!.window!!.decorView) as RootForTest).semanticsOwner.getAllSemanticsNodes(true)
        val texts = nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        // The expected list is in semantics-tree order.
        assertEquals(listOf("Bind your phone", "Keep your account safe.", "Bind phone number"), texts)

        // The click action is invoked straight from the semantics node, so no touch or hit-testing
        // is involved.
        nodes.single { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Bind phone number" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        JobStart.settle()
        val bind = shadowOf(app).nextStartedActivity
        assertEquals(PhoneLoginActivity::class.java.name, bind.component?.className)
        // The default of 0 means a missing extra fails this check, just as a wrong value does.
        assertEquals(1, bind.getIntExtra("loginType", 0))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
