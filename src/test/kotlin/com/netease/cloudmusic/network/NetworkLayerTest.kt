/*
 * Checks the app's HTTP path and its network-state helpers. A copy of the app's Retrofit client
 * records each request and its body as they go out. A LanguageService built on that copy updates
 * the language and then queries it back. The test then checks the paths, the X-ER header and that
 * the update body does not carry the word in plain text. Its second half fakes a cellular
 * connection with a ready SIM and unconnected Wi-Fi through Robolectric shadows, then checks the
 * mobile and signal helpers.
 */
package com.netease.cloudmusic.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import com.netease.appservice.network.retrofit.RetrofitFactory.createService
import com.netease.bae.profile.setting.vm.LanguageService
import com.netease.cloudmusic.appground.IAppGroundManager
import com.netease.cloudmusic.network.cronet.NetworkStateHelper
import com.talkhub.server.AppServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.Buffer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo
import start.JobStart
import unnamed.NetworkSignalHelper
import unnamed.ServiceFacade

@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {

    @Test
    fun apiCallsGoEncryptedToTheServerAndTheirAnswersAreRead() {
        JobStart.startLoggedIn()
        // The app's own client, watched where its requests leave for the server.
        val retrofit = ServiceFacade.getService(INetworkService::class.java).apiRetrofit
        val sent = mutableListOf<Request>()
        val bodies = mutableListOf<String>()
        // A network interceptor runs after the client's application interceptors, so it sees the
        // final path, headers and body; newBuilder keeps the app client's other settings.
        val client = (retrofit.callFactory() as OkHttpClient).newBuilder().addNetworkInterceptor { chain ->
            sent += chain.request()
            // The body is written into a buffer to be read. A request without a body adds an empty
            // string, so bodies stays aligned with sent by index.
            bodies += Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
            chain.proceed(chain.request())
        }.build()
        // Only the call factory is replaced, so the base URL and converters of the app's Retrofit
        // are kept.
        val api = retrofit.newBuilder().callFactory(client).build().createService(LanguageService::class.java)

        val update = runBlocking { api.modify("th") }
        // The query runs after the update has finished, because each runBlocking waits for its
        // call, so it reads back the stored value.
        val query = runBlocking { api.query() }

        assertTrue(update.toString(), update.isSuccess)
        assertEquals("th", query.data?.language)
        assertEquals(listOf("/neapi/gmoyi/user/config/language/update", "/neapi/gmoyi/user/config/language/query"),
            sent.map { it.url.encodedPath })
        assertTrue(sent.all { it.header("X-ER") != null })
        // bodies[0] is the update's body; the check passes only if the word language cannot be
        // read in it as UTF-8 text.
        assertFalse(bodies[0], bodies[0].contains("language"))

        assertTrue(ServiceFacade.getService(IAppGroundManager::class.java).isForeground)
        // The device is on mobile data with a SIM; Wi-Fi is not connected, so its RSSI reads as no signal.
        val context = NetworkStateHelper.context
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val cellular = ShadowNetworkCapabilities.newInstance()
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        // The cellular capabilities are attached to the current active network, so that network is
        // the one that reports the cellular transport.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, cellular)
        shadowOf(context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setSimState(TelephonyManager.SIM_STATE_READY)
        val noWifi = ShadowWifiInfo.newInstance()
        shadowOf(noWifi).setRssi(-127)
        shadowOf(context.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(noWifi)

        assertTrue(NetworkStateHelper.isMobileNetwork())
        // A good network is expected even though the Wi-Fi shows no signal, as the device is on
        // mobile data.
        assertTrue(NetworkSignalHelper.isNetworkGood())
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
