package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts the network config's common headers (such as the User-Agent) on each request that does not
 * already carry them.
 */
class CommonInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val headers = NetworkFacade.getInstance()?.config?.commonHeaders?.headersMap
        if (headers.isNullOrEmpty()) {
            return chain.proceed(request)
        }
        val builder = request.newBuilder()
        headers.forEach { (key, value) ->
            if (request.header(key) == null) builder.header(key, value)
        }
        return chain.proceed(builder.build())
    }
}
