/*
 * Reads and writes RandomStickResult as a JSON object with keys result and picUrl. fromJson
 * matches each key against a fixed options table, keeps the last value seen per key, skips unknown
 * keys, and only builds the result after the whole object is consumed. Both fields are required
 * and non-null. toJson always writes both keys in the same order.
 */
package com.netease.bae.message.impl.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RandomStickResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RandomStickResult>() {
    /**
     * Key order here fixes the indexes 0 and 1 used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "picUrl")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "result")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "picUrl")

    override fun fromJson(reader: JsonReader): RandomStickResult {
        var result: Int? = null
        var picUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options.
            when (reader.selectName(this.options)) {
                // An explicit JSON null fails at once instead of counting as absent.
                0 -> result = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
                        "result", reader)
                1 -> picUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("picUrl",
                        "picUrl", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its local null, so missingProperty is raised for it.
        return RandomStickResult(
                result = result ?: throw Util.missingProperty("result", "result", reader),
      picUrl = picUrl ?: throw Util.missingProperty("picUrl", "picUrl", reader)
        )
    }

    /**
     * A null value fails unless the adapter is wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: RandomStickResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        this.intAdapter.toJson(writer, value.result)
        writer.name("picUrl")
        this.stringAdapter.toJson(writer, value.picUrl)
        writer.endObject()
    }

    /**
     * 39 is only the initial builder capacity.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("RandomStickResult").append(')')
    }
}
