/*
 * Converts ImageInfo to and from JSON with Moshi, matching the five keys by the index order fixed
 * in options. fromJson reads each field into a nullable local, so a missing key can be told apart
 * from a present one. It then copies only the present values onto a fresh ImageInfo. toJson writes
 * all five fields in a fixed order and never omits one. Both directions share the float, int and
 * string delegate adapters, which are obtained once from the Moshi instance at construction.
 */
package com.netease.cloudmusic.live.demo.notice.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ImageInfo对应的moshi json解析
 */
class ImageInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageInfo>() {

    /**
     * The positions in this list are the indices selectName returns, so reordering it means
     * changing the when branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imgRatio", "position", "radiusRatio", "sizeRatio", "url")

    /**
     * One float adapter is reused for imgRatio, radiusRatio and sizeRatio.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "imgRatio")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "position")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String = "GeneratedJsonAdapter(${ImageInfo::class.java.simpleName})"

    override fun fromJson(reader: JsonReader): ImageInfo {
        var imgRatio: Float? = null
        var position: Int? = null
        var radiusRatio: Float? = null
        var sizeRatio: Float? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of a known key, or -1 for any other key. A repeated key
            // overwrites the earlier local value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    imgRatio = floatAdapter.fromJson(reader)
                    if (imgRatio == null) {
                        // A key that is present but holds a null result is rejected here instead
                        // of falling back to the default.
                        throw Util.unexpectedNull("imgRatio", "imgRatio", reader)
                    }
                }
                1 -> {
                    position = intAdapter.fromJson(reader)
                    if (position == null) {
                        throw Util.unexpectedNull("position", "position", reader)
                    }
                }
                2 -> {
                    radiusRatio = floatAdapter.fromJson(reader)
                    if (radiusRatio == null) {
                        throw Util.unexpectedNull("radiusRatio", "radiusRatio", reader)
                    }
                }
                3 -> {
                    sizeRatio = floatAdapter.fromJson(reader)
                    if (sizeRatio == null) {
                        throw Util.unexpectedNull("sizeRatio", "sizeRatio", reader)
                    }
                }
                4 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and the value must be skipped to leave the reader at the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys keep ImageInfo's defaults. For example, an object with only url a.png yields
        // url a.png, with imgRatio, position, radiusRatio and sizeRatio all zero.
        return ImageInfo().also { info ->
            info.imgRatio = imgRatio ?: info.imgRatio
            info.position = position ?: info.position
            info.radiusRatio = radiusRatio ?: info.radiusRatio
            info.sizeRatio = sizeRatio ?: info.sizeRatio
            info.url = url ?: info.url
        }
    }

    override fun toJson(writer: JsonWriter, value: ImageInfo?) {
        if (value == null) {
            // This adapter cannot write a null ImageInfo by itself; callers must wrap it with
            // nullSafe, as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imgRatio")
        floatAdapter.toJson(writer, value.imgRatio)
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.name("radiusRatio")
        floatAdapter.toJson(writer, value.radiusRatio)
        writer.name("sizeRatio")
        floatAdapter.toJson(writer, value.sizeRatio)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
