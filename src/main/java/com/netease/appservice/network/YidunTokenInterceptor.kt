package com.netease.appservice.network

import okhttp3.Interceptor
import okhttp3.Response
import unnamed.PreferenceProvider

/**
 * Puts the device-fingerprint token (saved under "token" once the anti-cheat SDK gives it) on
 * every request; before there is one, requests go out without it.
 */
class YidunTokenInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = PreferenceProvider.get("token", "")
        if (token.isEmpty() || request.header(HEADER) != null) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header(HEADER, token).build())
    }

    private companion object {
        const val HEADER = "X-Yidun-Token"
    }
}
