/*
 * Logs each OkHttp call as JSON lines built with HttpLogUtil's Moshi instance. It writes a request
 * record before the call proceeds, then response records after it, or an error record when
 * something fails. Each distinct set of request headers gets an index in seenHeaders and is
 * written once as a mapping record; later requests cite only the index, and all mappings are
 * written again every 101st request. Text bodies are read and logged, and a consumed response body
 * is replaced by an in-memory copy so callers can still read it. Nothing is logged while the level
 * is NONE or the filter matches the URL.
 */
package unnamed

import android.os.Process
import com.netease.cloudmusic.network.utils.ErrorLogRecord
import com.netease.cloudmusic.network.utils.HeadersMappingRecord
import com.netease.cloudmusic.network.utils.HttpLogUtil
import com.netease.cloudmusic.network.utils.LogRecordBasic
import com.netease.cloudmusic.network.utils.RequestBasic
import com.netease.cloudmusic.network.utils.RequestLogRecord
import com.netease.cloudmusic.network.utils.ResponseBasic
import com.netease.cloudmusic.network.utils.ResponseLogRecord
import com.squareup.moshi.Types
import okhttp3.Connection
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http.promisesBody
import okio.Buffer
import java.nio.charset.Charset
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 信息输出拦截器
 */
class NetworkLogInterceptor : Interceptor {
    /**
     * Log Level
     */
    enum class LogLevel {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }

    /**
     * Receives every emitted line under the CloudMusic_Http tag; while it is null, lines are
     * dropped.
     */
    private var logger: TextLogger2? = null

    /**
     * URLs that this matches skip logging entirely and go straight to proceed.
     */
    private var filter: UrlMatcher? = null

    /**
     * Counts requests since the last full dump of header mappings and is changed only inside the
     * seenHeaders lock.
     */
    private var requestCounter = 0

    /**
     * Volatile, so a setLevel call on one thread is seen by request threads. intercept only tells
     * NONE apart from the rest, so BASIC, HEADERS and BODY log the same.
     */
    @Volatile
    private var level = LogLevel.NONE

    /*
     * 可能存在多线程操作，需要同步
     */
    private val seenHeaders: MutableList<String> = mutableListOf()

    /**
     * Treats a body as printable when its type is text or its lowercased subtype contains
     * form-urlencoded, json, xml or html. application/json and text/plain pass, image/png does
     * not, and a missing media type never does.
     */
    private fun isTextualMedia(mediaType: MediaType?): Boolean {
        if (mediaType == null) return false
        // Don't try to print a non-textual media. For example, audio file.
        return if (mediaType.type != null && mediaType.type == "text") {
            true
        } else {
            val subtype = mediaType.subtype
            if (subtype != null) {
                val lowerCaseSubtype = subtype.lowercase(Locale.getDefault())
                lowerCaseSubtype.contains("x-www-form-urlencoded") ||
                        lowerCaseSubtype.contains("json") ||
                        lowerCaseSubtype.contains("xml") ||
                        lowerCaseSubtype.contains("html") // 对其他一些text文本形式的语法处理
            } else {
                false
            }
        }
    }

    private fun logLine(msg: String?) {
        if (msg.isNullOrEmpty()) return
        logger?.log("CloudMusic_Http", msg)
    }

    /**
     * Writes an error record of kind 3 holding the exception's toString, keyed to the same request
     * ID as the other records of that call.
     */
    private fun logError(requestID: String, request: Request, e: Exception) {
        ErrorLogRecord(
            LogRecordBasic(3, requestID, request.url.toString()),
            e.toString()
        ).let {
            logLine(HttpLogUtil.moshi.adapter(ErrorLogRecord::class.java).toJson(it))
        }
    }

