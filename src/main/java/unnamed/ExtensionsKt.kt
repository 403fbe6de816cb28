/*
 * Helpers for building JSON objects and timing log events.
 */
package unnamed

import com.alibaba.fastjson.JSONObject
import java.util.Locale

/**
 * Skips only the literal "none"; a null value still passes the check and is stored as an empty
 * string.
 */
fun JSONObject.putNullable(key: String, value: String?) {
    if (value.isNotNone()) {
        put(key, if (value == null) "" else value)
    }
}

fun <T : BILogEvent> T.computeMillisTime(startTime: Long) {
    val elapsedTime = System.currentTimeMillis() - startTime
    // 1234 ms gives "1.234", and Locale.US keeps the dot as the decimal separator.
    time = String.format(Locale.US, "%.3f", elapsedTime / 1000.0f)
}

fun CharSequence?.isNotNone() = "none" != this
