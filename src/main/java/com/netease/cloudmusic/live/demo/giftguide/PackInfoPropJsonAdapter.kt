/*
 * Reads and writes PackInfoProp as a JSON object through Moshi. Keys are matched by position in
 * options, and values go through one long adapter and one nullable string adapter; unknown keys
 * are skipped. canUseCount and expiredTime must be present and non-null. The three strings may be
 * missing or null and then stay null.
 */
package com.netease.cloudmusic.live.demo.giftguide

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PackInfoPropJsonAdapter(moshi: Moshi) : JsonAdapter<PackInfoProp>() {
    /**
     * Positions 0 to 4 map to the when branches in fromJson; reordering one without the other
     * assigns values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("canUseCount", "expiredTime",
            "desc", "cover", "jumpUrl")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!,
            emptySet(), "canUseCount")

    /**
     * This single adapter handles desc, cover and jumpUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "desc")

    override fun fromJson(reader: JsonReader): PackInfoProp {
        var canUseCount: Long? = null
        var expiredTime: Long? = null
        var desc: String? = null
        var cover: String? = null
        var jumpUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    canUseCount = longAdapter.fromJson(reader)
                    if (canUseCount == null) {
                        throw Util.unexpectedNull("canUseCount", "canUseCount", reader)
                    }
                }
                1 -> {
                    expiredTime = longAdapter.fromJson(reader)
                    // {"expiredTime":null} fails here, which is reported differently from an
                    // absent key; absent keys are caught after the loop.
                    if (expiredTime == null) {
                        throw Util.unexpectedNull("expiredTime", "expiredTime", reader)
                    }
                }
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
        // For {"canUseCount":3}, expiredTime is still null when the loop ends, so missingProperty
        // is thrown for it. desc, cover and jumpUrl need no check.
        return PackInfoProp(
            canUseCount = canUseCount ?: throw Util.missingProperty("canUseCount", "canUseCount",
                    reader),
            expiredTime = expiredTime ?: throw Util.missingProperty("expiredTime", "expiredTime",
                    reader),
            desc = desc,
            cover = cover,
            jumpUrl = jumpUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: PackInfoProp?) {
        // A null PackInfoProp is rejected; nullable output needs a nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are written in declaration order, and each string value goes through
        // nullableStringAdapter whether or not it is null.
        writer.beginObject()
        writer.name("canUseCount")
        longAdapter.toJson(writer, value.canUseCount)
        writer.name("expiredTime")
        longAdapter.toJson(writer, value.expiredTime)
        writer.name("desc")
        nullableStringAdapter.toJson(writer, value.desc)
        writer.name("cover")
        nullableStringAdapter.toJson(writer, value.cover)
        writer.name("jumpUrl")
        nullableStringAdapter.toJson(writer, value.jumpUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(34).append("GeneratedJsonAdapter(").append("PackInfoProp")
                .append(')').toString()
    }
}