    /**
     * Builds and writes the request record plus any header mappings. Every failure inside becomes
     * an error record, so logging never stops the request.
     */
    private fun logRequest(requestID: String, request: Request, connection: Connection?) {
        val hasRequestBody = request.body != null
        // With no connection, as OkHttp gives to application interceptors, the protocol is
        // reported as HTTP/1.1.
        val protocol = connection?.protocol() ?: Protocol.HTTP_1_1

        try {
            var contentLength = ""
            val mapHeaders = mutableMapOf<String, String>()
            // Content-Length goes into RequestBasic instead of the header map, so header sets that
            // differ only in length share one mapping. A repeated header name keeps its last
            // value.
            for (vk in request.headers) {
                val k = vk.first
                if ("Content-Length" == k) {
                    contentLength = vk.second
                } else {
                    mapHeaders[vk.first] = vk.second
                }
            }
            val basic =
                LogRecordBasic(
                    0,
                    requestID,
                    request.url.toString()
                )
            val reqBasic =
                RequestBasic(request.method, protocol.toString(), contentLength)

            val headersJson = HttpLogUtil.moshi.adapter<Map<String, String>>(
                Types.newParameterizedType(
                    MutableMap::class.java,
                    String::class.java,
                    String::class.java
                )
            ).toJson(mapHeaders)

            val headersID: Int
            val headersRecord: HeadersMappingRecord?
            val logAllHeaders: Boolean
            // The check, the insert and the index read happen under one lock, so two threads
            // cannot give the same new header set two indices.
            synchronized(seenHeaders) {
                if (seenHeaders.contains(headersJson)) {
                    headersID = seenHeaders.indexOf(headersJson)
                    headersRecord = null
                } else {
                    seenHeaders.add(headersJson)
                    headersID = seenHeaders.size - 1
                    headersRecord = HeadersMappingRecord(
                        LogRecordBasic(
                            4,
                            requestID,
                            ""
                        ),
                        headersID,
                        headersJson
                    )
                }
                // 每 100 个请求重新输出一次全部 header 映射
                if (requestCounter >= 100) {
                    // The reset happens on the call that finds 100. Calls 1 to 100 raise the
                    // counter to 100, so the 101st call rewrites all mappings, and so does every
                    // 101st call after that.
                    requestCounter = 0
                    logAllHeaders = true
                } else {
                    requestCounter++
                    logAllHeaders = false
                }
            }

            headersRecord?.let {
                logLine(
                    HttpLogUtil.moshi.adapter(HeadersMappingRecord::class.java).toJson(it)
                )
            }

            if (logAllHeaders) {
                // The full dump repeats every known mapping with its index, each tagged with the
                // current request ID.
                seenHeaders.forEachIndexed { index, s ->
                    logLine(
                        HttpLogUtil.moshi.adapter(HeadersMappingRecord::class.java).toJson(
                            HeadersMappingRecord(
                                LogRecordBasic(
                                    4,
                                    requestID,
                                    ""
                                ),
                                index,
                                s
                            )
                        )
                    )

                }
            }

            var body = ""
            // Non-text bodies get a placeholder, and text longer than 6000 characters is replaced
            // too, so a request record holds at most 6000 body characters.
            if (hasRequestBody) {
                body = if (isTextualMedia(request.body?.contentType())) {
                    readRequestBody(requestID, request)
                } else {
                    "body: maybe [file part] , too large to print , ignored!"
                }
                if (body.length > 6000) {
                    body = "request body too big, just replace with me"
                }
            }

            logLine(
                HttpLogUtil.moshi.adapter(RequestLogRecord::class.java).toJson(
                    RequestLogRecord(
                        logBasic = basic,
                        requestBasic = reqBasic,
                        requestHeadsKey = headersID,
                        requestBody = body
                    )
                )
            )
        } catch (e: Exception) {
            logError(requestID, request, e)
        }
    }

