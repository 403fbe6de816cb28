/*
 * Reads and writes AntiSpam as a JSON object for Moshi. fromJson walks the object once, keeping
 * each known key in a local and clearing one bit of mask0 for each constructor property seen. When
 * all four were present it calls the plain constructor; otherwise it calls the Kotlin defaults
 * constructor with the mask. msg is assigned after construction, and toJson always writes all five
 * keys.
 */
package com.netease.live.im.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AntiSpamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AntiSpam>() {
    /**
     * The order of these names fixes the indices that selectName returns below, so 0 is r and 4 is
     * msg.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("r", "dr", "t", "st", "msg")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "result")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "msg")

    /**
     * Caches the reflective defaults constructor; two threads may both look it up, but each stores
     * the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AntiSpam>? = null

    override fun fromJson(reader: JsonReader): AntiSpam {
        var result: Int? = 0
        var detailResult: Int? = 0
        var type: Int? = 0
        var subType: Int? = 0
        var msg: String? = null
        // Every bit starts set, and each present constructor property clears its own bit, from 1
        // for r up to 8 for st.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null from the int adapter stops reading with an error that names both the
                    // property and its JSON key.
                    result = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
                        "r", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    detailResult = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("detailResult", "dr", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "t", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    subType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subType",
                        "st", reader)
                    mask0 = mask0 and 8.inv()
                }
                // msg leaves mask0 alone because it is not a constructor parameter.
                4 -> msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localResult: AntiSpam
        // -16 means the low four bits are all cleared, so every property was read. If only r and t
        // arrive, mask0 is -1 and ~1 and ~4 = -6, so the else branch runs and the still-set bits 2
        // and 8 make dr and st take their default 0.
        if (mask0 == -16) {
            localResult = AntiSpam(result!!, detailResult!!, type!!, subType!!)
        } else {
            // Looks up the synthetic constructor that takes the four ints, the mask and a marker;
            // the trailing null fills the marker slot.
            val localConstructor: Constructor<AntiSpam> = this.constructorRef ?:
                AntiSpam::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localResult = localConstructor.newInstance(result, detailResult, type, subType, mask0,
                null)
        }
        // A missing msg keeps the property's initial empty string rather than becoming null.
        localResult.msg = msg ?: localResult.msg
        return localResult
    }

    /**
     * Writes the keys in the same order as the options list and never omits default values.
     */
    override fun toJson(writer: JsonWriter, value: AntiSpam?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("r")
        intAdapter.toJson(writer, value.result)
        writer.name("dr")
        intAdapter.toJson(writer, value.detailResult)
        writer.name("t")
        intAdapter.toJson(writer, value.type)
        writer.name("st")
        intAdapter.toJson(writer, value.subType)
        writer.name("msg")
        stringAdapter.toJson(writer, value.msg)
        writer.endObject()
    }

    override fun toString(): String {
        return (22 + 8).let { it ->
            StringBuilder(it).append("GeneratedJsonAdapter(").append("AntiSpam").append(')').toString()
        }
    }
}
