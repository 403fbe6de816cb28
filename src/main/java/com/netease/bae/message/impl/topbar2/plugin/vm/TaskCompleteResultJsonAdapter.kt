/*
 * Reads and writes TaskCompleteResult as a JSON object with one boolean field, success. fromJson
 * scans every key, keeps success, skips all others, and fails if success is null or absent. toJson
 * writes that one field.
 */
package com.netease.bae.message.impl.topbar2.plugin.vm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaskCompleteResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TaskCompleteResult>() {

    /**
     * Index 0 in this table is what selectName returns for a "success" key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "success"
    )

    override fun toString(): String =
        buildString(capacity = 40) { append("GeneratedJsonAdapter(").append("TaskCompleteResult").append(')') }

    override fun fromJson(reader: JsonReader): TaskCompleteResult {
        reader.beginObject()
        var success: Boolean? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, which the second branch handles.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for success throws here rather than being stored.
                    success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "success",
                        "success",
                        reader
                    )
                }

                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in the reply
                    // don't break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If success never appeared, it is still null here, so parsing throws a missing-property
        // error.
        return TaskCompleteResult(
            success = success ?: throw Util.missingProperty("success", "success", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TaskCompleteResult?) {
        // A null value is rejected here.
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.endObject()
    }
}