    /**
     * Returns the response the caller should use: a rebuilt one carrying the read body when a text
     * body was logged, otherwise the original.
     */
    private fun logResponse(
        requestID: String,
        response: Response,
        tookMs: Long
    ): Response {
        val body = response.newBuilder().build().body
        try {
            val basic = LogRecordBasic(
                1,
                requestID,
                response.request.url.toString()
            )
            val respBasic = ResponseBasic(response.code, response.message, tookMs)
            val mapHeaders = mutableMapOf<String, String>()
            for (vk in response.headers) {
                mapHeaders[vk.first] = vk.second
            }
            // Responses that promise no body, such as HEAD replies or 204 and 304 codes, write no
            // response record at all.
            if (response.promisesBody()) {
                if (body != null) {
                    // 仅请求与Response是文本时才读取body
                    if (isTextualMedia(body.contentType())) {
                        // string() reads and closes the body stream, which is why this branch ends
                        // by returning a new response built from bodyString.
                        val bodyString = body.string()
                        // 分批次输出
                        val logBuffer = 6000
                        // Above 30 chunks of 6000, that is 180000 characters, only a placeholder
                        // record is written.
                        if (bodyString.length > logBuffer * 30) {
                            logLine(
                                HttpLogUtil.moshi.adapter(ResponseLogRecord::class.java).toJson(
                                    ResponseLogRecord(
                                        logBasic = basic,
                                        responseBasic = respBasic,
                                        responseHeaders = mapHeaders,
                                        responseBody = "response too large to log, ignored!"
                                    )
                                )
                            )
                        } else {
                            // Splits the body into 6000-character records numbered from 0. For
                            // example, 13000 characters give three records of 6000, 6000 and 1000
                            // with indices 0, 1 and 2, all flagged as split; 6000 or fewer
                            // characters give one unflagged record.
                            var i = 0
                            var index = 0
                            while (index < bodyString.length) {
                                var end = index + logBuffer
                                if (end > bodyString.length) {
                                    end = bodyString.length
                                }

                                val subBody = bodyString.substring(index, end)
                                val isSplit = bodyString.length > logBuffer
                                logLine(
                                    HttpLogUtil.moshi.adapter(ResponseLogRecord::class.java)
                                        .toJson(
                                            ResponseLogRecord(
                                                basic,
                                                respBasic,
                                                mapHeaders,
                                                subBody,
                                                isSplit,
                                                i
                                            )
                                        )
                                )
                                index = end
                                i++
                            }
                        }
                        return response.newBuilder()
                            .body(bodyString.toResponseBody(body.contentType())).build()
                    } else {
                        // Non-text bodies are left unread, so the original response is returned as
                        // is.
                        logLine(
                            HttpLogUtil.moshi.adapter(ResponseLogRecord::class.java).toJson(
                                ResponseLogRecord(
                                    logBasic = basic,
                                    responseBasic = respBasic,
                                    responseHeaders = mapHeaders,
                                    responseBody = "body: maybe [file part] , too large to log, ignored!"
                                )
                            )
                        )
                        return response
                    }
                } else {
                    return response
                }
            }
        } catch (e: Exception) {
            // A failure here only writes an error record; the original response is still returned.
            logError(requestID, response.request, e)
        }
        return response
    }

    /**
     * Writes the request body into a buffer and decodes it with the content type's charset, or
     * UTF-8 when none is given. Any failure is logged and yields an empty string.
     */
    private fun readRequestBody(requestID: String, request: Request): String {
        var requestString = ""
        try {
            val requestCopy = request.newBuilder().build()
            val requestBuffer = Buffer()
            requestCopy.body!!.writeTo(requestBuffer)
            var charset: Charset = UTF_8
            val contentType = requestCopy.body!!.contentType()
            if (contentType != null) {
                charset = contentType.charset(charset)!!
            }
            requestString = requestBuffer.readString(charset)
        } catch (e: Exception) {
            logError(requestID, request, e)
        }

        return requestString
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Level NONE or a filter match bypasses every logging step.
        if (level == LogLevel.NONE || filter != null && filter!!.matches(request.url)) {
            return chain.proceed(request)
        }

        // Process ID, request hash code and wall-clock millis, joined by dashes, tie together the
        // records of one call.
        val requestID =
            Process.myPid().toString() + "-" + request.hashCode() + "-" + System.currentTimeMillis()

        logRequest(requestID, request, chain.connection())

        // Timing starts after the request record is written, so tookMs covers proceed but not that
        // logging.
        val startNs = System.nanoTime()

        val response: Response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            // The failure is recorded and rethrown, so callers see the same exception they would
            // without this interceptor.
            logError(requestID, request, e)
            throw e
        }

        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        return logResponse(requestID, response, tookMs)
    }

    companion object {
        private val UTF_8 = Charset.forName("UTF-8")
    }

    fun setFilter(filterRegex: UrlMatcher) {
        filter = filterRegex
    }

    fun setLevel(level: LogLevel) {
        this.level = level
    }

    fun setLogger(logger: TextLogger2) {
        this.logger = logger
    }
}
