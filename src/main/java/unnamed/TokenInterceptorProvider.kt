/*
 * Contract for OkHttp interceptors, a token per supplier number, and initialisation.
 */
package unnamed

import okhttp3.Interceptor

interface TokenInterceptorProvider {
    val interceptor: List<Interceptor>
    fun getAvailableToken(supplier: Int): String
    fun init()
}
