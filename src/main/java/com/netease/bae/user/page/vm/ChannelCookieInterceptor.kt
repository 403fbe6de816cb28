/*
 * Rewrites each outgoing request's Cookie header from the cookie store, swapping any stored
 * channel cookie for one built from the media_source preference, or from ServerConfig.channelName
 * when that preference is absent.
 */
package com.netease.bae.user.page.vm

import com.netease.cloudmusic.network.cookie.store.AbsCookieStore
import com.netease.cloudmusic.utils.CommonPreferenceUtils
import okhttp3.Cookie
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import unnamed.ServerConfig

class ChannelCookieInterceptor(private val cookieJar: AbsCookieStore) : Interceptor {

    /**
     * Serializes cookies as name=value pairs separated by "; ", e.g. [a=1, b=2] gives "a=1; b=2".
     */
    private fun List<Cookie>.joinCookies(): String {
        return buildString {
            this@joinCookies.forEachIndexed { index, cookie ->
                if (index > 0) {
                    append("; ")
                }
                append(cookie.name)
                append('=')
                append(cookie.value)
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val builder: Request.Builder = request.newBuilder()
        val cookies = cookieJar.loadForRequest(request.url).toMutableList()
        // Dropping stored channel cookies first leaves exactly one channel entry in the header.
        cookies.removeAll { it.name == "channel" }
        val channel = CommonPreferenceUtils.getPreference("appsflyer").getString("media_source", ServerConfig.channelName)?: ServerConfig.channelName
        cookies.add(cookieJar.buildCookie("channel", channel))

        if (cookies.isNotEmpty()) {
            // header() replaces any Cookie header the request already carried.
            builder.header("Cookie", cookies.joinCookies())
        }

        return chain.proceed(builder.build())
    }
}
