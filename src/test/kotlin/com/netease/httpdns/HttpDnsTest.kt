/*
 * Resolves "localhost" through HttpDnsManager against the local AppServer after a logged-in start.
 * Before the lookup it does the system's part: it broadcasts a connectivity change and hands the
 * IPC service's binder to every bound connection. It then waits until DnsRequestManager knows the
 * network type. The result comes through a callback and is caught in a CompletableFuture.
 */
package com.netease.httpdns

import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import com.netease.android.extension.servicekeeper.service.ipc.server.IPCCommunicationAndroidService
import com.netease.httpdns.module.DomainInfo
import com.netease.httpdns.request.DnsRequestManager
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.JobStart
import unnamed.IpStackType
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HttpDnsTest {

    @Test
    fun aLookupIsAnsweredByTheHttpDnsService() {
        JobStart.startLoggedIn()
        val app = RuntimeEnvironment.getApplication()
        // What the device does for the app: it tells the receivers that ask about the connection, and hands
        // the IPC service the app bound to its client.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        val service = ComponentName(app, IPCCommunicationAndroidService::class.java)
        // The service is created and onBind is called directly, giving the binder that the
        // connections below receive.
        val binder = Robolectric.buildService(IPCCommunicationAndroidService::class.java).create().get()
            .onBind(Intent().setComponent(service))
        // Every connection the app bound gets this binder, as though the system had connected each
        // one.
        shadowOf(app).boundServiceConnections.forEach { it.onServiceConnected(service, binder) }
        var waited = 0
        // At most 100 rounds of JobStart.settle(1). Each round is one 50 ms sleep plus a
        // one-second advance of the looper clock, so real time stays near five seconds.
        while (DnsRequestManager.getInstance().networkEnvType == IpStackType.NETWORK_UNKNOWN && waited++ < 100) {
            JobStart.settle(1)
        }
        // Failing here points at the network setup rather than at the lookup itself.
        assertNotEquals(IpStackType.NETWORK_UNKNOWN, DnsRequestManager.getInstance().networkEnvType)

        val answer = CompletableFuture<Map<String, DomainInfo>>()
        HttpDnsManager.getInstance().resolveDomains(listOf("localhost")) { answer.complete(it) }

        // A missing entry gives null through ?. and fails the comparison instead of throwing. get
        // waits at most 10 seconds for the callback, then throws a timeout.
        assertEquals(listOf("127.0.0.1"), answer.get(10, TimeUnit.SECONDS)["localhost"]?.useIps)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
