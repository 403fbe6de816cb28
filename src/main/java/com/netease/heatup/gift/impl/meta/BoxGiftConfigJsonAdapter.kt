/*
 * Converts BoxGiftConfig to and from a JSON object with the keys highClass and lowClass, reading
 * both through one shared nested adapter. Both fields are nullable. A missing, null or unknown key
 * never fails the read, and a missing key simply stays null.
 */
package com.netease.heatup.gift.impl.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BoxGiftConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BoxGiftConfig>() {
    /**
     * The index order here must match the when branches in fromJson: highClass is 0 and lowClass
     * is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("highClass",
        "lowClass")

    private val nullableBoxGiftItemConfigAdapter: JsonAdapter<BoxGiftItemConfig?> =
            moshi.adapter(BoxGiftItemConfig::class.java, emptySet(), "highClass")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("BoxGiftConfig").append(')') }

    override fun fromJson(reader: JsonReader): BoxGiftConfig {
        var highClass: BoxGiftItemConfig? = null
        var lowClass: BoxGiftItemConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> highClass = nullableBoxGiftItemConfigAdapter.fromJson(reader)
                1 -> lowClass = nullableBoxGiftItemConfigAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears more than once, the last value read wins.
        return BoxGiftConfig(
            highClass = highClass,
            lowClass = lowClass
        )
    }

    override fun toJson(writer: JsonWriter, value: BoxGiftConfig?) {
        // A null config cannot be written directly, so callers that need this must wrap the
        // adapter in nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are always written, even when a tier is null.
        writer.name("highClass")
        nullableBoxGiftItemConfigAdapter.toJson(writer, value.highClass)
        writer.name("lowClass")
        nullableBoxGiftItemConfigAdapter.toJson(writer, value.lowClass)
        writer.endObject()
    }
}
