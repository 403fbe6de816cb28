/*
 * Moshi adapter that reads and writes RecordDay as a JSON object with two long fields, start and
 * end, and a boolean field, showed. Reading walks the object once, matching each name against a
 * fixed options table and keeping the last value seen for each field. A JSON null on any field, or
 * a field that never appears, throws instead of using a default. Writing always emits all three
 * fields in the order start, end, showed.
 */
package com.netease.bae.message.impl.input

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecordDayJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecordDay>() {
    /**
     * The order here fixes the indexes selectName returns: 0 is start, 1 is end, 2 is showed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start",
            "end", "showed")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "start")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "showed")

    override fun fromJson(reader: JsonReader): RecordDay {
        var start: Long? = null
        var end: Long? = null
        var showed: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A duplicate name overwrites the earlier value, so {"start":1,"start":5} leaves start
            // as 5.
            when (reader.selectName(options)) {
                0 -> start = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start",
                        reader)
                1 -> end = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
                2 -> showed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showed",
                        "showed", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader in step; for
                    // {"start":1,"end":2,"showed":true,"x":{}}, the x entry is passed over whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked only after the whole object is read, so {"start":1,"end":2} parses fully and
        // then throws missingProperty for showed.
        return RecordDay(
            start = start ?: throw Util.missingProperty("start", "start", reader),
            end = end ?: throw Util.missingProperty("end", "end", reader),
            showed = showed ?: throw Util.missingProperty("showed", "showed", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RecordDay?) {
        // Null values are rejected rather than written as JSON null; a nullable field needs this
        // adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        longAdapter.toJson(writer, value.start)
        writer.name("end")
        longAdapter.toJson(writer, value.end)
        writer.name("showed")
        booleanAdapter.toJson(writer, value.showed)
        writer.endObject()
    }

    /**
     * 31 is the exact length of the result: 21 characters for the prefix, 9 for RecordDay and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("RecordDay").append(')')
    }
}
