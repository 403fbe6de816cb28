/*
 * Stores cookies that OkHttp's standard parsing rejects for the request URL under the API host
 * that ServerHostConfig maps the request host to.
 */
package unnamed

import java.io.IOException
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.receiveHeaders

class CookieSaveInterceptor(private val cookieJar: CookieJar) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val headers = response.headers
        // The fallback runs only when Set-Cookie headers exist but Cookie.parseAll keeps none of
        // them for the request URL.
        if (!headers.values("Set-Cookie").isEmpty() && Cookie.parseAll(request.url, headers).isEmpty()) {
            val host = request.url.host
            // The new URL keeps the request scheme and changes only the host.
            val url = HttpUrl.Builder().scheme(request.url.scheme)
                    .host(ServerHostConfig.resolveApiHost(host))
                    .build()
            cookieJar.receiveHeaders(url, headers)
        }
        return response
    }
}
