/*
 * Serializes RemotePornInfo as a JSON object with an integer waitSeconds and a string hitUserId,
 * each handled by its own delegate adapter fetched from the Moshi instance. fromJson loops over
 * the keys in any order, skipping unknown ones. It constructs the result only when both fields
 * were seen with non-null values. toJson writes them in the order waitSeconds, hitUserId.
 */
package com.netease.bae.message.impl.vchat.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemotePornInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemotePornInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("waitSeconds", "hitUserId")

    /**
     * Resolved once at construction and reused for every read and write.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "waitSeconds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "hitUserId")

    override fun fromJson(reader: JsonReader): RemotePornInfo {
        var waitSeconds: Int? = null
        var hitUserId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each arm reads the value after selectName has consumed the name.
                0 -> waitSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "waitSeconds", "waitSeconds", reader)
                1 -> hitUserId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hitUserId", "hitUserId", reader)
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // skipValue discards a nested object or array in full.
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"waitSeconds":5}, this throws for hitUserId.
        return RemotePornInfo(
            waitSeconds = waitSeconds ?: throw Util.missingProperty("waitSeconds", "waitSeconds",
                    reader),
            hitUserId = hitUserId ?: throw Util.missingProperty("hitUserId", "hitUserId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemotePornInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("waitSeconds")
        intAdapter.toJson(writer, value_.waitSeconds)
        writer.name("hitUserId")
        stringAdapter.toJson(writer, value_.hitUserId)
        writer.endObject()
    }

    /**
     * Capacity 36 = 21 + 14 + 1 characters.
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("RemotePornInfo").append(')') }
}
