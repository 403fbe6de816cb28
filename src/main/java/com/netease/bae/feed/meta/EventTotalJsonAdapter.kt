/*
 * Reads and writes EventTotal as a JSON object with one required integer field, total, using
 * Moshi's streaming reader and writer.
 */
package com.netease.bae.feed.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventTotalJsonAdapter(moshi: Moshi) : JsonAdapter<EventTotal>() {

    private val options: JsonReader.Options = JsonReader.Options.of("total")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "total")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("EventTotal").append(')')
    }

    override fun fromJson(reader: JsonReader): EventTotal {
        reader.beginObject()

        var total: Int? = null
        while (reader.hasNext()) {
            // selectName returns 0 for total and -1 for any other key; other keys are skipped
            // along with their values, and a repeated total keeps the last value.
            when (reader.selectName(options)) {
                // A JSON null for total throws unexpectedNull and is not stored.
                0 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "total", "total",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the total key never appeared, missingProperty is thrown, so an empty object fails
        // rather than yielding zero.
        return EventTotal(
            total = total ?: throw Util.missingProperty("total", "total", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EventTotal?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.endObject()
    }
}
