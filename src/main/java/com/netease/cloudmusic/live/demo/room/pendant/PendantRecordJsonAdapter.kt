/*
 * Converts between PendantRecord and a JSON object whose only known key is records. The list
 * itself is delegated to a Moshi adapter for List<Pendant>, which uses whatever adapter Moshi
 * resolves for each Pendant element.
 */
package com.netease.cloudmusic.live.demo.room.pendant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PendantRecordJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PendantRecord>() {

    private val options: JsonReader.Options = JsonReader.Options.of("records")

    private val listOfPendantAdapter: JsonAdapter<List<Pendant>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Pendant::class.java),
            emptySet(), "records")

    override fun fromJson(reader: JsonReader): PendantRecord {
        var records: List<Pendant>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for records throws, while an empty array is accepted and yields
                // an empty list.
                0 -> records = listOfPendantAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("records", "records", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing records key throws only after the object has been fully read, so any unknown
        // keys are still consumed first.
        return PendantRecord(
                records = records ?: throw Util.missingProperty("records", "records", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PendantRecord?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("records")
        listOfPendantAdapter.toJson(writer, value_.records)
        writer.endObject()
    }

    /**
     * The capacity 35 is the exact length of the result: 21 for the prefix, 13 for "PendantRecord"
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PendantRecord").append(')')
    }
}
