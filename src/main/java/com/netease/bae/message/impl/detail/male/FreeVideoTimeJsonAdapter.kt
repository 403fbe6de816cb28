/*
 * Converts FreeVideoTime to and from a JSON object with the keys freeVideoTime and
 * hasExpireFreeCall. fromJson reads the keys in any order through the name options and hands each
 * value to an Int or Boolean adapter taken from the Moshi instance; both keys are required. toJson
 * writes both keys in a fixed order.
 */
package com.netease.bae.message.impl.detail.male

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FreeVideoTimeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FreeVideoTime>() {
    /**
     * Index order matters: selectName returns 0 for freeVideoTime and 1 for hasExpireFreeCall,
     * matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("freeVideoTime",
        "hasExpireFreeCall")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "freeVideoTime")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "hasExpireFreeCall")

    /**
     * Fields start as null so an absent key can be told apart from a present one; a JSON null
     * value throws at once, while an absent key throws only after the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): FreeVideoTime {
        var freeVideoTime: Int? = null
        var hasExpireFreeCall: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> freeVideoTime = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("freeVideoTime", "freeVideoTime", reader)
                1 -> hasExpireFreeCall = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hasExpireFreeCall", "hasExpireFreeCall",
                            reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FreeVideoTime(
            freeVideoTime = freeVideoTime ?: throw Util.missingProperty("freeVideoTime",
                "freeVideoTime", reader),
            hasExpireFreeCall = hasExpireFreeCall ?: throw
            Util.missingProperty("hasExpireFreeCall", "hasExpireFreeCall", reader)
        )
    }

    /**
     * A null value is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: FreeVideoTime?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("freeVideoTime")
        intAdapter.toJson(writer, value.freeVideoTime)
        writer.name("hasExpireFreeCall")
        booleanAdapter.toJson(writer, value.hasExpireFreeCall)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(35)
            .append("GeneratedJsonAdapter(").append("FreeVideoTime").append(')')
            .toString()
}
