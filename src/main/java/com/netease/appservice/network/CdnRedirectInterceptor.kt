package com.netease.appservice.network

import okhttp3.Interceptor
import okhttp3.Response
import unnamed.CdnUrlUtils

/**
 * Sends a request for a CDN host to its free-flow host while free flow is on (CdnUrlUtils decides
 * both); other requests go out unchanged.
 */
class CdnRedirectInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val cdnHost = CdnUrlUtils.toCdnHost(request.url.host) ?: return chain.proceed(request)
        val url = request.url.newBuilder().host(cdnHost).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
