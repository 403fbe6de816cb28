/*
 * Gives responses a client-side cache lifetime. A CacheControl passed as a request tag overrides
 * the request's own header. When its max-age is positive, the response's cache-control header is
 * replaced with just that max-age. A max-age of zero or less passes the request and response
 * through unchanged.
 */
package retrofit2

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

internal class ForceCacheInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        val cacheControl = request.tag(CacheControl::class.java) ?: request.cacheControl
        val maxAge = cacheControl.maxAgeSeconds
        if (maxAge <= 0) return chain.proceed(request)
        return chain.proceed(
            if (request.tag(CacheControl::class.java) != null) {
                // A tagged policy is copied into the outgoing request as max-age only. Its other
                // directives are dropped.
                request.newBuilder().cacheControl(CacheControl.Builder().maxAge(maxAge, TimeUnit.SECONDS).build()).build()
            } else request
        )
            .newBuilder()
            .removeHeader("cache-control")
            .header("cache-control", "max-age=${maxAge}")
            .build()

    }
}
