package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The network interceptor of the cached Retrofit: a GET answered 200 that the server sent without
 * cache headers is stored in the HTTP cache for a short time, so that repeated reads within it
 * come from the cache; a request that asks for no-store keeps the answer out.
 */
class NetworkCacheInterceptor(private val maxAgeSeconds: Int = 60) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (request.method != "GET" || response.code != 200 || request.cacheControl.noStore ||
            response.header("Cache-Control") != null
        ) {
            return response
        }
        return response.newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "public, max-age=$maxAgeSeconds")
            .build()
    }
}
