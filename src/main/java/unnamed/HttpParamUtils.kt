/*
 * Helpers for HTTP parameters: gzip-then-Base64 encoding of a string, and rebuilding the encoded
 * pairs of an OkHttp FormBody, either all of them or only those for one key.
 */
package unnamed

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream
import okhttp3.FormBody

/**
 * Returns null for null or empty input and also when compression fails; NO_WRAP keeps the output
 * on one line.
 */
fun gzipBase64(content: String?): String? {
    if (content.isNullOrEmpty()) {
        return null
    }
    var result: String? = null
    try {
        val out = ByteArrayOutputStream()
        val gzip = GZIPOutputStream(out)
        gzip.write(content.toByteArray())
        gzip.finish()
        result = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    } catch (e: Exception) {
        //ignore
    }
    return result
}

fun encodedParams(body: FormBody?, key: String?): String? {
    if (body == null) {
        return null
    }
    val sb = StringBuilder()
    // With no key, every pair is joined with & in body order, as a=1&b=2. With a key, only pairs
    // with that name are appended, and repeated names are written back to back without a
    // separator.
    if (key.isNullOrEmpty()) {
        for (index in 0 until body.size) {
            sb.append(body.encodedName(index))
                .append("=")
                .append(body.encodedValue(index))
            if (index != body.size - 1) {
                sb.append("&")
            }
        }
    } else {
        for (index in 0 until body.size) {
            if (key == body.encodedName(index)) {
                sb.append(body.encodedName(index))
                    .append("=")
                    .append(body.encodedValue(index))
            }
        }
    }
    return sb.toString().trim()
}

fun joinKeyValue(key: String, value: String): String {
    return "$key=$value"
}
