/*
 * Reads and writes PackInfoProp as JSON through Moshi. canUseCount and expiredTime are required
 * Longs that share one adapter, and desc, cover and jumpUrl are optional strings that share
 * another. fromJson collects values into nullable locals, skips unknown keys, and checks the
 * required fields only after the whole object is read. toJson writes all five keys in declaration
 * order.
 */
package com.netease.heatup.gift.impl.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PackInfoPropJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PackInfoProp>() {
    /**
     * selectName returns the index of a name in this list, and the when branches depend on that
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "canUseCount",
        "expiredTime",
        "desc",
        "cover",
        "jumpUrl"
    )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType, emptySet(),
            "canUseCount"
        )

    /**
     * A single nullable adapter handles all three optional string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(), "desc"
        )

    override fun fromJson(reader: JsonReader): PackInfoProp {
        // Nullable locals let the code tell an absent key from one that was read, for the required
        // fields.
        var canUseCount: Long? = null
        var expiredTime: Long? = null
        var desc: String? = null
        var cover: String? = null
        var jumpUrl: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required count fails at once with unexpectedNull instead of
                // reaching the constructor.
                0 -> canUseCount = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "canUseCount", "canUseCount", reader
                    )

                1 -> expiredTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "expiredTime", "expiredTime", reader
                    )
                // If a string key is absent or null, the field stays null.
                2 -> desc = nullableStringAdapter.fromJson(reader)
                3 -> cover = nullableStringAdapter.fromJson(reader)
                4 -> jumpUrl = nullableStringAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"canUseCount":3} leaves expiredTime null, so missingProperty is thrown for
        // "expiredTime".
        return PackInfoProp(
            canUseCount = canUseCount ?: throw Util.missingProperty(
                "canUseCount", "canUseCount", reader
            ),
            expiredTime = expiredTime ?: throw Util.missingProperty(
                "expiredTime", "expiredTime", reader
            ),
            desc = desc,
            cover = cover,
            jumpUrl = jumpUrl
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PackInfoProp?
    ) {
        // Writing a null PackInfoProp throws; wrap the adapter with nullSafe() to allow null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("canUseCount")
        longAdapter.toJson(writer, value_.canUseCount)

        writer.name("expiredTime")
        longAdapter.toJson(writer, value_.expiredTime)

        writer.name("desc")
        nullableStringAdapter.toJson(writer, value_.desc)

        writer.name("cover")
        nullableStringAdapter.toJson(writer, value_.cover)

        writer.name("jumpUrl")
        nullableStringAdapter.toJson(writer, value_.jumpUrl)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(").append("PackInfoProp").append(')')
        }
}
