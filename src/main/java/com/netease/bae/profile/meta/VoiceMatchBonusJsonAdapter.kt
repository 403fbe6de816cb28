/*
 * Converts VoiceMatchBonus to and from a JSON object with the keys credit, enable and worth. While
 * reading, a bitmask records which of the two optional string fields appeared. When both appeared,
 * the primary constructor is called. Otherwise Kotlin's defaults constructor is called, so any
 * absent field takes its declared default. Writing emits all three keys in a fixed order.
 */
package com.netease.bae.profile.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class VoiceMatchBonusJsonAdapter(moshi: Moshi) : JsonAdapter<VoiceMatchBonus>(){

    private val options: JsonReader.Options =
        JsonReader.Options.of("credit", "enable", "worth")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "credit")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "enable")

    /**
     * The defaults constructor is looked up by reflection once and then cached. The field is
     * volatile so other threads see the cached value; a race between threads only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<VoiceMatchBonus>? = null

    override fun fromJson(reader: JsonReader): VoiceMatchBonus {
        reader.beginObject()
        var credit: String? = null
        var enable: Boolean? = null
        var worth: String? = null
        // All bits start set, and a cleared bit marks a parameter that was present: bit 0 is
        // credit and bit 2 is worth. The enable bit is never cleared because enable is required.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    credit = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the null replaces the default
                    // instead of the default being used.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // A JSON null for enable is rejected here; a key that is missing entirely is
                // rejected after the loop.
                1 -> enable = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("enable", "enable", reader)
                2 -> {
                    worth = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped, name and value, so extra server fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFA is -1 with bits 0 and 2 cleared, meaning both optional fields were read. If
        // only credit is present, the mask is 0xFFFFFFFE and the reflective path fills in worth's
        // default.
        if (mask0 == 0xFFFFFFFA.toInt()) {
            return VoiceMatchBonus(
                credit,
                enable ?: throw Util.missingProperty("enable", "enable", reader),
                worth
            )
        }
        val localConstructor: Constructor<VoiceMatchBonus> = constructorRef ?:
        VoiceMatchBonus::class.java.getDeclaredConstructor(String::class.java,
            Boolean::class.java,String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
        // The mask tells the defaults constructor which parameters to replace with defaults. The
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(
            credit,
            enable ?: throw Util.missingProperty("enable", "enable",
                reader),
            worth,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: VoiceMatchBonus?) {
        // A null value throws here; to write nullable values, wrap the adapter with nullSafe().
        val value_ = Objects.requireNonNull<VoiceMatchBonus>(value,
            "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("credit")
        nullableStringAdapter.toJson(writer, value_.credit)
        writer.name("enable")
        booleanAdapter.toJson(writer, value_.enable)
        writer.name("worth")
        nullableStringAdapter.toJson(writer, value_.worth)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(37).apply {
            append("GeneratedJsonAdapter(").append("VoiceMatchBonus").append(')')
        }.toString()
}
