/*
 * Runs the diagnose screen end to end under Robolectric against the local AppServer. The launcher
 * activity is set up first so the app is loaded. The shadow ConnectivityManager then reports a
 * cellular network, and DiagnoseActivity is opened with the customer-service referral and polled
 * until its result view shows. Only then are the report and analysis texts read. The companion
 * starts AppServer once before the class's tests and stops it after all of them.
 */
package com.netease.cloudmusic.network.deteck

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.netease.bae.app.LoadingActivity
import com.netease.cloudmusic.R
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class DiagnoseScreenTest {

    @Test
    fun diagnosisOfAnUnvalidatedNetworkAdvisesCheckingTheConnection() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        // Twenty rounds of idling the main looper with 50 ms sleeps, about a second, let the
        // launcher's queued and background work finish before the network is faked.
        settle(20)
        // The device is on a cellular network that has no internet capability.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Only the cellular transport is added and no internet capability, which is what the
        // report's "can connect: false" line depends on.
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        // Attached to whatever network is active, so any lookup through activeNetwork sees these
        // capabilities.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        // Customer service opens the screen with "refer_diagnose", which also shows the detailed report.
        val intent = Intent(app, DiagnoseActivity::class.java).putExtra("refer", "refer_diagnose")
        val screen = Robolectric.buildActivity(DiagnoseActivity::class.java, intent).setup().get()
        var waited = 0
        // The wait is bounded at 300 rounds of about 50 ms each. Visibility is checked before the
        // counter, so a shown result ends the loop at once. A timeout falls through to the
        // assertions, which then fail instead of hanging.
        while (screen.findViewById<View>(R.id.resultView)!!.visibility != View.VISIBLE && waited++ < 300) {
            settle(1)
        }

        assertEquals(View.GONE, screen.findViewById<View>(R.id.loadingView)!!.visibility)
        val detail = screen.findViewById<TextView>(R.id.diagnoseTv)!!
        val analysis = screen.findViewById<TextView>(R.id.analysisTv)!!.text.toString()
        val report = detail.text.toString()
        assertEquals(View.VISIBLE, detail.visibility)
        // Every step ran and none failed: network state, DNS, connectivity and the HTTP probe.
        assertTrue(report, report.contains("来源：客服诊断"))
        assertTrue(report, report.contains("当前连接网络类型：cellular"))
        assertTrue(report, report.contains("当前网络是否可以连接：false"))
        assertTrue(report, listOf("--dns信息诊断", "--网络连通性诊断", "--http信息诊断").all { report.contains(it) })
        assertFalse(report, report.contains("诊断异常"))
        assertTrue(analysis, analysis.contains("检测到您当前连接的流量网络状态异常"))
    }

    /**
     * Each round drains the main looper and then sleeps, so results posted from background threads
     * land before the next round.
     */
    private fun settle(times: Int) {
        repeat(times) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
