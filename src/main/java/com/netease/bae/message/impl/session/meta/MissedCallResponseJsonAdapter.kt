/*
 * Converts a MissedCallResponse to and from a JSON object with one key, missedCalls, and passes
 * that key's value through a nullable Calling adapter from Moshi. When reading, the loop walks the
 * object's names, keeps the missedCalls value and skips every other name and its value. When
 * writing, the key is always emitted, even when its value is null.
 */
package com.netease.bae.message.impl.session.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Objects

class MissedCallResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MissedCallResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("missedCalls")

    private val nullableCallingAdapter: JsonAdapter<Calling?> =
        moshi.adapter(Calling::class.java, emptySet(), "missedCalls")

    override fun toString(): String = "GeneratedJsonAdapter(MissedCallResponse)"

    override fun fromJson(reader: JsonReader): MissedCallResponse {
        var missedCalls: Calling? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for missedCalls and -1 for any other name, so a repeated
            // missedCalls key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> missedCalls = nullableCallingAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MissedCallResponse(
            missedCalls = missedCalls
        )
    }

    override fun toJson(writer: JsonWriter, value: MissedCallResponse?) {
        // A null response is rejected here with an exception instead of being written as JSON
        // null.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("missedCalls")
        nullableCallingAdapter.toJson(writer, value!!.missedCalls)
        writer.endObject()
    }
}
