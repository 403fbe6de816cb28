/*
 * OkHttp interceptor that rebuilds each request's Cookie header from the jar's cookies plus the
 * cookies property, which is read on every request, so a new assignment affects later requests.
 */
package com.netease.live.login.network

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class CookieInterceptor(private val cookieJar: CookieJar) : Interceptor {
    var cookies: List<Cookie> = listOf()

    /**
     * Joins name=value pairs with "; ", e.g. a=1 and b=2 give "a=1; b=2"; attributes such as
     * domain or path are left out.
     */
    private fun cookieHeader(cookies: List<Cookie>): String {
        return StringBuilder().apply {
            cookies.forEachIndexed { index, cookie ->
                if (index > 0) append("; ")
                append(cookie.name)
                append('=')
                append(cookie.value)
            }
        }.toString()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        val cookies  = cookieJar.loadForRequest(request.url).toMutableList()
        // Jar cookies named MUSIC_U are dropped, so that name can only come from the cookies
        // property.
        cookies.removeAll {
            it.name == "MUSIC_U"
        }
        cookies.addAll(this.cookies.filter {
            it.matches(request.url)
        })
        // With no cookies the request keeps any Cookie header it already had; otherwise header()
        // replaces it.
        if (cookies.isNotEmpty()) {
            requestBuilder.header("Cookie", cookieHeader(cookies))
        }
        return chain.proceed(requestBuilder.build())
    }
}
