/*
 * Client for a shield service. Initialising it with a business id may throw InterruptedException,
 * and it also supplies tokens, a device id, a cookie broadcast receiver and an OkHttp interceptor.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context

import okhttp3.Interceptor

interface ShieldClient {
    fun getDeviceId(): String

    fun registerCookieReceiver(context: Context, domains: List<String>): BroadcastReceiver

    @Throws(InterruptedException::class)
    fun initShield(businessId: String)

    @Throws(InterruptedException::class)
    fun initShield(businessId: String, listener: ShieldOptions)

    fun getToken(timeout: Int): String

    fun setTrackId(trackId: String)

    fun getInterceptor(): Interceptor
}
