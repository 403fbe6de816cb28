/*
 * Converts GiftWallListInfoDto to and from a JSON object with Moshi, using a String and a Long
 * adapter resolved once in the constructor. fromJson matches each key to an index, keeps values in
 * locals and builds the object after endObject. toJson always writes both keys in a fixed order.
 * Both fields are optional on read.
 */
package com.netease.bae.user.i.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GiftWallListInfoDtoJsonAdapter(moshi: Moshi) : JsonAdapter<GiftWallListInfoDto>() {
    /**
     * The key order sets the indices that selectName returns: 0 is url and 1 is count.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "count")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "url")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "count")

    override fun fromJson(reader: JsonReader): GiftWallListInfoDto {
        var url: String? = null
        // An absent count stays 0, like the model default; only an explicit JSON null for count
        // throws.
        var count: Long = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = nullableStringAdapter.fromJson(reader)
                1 -> count = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                    "count", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GiftWallListInfoDto(
            url = url,
            count = count
        )
    }

    override fun toJson(writer: JsonWriter, value: GiftWallListInfoDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("count")
        longAdapter.toJson(writer, value.count)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length of the built text: 21 + 19 + 1.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("GiftWallListInfoDto").append(')')
    }
}
