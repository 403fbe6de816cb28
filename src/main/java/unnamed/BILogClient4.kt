package unnamed

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Logs the app's HTTP traffic to a [TextLogger2] (or, made with a tag, to the debug log): at
 * HEADERS each request's and answer's first line and headers, at BODY their bodies as well, at
 * NONE nothing. URLs that [filter] matches are not logged.
 */
class BILogClient4() : Interceptor {

    enum class LogLevel { NONE, HEADERS, BODY }

    constructor(tag: String) : this() {
        logger = object : TextLogger2 {
            override fun log(category: String, message: String) {
                android.util.Log.d(tag, message)
            }
        }
    }

    var filter: UrlMatcher? = null

    @Volatile
    private var level = LogLevel.NONE

    private var logger: TextLogger2? = null

    fun setLevel(level: LogLevel) {
        this.level = level
    }

    fun setLogger(logger: TextLogger2) {
        this.logger = logger
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val out = logger
        if (level == LogLevel.NONE || out == null || filter?.matches(request.url) == true) {
            return chain.proceed(request)
        }
        val body = level == LogLevel.BODY
        val sent = request.body?.takeIf { body }?.let { requestBody ->
            Buffer().also { requestBody.writeTo(it) }.readUtf8()
        }
        out.log(TAG, "--> ${request.method} ${request.url}\n${request.headers}${sent ?: ""}")
        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            out.log(TAG, "<-- HTTP FAILED: $e")
            throw e
        }
        val took = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)
        val received = if (body) response.peekBody(MAX_BODY).string() else ""
        out.log(TAG, "<-- ${response.code} ${request.url} (${took}ms)\n${response.headers}$received")
        return response
    }

    private companion object {
        const val TAG = "http"
        const val MAX_BODY = 256L * 1024
    }
}
