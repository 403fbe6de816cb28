package unnamed

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Adds the anti-cheat token of [holder] to each request whose path matches one of the holder's
 * paths; [matcher] compares a path with a pattern. Nothing is added while the holder is not
 * available (1) or has no token.
 */
abstract class TokenInterceptor(
    private val matcher: PairFunction<in String, in String, Boolean>,
    private val holder: Labeled
) : Interceptor {

    abstract fun addQueryParam(request: Request, token: String): Request

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val path = request.url.encodedPath
        if (holder.isAvailable() != 1 || holder.getPaths().none { matcher(path, it) }) {
            return chain.proceed(request)
        }
        val token = holder.getToken()
        if (token.isEmpty()) {
            return chain.proceed(request)
        }
        return chain.proceed(addQueryParam(request, token))
    }
}
