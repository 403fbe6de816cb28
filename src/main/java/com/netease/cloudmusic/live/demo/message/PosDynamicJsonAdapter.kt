/*
 * Converts PosDynamic to and from a JSON object with Moshi. On reading, every field starts at
 * null. Each key is matched against the options table and routed to the string or boolean
 * delegate, and the model is built once the object ends. On writing, all three keys are emitted in
 * a fixed order. Both delegates are fetched from the Moshi instance once, at construction, and
 * reused for every call.
 */
package com.netease.cloudmusic.live.demo.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PosDynamicJsonAdapter(moshi: Moshi) : JsonAdapter<PosDynamic>() {
    /**
     * Positions here must match the branches in fromJson: 0 is dynamicUrl, 1 is
     * dynamicSecondPartWhenGetMic and 2 is played, so reordering this list breaks decoding.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dynamicUrl",
        "dynamicSecondPartWhenGetMic",
        "played")

    /**
     * Shared by both string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "dynamicUrl")

    /**
     * javaObjectType selects the boxed Boolean, so a JSON null for played decodes to null instead
     * of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "played")

    override fun fromJson(reader: JsonReader): PosDynamic {
        // A key missing from the JSON leaves its field null, and a key that appears twice keeps
        // its later value.
        var dynamicUrl: String? = null
        var dynamicSecondPartWhenGetMic: String? = null
        var played: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> dynamicUrl = nullableStringAdapter.fromJson(reader)
                1 -> dynamicSecondPartWhenGetMic = nullableStringAdapter.fromJson(reader)
                2 -> played = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PosDynamic(
            dynamicUrl = dynamicUrl,
            dynamicSecondPartWhenGetMic = dynamicSecondPartWhenGetMic,
            played = played
        )
    }

    override fun toJson(writer: JsonWriter, dynamic: PosDynamic?) {
        if (dynamic == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dynamicUrl")
        nullableStringAdapter.toJson(writer, dynamic.dynamicUrl)
        writer.name("dynamicSecondPartWhenGetMic")
        nullableStringAdapter.toJson(writer, dynamic.dynamicSecondPartWhenGetMic)
        writer.name("played")
        nullableBooleanAdapter.toJson(writer, dynamic.played)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("PosDynamic").append(')')
    }
}
