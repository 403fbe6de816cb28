/*
 * Checks that a share to WhatsApp with no such package on the device ends the share screen at once
 * and broadcasts result 3. It also checks that no other activity is started. Unlike the
 * installed-app tests, this one installs no package in the shadow package manager before sharing.
 */
package com.netease.cloudmusic.live.overseas

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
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
class ShareNotInstalledTest {

    @Test
    fun shareToAnAppNotInstalledReportsFailure() {
        val app = RuntimeEnvironment.getApplication()
        JobStart.startLoggedIn()
        // Result codes are collected in arrival order; a broadcast without the extra adds -1, so
        // the list must be exactly one 3.
        val results = arrayListOf<Int>()
        ContextCompat.registerReceiver(app, object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                results.add(intent.getIntExtra("EXTRA_INT_SHARE_RESULT", -1))
            }
        }, IntentFilter(ShareActions.ACTION_SHARE_RESULT), ContextCompat.RECEIVER_NOT_EXPORTED)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val link = ShareContent2().apply { type = 3; webpageUrl = "https://example.org/room" }
        ServiceLocator.getService(IShareService::class.java).share(host, "whatsapp", link)

        val share = JobStart.next(OverseaShareActivity::class.java)
        // The screen is checked as soon as it appears, with no settle first, so it must already be
        // finishing by then.
        assertTrue(share.isFinishing)
        assertEquals(listOf(3), results)
        // A null here means the share screen started nothing, so no intent was handed to any app.
        assertEquals(null, shadowOf(share).nextStartedActivity)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
