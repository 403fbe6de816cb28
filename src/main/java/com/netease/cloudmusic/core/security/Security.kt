/*
 * Wraps the WatchMan risk-control SDK behind ShieldClient and adds the device identity cookies.
 * initShield must succeed before getToken returns anything but an empty string. It blocks its
 * caller until the SDK reports back through InitCallbackImpl, which is the only code that sets
 * shieldInitialized. The SDK's own HTTP calls go through SecurityNetClient, which turns the
 * transport failures it catches into a fixed status pair instead of throwing. Cookie values come
 * from DeviceIdentity, so its storage rules apply to them.
 */
package com.netease.cloudmusic.core.security

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.util.Log
import android.util.Pair
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.ChannelUtil
import com.netease.mobsec.AbstractNetClient
import com.netease.mobsec.InitCallback
import com.netease.mobsec.WatchMan
import com.netease.mobsec.WatchManConf
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import java.io.IOException
import okhttp3.Cookie
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.HttpException
import unnamed.RequestFactory
import unnamed.SecurityCookieInterceptor
import unnamed.ShieldClient
import unnamed.ShieldOptions

@SuppressLint("LogNotTimber")
class Security : ShieldClient, INoProguard {
    companion object {
        /**
         * This flag is shared by all instances through the companion, and it is only stored and
         * read here.
         */
        private var riskControlEnable = false
        private const val TAG = "Security"

        fun isRiskControlEnabled(): Boolean {
            return riskControlEnable
        }

        fun setRiskControlEnabled(enable: Boolean) {
            riskControlEnable = enable
        }
    }

    /**
     * It is copied into the WatchMan config at init, so a track id set before initShield is
     * included there; setTrackId also pushes each change to WatchMan directly.
     */
    private var trackId: String = ""

    /**
     * Set only by a successful init callback; a failed init leaves it false, so the next
     * initShield call tries again.
     */
    internal var shieldInitialized = false

    @Synchronized
    override fun setTrackId(trackId: String) {
        this.trackId = trackId
        WatchMan.setCustomTrackId(trackId)
    }

    @Synchronized
    fun getToken(): String {
        return getTokenInternal()
    }

    @Synchronized
    override fun getToken(timeoutMills: Int): String {
        return getTokenInternal(timeoutMills)
    }

    override fun initShield(slideId: String) {
        initShield(slideId, ShieldOptions())
    }

    @Synchronized
    override fun initShield(slideId: String, shieldOptions: ShieldOptions) {
        // Because the method is synchronized, a concurrent caller waits for the first init to
        // finish and then returns here if that init succeeded.
        if (shieldInitialized) {
            return
        }
        // runBlocking around suspendCoroutine turns the SDK callback into a blocking call: the
        // thread waits until InitCallbackImpl resumes the continuation.
        runBlocking {
            suspendCoroutine<Unit> { continuation ->
                WatchMan.init(ApplicationWrapper.getInstance(), slideId, getConfig(shieldOptions),
                    InitCallbackImpl(continuation, this@Security))
            }
        }
    }

    override fun getDeviceId(): String {
        return WatchMan.getDeviceId()
    }

    internal fun getConfig(options: ShieldOptions): WatchManConf {
        return WatchManConf().apply {
            setCollectApk(options.collectApk)
            setCollectSensor(options.collectSensor)
            setInitDInfo(options.initDInfo)
            setChannel(ChannelUtil.channel)
            setCustomTrackId(trackId)
            setOnCoroutines(true)
            setAbstractNetClient(SecurityNetClient())
        }
    }

    /**
     * Without an argument the timeout is 500 ms. Before init, on a non-200 result code, or on a
     * thrown error, the result is an empty string rather than a failure.
     */
    private fun getTokenInternal(timeoutMills: Int = 500): String {
        return runBlocking {
            if (!shieldInitialized) {
                return@runBlocking ""
            }
            suspendCoroutine<String> { continuation ->
                try {
                    WatchMan.getToken(timeoutMills) { code, msg, token ->
                        var tk = token
                        if (code != 200) {
                            Log.e(TAG, msg)
                            tk = ""
                        }
                        // Resuming hands the token, or the empty string set above, back to the
                        // caller blocked in runBlocking.
                        continuation.resume(tk)
                    }
                } catch (t: Throwable) {
                    continuation.resume("")
                    Log.e(TAG, t.message ?: "")
                }
            }
        }
    }

    override fun getInterceptor(): Interceptor {
        return SecurityCookieInterceptor()
    }

    override fun registerCookieReceiver(context: Context, hosts: List<String>): BroadcastReceiver {
        val receiver = CookieChangeReceiver(hosts)
        // The caller gets the receiver back and needs it to unregister later.
        context.registerReceiver(receiver,
            IntentFilter("com.netease.cloudmusic.core.security.SECURITY_COOKIE_CHANGED"))
        return receiver
    }

    /**
     * Two cookies are added per host, so two hosts add four cookies; the cid and device info are
     * fetched once and shared by every host.
     */
    fun appendCookie(cookies: MutableList<Cookie>, hosts: List<String>) {
        val cid = DeviceIdentity.getCid()
        val deviceInfo = DeviceIdentity.getDeviceInfo()
        hosts.forEach { host ->
            cookies.add(Cookie.Builder()
                .domain(host)
                .name("NMCID")
                .value(cid)
                .build())
            cookies.add(Cookie.Builder()
                .domain(host)
                .name("NMDI")
                .value(deviceInfo)
                .build())
        }
    }

    private class SecurityNetClient : AbstractNetClient {
        /**
         * Only IOException and HttpException are caught, and both become status 601 with an empty
         * body; other exceptions propagate to the caller.
         */
        override fun sendGet(url: String, timeoutMills: Int): Pair<Int, String> {
            try {
                val response = RequestFactory.createQueueRequest(url)
                    .setTimeout(timeoutMills)
                    .setCacheWrite(false)
                    .execute3()
                val code = response.rawResponse.code
                // A missing body becomes an empty string, so a returned pair never holds null
                // text.
                val responseString = response.rawResponse.body?.string() ?: ""
                return Pair(code, responseString)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: HttpException) {
                e.printStackTrace()
            }
            return Pair(601, "")
        }

        override fun sendPost(url: String, data: String?, timeoutMills: Int): Pair<Int, String> {
            try {
                val response = RequestFactory.createStringRequest(url)
                    .setBody((data
                        ?: "").toRequestBody("application/x-www-form-urlencoded".toMediaTypeOrNull()))
                    .setTimeout(timeoutMills)
                    .setCacheWrite(false)
                    .execute3()
                val code = response.rawResponse.code
                val responseString = response.rawResponse.body?.string() ?: ""
                return Pair(code, responseString)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: HttpException) {
                e.printStackTrace()
            }
            return Pair(601, "")
        }

    }

    /**
     * Holds the continuation so onResult can release the thread blocked in initShield; it resumes
     * once whatever the result code.
     */
    private class InitCallbackImpl(val continuation: Continuation<Unit>, val security: Security) :
        InitCallback {
        override fun onResult(code: Int, msg: String?) {
            if (code != 200) {
                Log.e(TAG, msg)
            } else {
                security.shieldInitialized = true
            }
            continuation.resume(Unit)
        }

    }
}
