package unnamed

import com.netease.cloudmusic.utils.CommonPreferenceUtils
import java.nio.charset.Charset
import okhttp3.Request
import okhttp3.ResponseBody

/**
 * Helpers of the HTTP layer: the charset of a response body, a request builder that carries the
 * common headers, and the debug switch that turns request encryption off.
 */
object CharsetUtils {
    private const val DEBUG_ENCRYPT_KEY = "debug_request_encrypt"

    /**
     * The charset that the body's content type names, UTF-8 when it names none.
     */
    @JvmStatic
    fun getCharset(body: ResponseBody?): Charset =
        body?.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8

    @JvmStatic
    fun detectCharset(body: ResponseBody?): Charset = getCharset(body)

    /**
     * A request builder that already carries the given headers.
     */
    @JvmStatic
    fun createBuilder(headers: HttpHeaders2?): Request.Builder {
        val builder = Request.Builder()
        headers?.headersMap?.forEach { (name, value) ->
            if (name != null && value != null) builder.header(name, value)
        }
        return builder
    }

    /**
     * The URL with the parameters added to its query.
     */
    @JvmStatic
    fun buildUrl(url: String, params: Map<String, Any?>?): String {
        if (params.isNullOrEmpty()) return url
        val builder = android.net.Uri.parse(url).buildUpon()
        params.forEach { (key, value) -> if (value != null) builder.appendQueryParameter(key, value.toString()) }
        return builder.build().toString()
    }

    /**
     * A log upload URL: the base URL, the log type as a last path segment when given, and the
     * already encoded cookie of the log's user as its query.
     */
    @JvmStatic
    fun buildUrl(url: String, type: String, encodedCookie: String): String {
        val builder = android.net.Uri.parse(url).buildUpon()
        if (type.isNotEmpty()) builder.appendPath(type)
        if (encodedCookie.isNotEmpty()) builder.encodedQuery("cookie=$encodedCookie")
        return builder.build().toString()
    }

    /**
     * Debug builds may send requests unencrypted; the switch is on (encrypted) unless turned off.
     */
    @JvmStatic
    fun isDebugEncrypt(): Boolean = CommonPreferenceUtils.getMainPreference().getBoolean(DEBUG_ENCRYPT_KEY, true)
}
