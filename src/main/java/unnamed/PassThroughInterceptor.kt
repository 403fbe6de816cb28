/*
 * An OkHttp interceptor that sends each request on through the chain unchanged.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.Response

object PassThroughInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
