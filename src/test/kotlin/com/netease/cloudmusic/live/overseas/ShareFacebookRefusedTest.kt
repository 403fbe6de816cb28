/*
 * Checks that a Facebook share whose dialog screen comes back cancelled is reported as a failure.
 * The test installs the Facebook package in the shadow package manager, logs in and listens for
 * the share-result broadcast. It then shares a link from a bare activity and answers the share
 * screen's for-result launch with RESULT_CANCELED. The server is started once before the class's
 * tests and stopped once after them.
 */
package com.netease.cloudmusic.live.overseas

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.share.framework.IShareService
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
import start.JobStart
import unnamed.ServiceLocator
import unnamed.ShareActions
import unnamed.ShareContent2

@RunWith(RobolectricTestRunner::class)
class ShareFacebookRefusedTest {

    @Test
    fun facebookRefusingTheShareReportsFailure() {
        val app = RuntimeEnvironment.getApplication()
        // the device has the Facebook app, but the Facebook service refuses the share
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.facebook.katana"
            // The package gets an ApplicationInfo of the same name, so the shadow package manager
            // holds an application entry for it as well as the package.
            applicationInfo = ApplicationInfo().apply { packageName = "com.facebook.katana" }
        })
        JobStart.startLoggedIn()
        // Every broadcast result code is collected in arrival order; a broadcast without the extra
        // adds -1, so the final equality check fails on a missing, extra or unreadable result.
        val results = arrayListOf<Int>()
        // The receiver is registered before the share starts, so no result is missed;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        ContextCompat.registerReceiver(app, object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                results.add(intent.getIntExtra("EXTRA_INT_SHARE_RESULT", -1))
            }
        }, IntentFilter(ShareActions.ACTION_SHARE_RESULT), ContextCompat.RECEIVER_NOT_EXPORTED)
        // A plain FragmentActivity, brought up by setup(), only serves as the screen the share
        // service starts from.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val link = ShareContent2().apply { type = 3; webpageUrl = "https://example.org/room" }
        ServiceLocator.getService(IShareService::class.java).share(host, "facebook", link)

        // the share shows Facebook's dialog, whose screen comes back without a share: reported as failed (1)
        val share = JobStart.next(OverseaShareActivity::class.java)
        // The share screen launched the dialog for a result. The test takes that request and
        // answers it with RESULT_CANCELED and no data, as a dialog left without sharing.
        val dialog = shadowOf(share).nextStartedActivityForResult
        shadowOf(share).receiveResult(dialog.intent, Activity.RESULT_CANCELED, null)
        JobStart.settle()
        assertTrue(share.isFinishing)
        // Exactly one report, carrying 1, must have arrived by now.
        assertEquals(listOf(1), results)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
