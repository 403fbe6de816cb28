/*
 * Converts BenefitInfo to and from a JSON object with Moshi. fromJson reads each known key into a
 * local nullable, skips unknown keys, and then builds the object. It fails if skillLevel or
 * skillType is absent or null, while the four URL fields may be missing or null. toJson writes
 * every property in a fixed order and rejects a null root value. The three delegate adapters are
 * taken from the Moshi instance once, at construction, and serve both directions.
 */
package com.netease.bae.user.i.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BenefitInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BenefitInfo>(){
    /**
     * The position of each name here is the case number that selectName returns in fromJson, so a
     * change to this order must be matched in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("skillLevel", "backgroundDynamicImageUrl", "staticImageUrl", "dynamicImageUrl", "jumpUrl", "skillType")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "skillLevel")
    /**
     * Serves the four optional URL fields, so a JSON null becomes a Kotlin null instead of an
     * error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "backgroundDynamicImageUrl")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "skillType")

    override fun fromJson(reader: JsonReader): BenefitInfo {
        reader.beginObject()
        // Each local starts as null, so after the loop a null required value means its key never
        // appeared.
        var skillLevel: Int? = null
        var backgroundDynamicImageUrl: String? = null
        var staticImageUrl: String? = null
        var dynamicImageUrl: String? = null
        var jumpUrl: String? = null
        var skillType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key needs both its name and its value consumed, or the next
                    // hasNext and selectName would read from the wrong position.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field fails here. This error is
                    // separate from the missing-property error raised at construction.
                    skillLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skillLevel", "skillLevel", reader)
                }
                1 -> {
                    backgroundDynamicImageUrl = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    staticImageUrl = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    dynamicImageUrl = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    jumpUrl = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    skillType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skillType", "skillType", reader)
                }
            }
        }
        reader.endObject()
        // If a key appears more than once, its last value wins, because each branch overwrites the
        // local.
        return BenefitInfo(
            skillLevel = skillLevel ?: throw Util.missingProperty("skillLevel", "skillLevel", reader),
            backgroundDynamicImageUrl = backgroundDynamicImageUrl,
            staticImageUrl = staticImageUrl,
            dynamicImageUrl = dynamicImageUrl,
            jumpUrl = jumpUrl,
            skillType = skillType ?: throw Util.missingProperty("skillType", "skillType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BenefitInfo?) {
        // A null root is refused; the message points callers to nullSafe for writing nullable
        // values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("skillLevel")
        intAdapter.toJson(writer, value_.skillLevel)
        writer.name("backgroundDynamicImageUrl")
        nullableStringAdapter.toJson(writer, value_.backgroundDynamicImageUrl)
        writer.name("staticImageUrl")
        nullableStringAdapter.toJson(writer, value_.staticImageUrl)
        writer.name("dynamicImageUrl")
        nullableStringAdapter.toJson(writer, value_.dynamicImageUrl)
        writer.name("jumpUrl")
        nullableStringAdapter.toJson(writer, value_.jumpUrl)
        writer.name("skillType")
        stringAdapter.toJson(writer, value_.skillType)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 33 equals the final text length, 21 + 11 + 1 characters, so the builder
        // never has to grow.
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("BenefitInfo").append(')')
        }
    }

}
