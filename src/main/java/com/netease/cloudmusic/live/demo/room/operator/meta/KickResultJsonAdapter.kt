/*
 * Converts KickResult to and from a JSON object holding one required boolean, success; unknown
 * keys are skipped, and writing emits that single key.
 */
package com.netease.cloudmusic.live.demo.room.operator.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KickResultJsonAdapter (moshi: Moshi) : JsonAdapter<KickResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("success")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "success")

    override fun fromJson(reader: JsonReader): KickResult {
        // Starts null rather than false so that an absent key can be told apart from a false
        // value.
        var success: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
                        "success", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // There is no defaults path: if success never appeared the build fails with a
        // missing-property error, while an explicit JSON null already failed inside the loop.
        return KickResult(
                success ?: throw Util.missingProperty("success", "success", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: KickResult?) {
        // Null values throw; callers must wrap the adapter with nullSafe() to write JSON null.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(32).append("GeneratedJsonAdapter(").append("KickResult").append(')').toString()
    }
}
