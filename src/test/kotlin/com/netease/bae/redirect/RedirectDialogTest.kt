/*
 * Delivers a VIEW intent with an app-scheme link to RedirectActivity while home is not running.
 * The test checks that the redirect finishes itself, that MainActivity starts next, and that home
 * shows a MultiActionDialog with the link's dialog texts.
 */
package com.netease.bae.redirect

import android.content.Intent
import android.net.Uri
import com.netease.appcommon.dialog.MultiActionDialog
import com.netease.bae.MainActivity
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.JobStart

@RunWith(RobolectricTestRunner::class)
class RedirectDialogTest {

    @Test
    fun deepLinkToADialogOpensHomeAndShowsIt() {
        JobStart.startLoggedIn()
        // a link opened from outside the app while home is not running: home opens first and routes the link
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("gmoyi://nmy/dialog/fill/info"))
            .setClassName(RuntimeEnvironment.getApplication(), RedirectActivity::class.java.name)
        val redirect = Robolectric.buildActivity(RedirectActivity::class.java, link).setup().get()
        JobStart.settle()
        // The redirect page only hands the link on; it finishes instead of staying open.
        assertTrue(redirect.isFinishing)
        val home = JobStart.next(MainActivity::class.java)
        // single() fails if home shows no MultiActionDialog or more than one.
        val dialog = home.supportFragmentManager.fragments.filterIsInstance<MultiActionDialog>().single()
        assertNotNull(JobStart.find(dialog.requireView(), "Fill in your info"))
        assertNotNull(JobStart.find(dialog.requireView(), "Cancel"))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
