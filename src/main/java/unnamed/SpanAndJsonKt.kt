/*
 * Builds styled text and reads loosely typed values. Each span helper copies the text into a new
 * SpannableString and sets one span over its full length. The as* helpers turn any value, such as
 * one taken from a JSONObject, into a String or a number. They map null and JSONObject.NULL to an
 * empty string or zero instead of failing.
 */
package unnamed

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

import org.json.JSONObject

fun CharSequence.click(click: ClickableSpan): CharSequence = SpannableString(this).apply {
    // With INCLUSIVE_EXCLUSIVE, text later inserted at the start is covered by the span, but text
    // appended at the end is not.
    setSpan(click, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
}

fun CharSequence.color(@ColorInt color: Int): CharSequence = SpannableString(this).apply {
    setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
}

fun CharSequence.fakeBold(): CharSequence = SpannableString(this).apply {
    setSpan(BoldStyle(), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
}

fun Any?.asString(): String {
    // JSONObject.NULL is checked too, because its toString would otherwise yield "null".
    return if (this == null || this == JSONObject.NULL) {
        ""
    } else if (this is String) {
        this
    } else {
        this.toString()
    }
}

fun Any?.asInt(): Int {
    return if (this == null || this == JSONObject.NULL) {
        0
    } else if (this is Int) {
        this
    } else if (this is Number) {
        this.toInt()
    } else {
        try {
            // Anything else is parsed from its text. "42" gives 42, while "4.2" or "" throws,
            // which is logged and gives 0.
            this.toString().toInt()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            0
        }
    }
}

fun Any?.asLong(): Long {
    return if (this == null || this == JSONObject.NULL) {
        0L
    } else if (this is Long) {
        this
    } else if (this is Number) {
        this.toLong()
    } else {
        try {
            this.toString().toLong()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            0L
        }
    }
}

fun Any?.asFloat(): Float {
    return if (this == null || this == JSONObject.NULL) {
        0f
    } else if (this is Float) {
        this
    } else if (this is Number) {
        this.toFloat()
    } else {
        // Float parsing accepts "4.2" and "1e3", which asInt and asLong reject.
        try {
            this.toString().toFloat()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            0f
        }
    }
}
