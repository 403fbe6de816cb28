/*
 * Reads and writes FeedPicMeta as a JSON object with the keys url, width and height. fromJson
 * records in a bit mask which keys appeared. If all three keys appeared, it calls the primary
 * constructor. Otherwise it calls the Kotlin default-argument constructor, found by reflection and
 * cached, so any missing field takes its declared default. toJson always writes all three keys.
 */
package com.netease.bae.feed.meta.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class FeedPicMetaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedPicMeta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "width", "height")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "width")

    @Volatile
    private var constructorRef: Constructor<FeedPicMeta>? = null

    override fun fromJson(reader: JsonReader): FeedPicMeta {
        // Each property read clears its bit; -8 means all three were present.
        var mask0 = -1
        var url: String? = null
        // Placeholders only: if a field's mask bit is still set, the default constructor ignores
        // this 0 and uses the declared default.
        var width: Int? = 0
        var height: Int? = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys other than the three listed are skipped together with their values, so
                    // extra JSON fields are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    width = intAdapter.fromJson(reader)
                    if (width == null) {
                        throw Util.unexpectedNull("width", "width", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    height = intAdapter.fromJson(reader)
                    if (height == null) {
                        throw Util.unexpectedNull("height", "height", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // For example, if only url is present, the mask is -1 and ~1 = -2. The width and height
        // bits stay set, so the default constructor fills both fields with 0.
        return if (mask0 == -8) {
            @Suppress("UNCHECKED_CAST") FeedPicMeta(url as String, width as Int, height as Int)
        } else {
            // The reflective lookup is kept in a volatile field, so later calls and other threads
            // reuse the cached constructor.
            val localConstructor = this.constructorRef ?: FeedPicMeta::class.java.getDeclaredConstructor(String::class.java,Int::class.javaPrimitiveType,Int::class.javaPrimitiveType,Int::class.javaPrimitiveType,Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The mask tells the constructor which arguments to replace with their defaults; the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(url, width, height, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: FeedPicMeta?) {
        if (value == null) {
            // A null value is rejected here; callers that need null must wrap the adapter with
            // nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("width")
        intAdapter.toJson(writer, value.width)
        writer.name("height")
        intAdapter.toJson(writer, value.height)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("FeedPicMeta").append(')')
    }
}
