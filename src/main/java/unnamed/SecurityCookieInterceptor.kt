/*
 * OkHttp interceptor that, when risk control is enabled and the request tag is an ApiRequest or
 * ParamsRequest, adds security cookies to the shared cookie store before the request. After the
 * response, it passes the NMTID cookie value to ShieldClient as its track id. Other requests pass
 * through unchanged.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.security.DeviceIdentity
import com.netease.cloudmusic.core.security.Security
import com.netease.cloudmusic.network.retrofit.interceptor.ParamsRequest
import okhttp3.Cookie
import okhttp3.Interceptor
import okhttp3.Response

class SecurityCookieInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val tag = originalRequest.tag()
        val secureEnable = Security.isRiskControlEnabled() && (tag is ApiRequest || tag is ParamsRequest)
        val store = NetworkFacade.getInstance().cookieStore
        if (secureEnable) {
            val originCookies = store.getAllCookies()
            val resultCookies = ArrayList<Cookie>()
            val domains = store.getDomains()
            // NMCID and EVNSM are each added for every known domain only when no stored cookie
            // already has that name.
            if (originCookies.firstOrNull { it.name == "NMCID" } == null) {
                domains.forEach { domain ->
                    resultCookies.add(
                        Cookie.Builder().domain(domain)
                            .name("NMCID")
                            .value(DeviceIdentity.getCid())
                            .build()
                    )
                }
            }
            if (originCookies.firstOrNull { it.name == "EVNSM" } == null) {
                domains.forEach { domain ->
                    resultCookies.add(
                        Cookie.Builder().domain(domain).name("EVNSM").value("1.0.0")
                            .build()
                    )
                }
            }
            // NMDI is rewritten for all domains whenever the device info differs from the stored
            // value, and only then is the change broadcast with the new value.
            DeviceIdentity.getDeviceInfo().takeIf { value ->
                value != originCookies.firstOrNull { it.name == "NMDI" }?.value
            }?.let { value ->
                domains.forEach { domain ->
                    resultCookies.add(
                        Cookie.Builder().domain(domain).name("NMDI")
                            .value(value).build()
                    )
                }
                val app: Context = ApplicationWrapper.getInstance()
                val intent = Intent("com.netease.cloudmusic.core.security.SECURITY_COOKIE_CHANGED")
                intent.putExtra("cookie", value)
                app.sendBroadcast(intent)
            }
            // Saved before chain.proceed; when every cookie is already present and current, the
            // list is empty.
            store.saveCookies(resultCookies)
        }

        val response = chain.proceed(originalRequest)
        if (secureEnable) {
            // The store is read again after proceed instead of reusing the earlier list.
            val originCookies = store.getAllCookies()
            originCookies.firstOrNull {
                it.name == "NMTID"
            }?.let {
                ServiceFacade.getService(ShieldClient::class.java).setTrackId(it.value)
            }
        }
        return response
    }


}
