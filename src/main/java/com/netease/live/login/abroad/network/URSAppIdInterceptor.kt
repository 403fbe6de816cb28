/*
 * Makes sure the URS_APPID cookie holds the current product's URS app id before each request goes
 * out, then logs the outcome and passes the request on unchanged. It compares the id from the URS
 * SDK config with the cookie stored for the request URL. It writes a new cookie through the
 * network service only when the two differ.
 */
package com.netease.live.login.abroad.network

import com.netease.cloudmusic.network.INetworkService
import com.netease.live.login.meta.UrsInitConfig
import com.netease.loginapi.URSdk
import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import unnamed.LoginMonitorLogger
import unnamed.NetworkFacade
import unnamed.ServiceFacade

class URSAppIdInterceptor(val config: UrsInitConfig) : Interceptor {
    private val cookieName = "URS_APPID"

    private fun findAppIdCookie(url: HttpUrl): Cookie? {
        val store = NetworkFacade.getInstance().getCookieStore()
        val cookies = store.loadCookie(url) ?: emptyList()
        return cookies.firstOrNull { it.name == cookieName }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val nsService = ServiceFacade.getService(INetworkService::class.java)

        // 当前环境的 ursAppId
        val ursAppId = URSdk.getConfig(config.productName)?.id

        // Cookie 里缓存的 ursAppId
        val ursAppIdCache = findAppIdCookie(chain.request().url)?.value

        // A missing or empty cookie never counts as a match. For example, a cached "A" and a
        // current id "B" give false here, so the cookie is rewritten with "B".
        val hasExist = !ursAppIdCache.isNullOrEmpty() && ursAppId == ursAppIdCache

        // 如果cookie里的id和当前环境不一样，写入
        val needSetCookie = nsService != null && ursAppId?.isNotEmpty() == true && !hasExist

        if (needSetCookie) {
            nsService?.saveCookie(cookieName, ursAppId)
        }

        // True when the id was already present or has just been saved. A null or empty SDK id, or
        // a missing network service, leaves it false; the log records this, but the request still
        // proceeds.
        val tokenSetSuccess = hasExist || needSetCookie
        LoginMonitorLogger.log { map ->
            map["type"] = "URSAppIdInterceptor"
            map["message"] = "URSAppIdInterceptor 设置$tokenSetSuccess，productName: ${config.productName}, ursAppId: $ursAppId, ursAppIdCache: $ursAppIdCache," +
                    "needSetCookie: $needSetCookie,hasExist: $hasExist,tokenSetSuccess: $tokenSetSuccess"
            map["code"] = -1
            map["cost"] = 0
            map["success"] = tokenSetSuccess
            map["params"] = ""
            map["uiMessage"] = map["message"]
            map["exception"] = ""
            map["devMessage"] = map["message"]
            map["appid"] = ursAppId
            map["stackTrace"] = ""
            map["scene"] = "URSAppIdInterceptor"
        }
        return chain.proceed(chain.request())
    }
}
