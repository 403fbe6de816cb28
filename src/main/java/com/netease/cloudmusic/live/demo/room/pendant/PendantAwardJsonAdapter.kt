/*
 * Turns a JSON object into a PendantAward and back by hand with Moshi's streaming reader and
 * writer. fromJson matches each key against the options table, parses its value with one of three
 * primitive adapters into a nullable local, and builds the PendantAward only after the object
 * closes, throwing if any of the seven keys was absent. toJson writes the same seven keys in a
 * fixed order. The adapter keeps no state between calls besides these immutable lookups.
 */
package com.netease.cloudmusic.live.demo.room.pendant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PendantAwardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PendantAward>() {

    /**
     * selectName returns a key's position in this list, 0 for start up to 6 for duration, so
     * reordering or inserting names must be matched in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "start", "superWheels", "toStart", "countdownWheels", "totalWorth",
        "wheelWorth", "duration"
    )

    /**
     * One Boolean adapter serves both start and toStart, as the Int adapter serves both wheel
     * counts and the Long adapter all three long fields; the trailing name is only the first field
     * that uses it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "start")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "superWheels")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "totalWorth")

    /**
     * A key given twice keeps its last value; a key given as JSON null fails at once, while a
     * missing key fails only after the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): PendantAward {
        var start: Boolean? = null
        var superWheels: Int? = null
        var toStart: Boolean? = null
        var countdownWheels: Int? = null
        var totalWorth: Long? = null
        var wheelWorth: Long? = null
        var duration: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    start = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "start",
                        "start",
                        reader
                    )
                }
                1 -> {
                    superWheels = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "superWheels",
                        "superWheels",
                        reader
                    )
                }
                2 -> {
                    toStart = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "toStart",
                        "toStart",
                        reader
                    )
                }
                3 -> {
                    countdownWheels = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "countdownWheels",
                        "countdownWheels",
                        reader
                    )
                }
                4 -> {
                    totalWorth = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalWorth",
                        "totalWorth",
                        reader
                    )
                }
                5 -> {
                    wheelWorth = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "wheelWorth",
                        "wheelWorth",
                        reader
                    )
                }
                6 -> {
                    duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "duration",
                        "duration",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, nested objects and arrays included, so
                    // extra keys from the server do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object holding every key but duration leaves duration null here, and
        // missingProperty raises a JsonDataException naming it.
        return PendantAward(
            start = start ?: throw Util.missingProperty("start", "start", reader),
            superWheels = superWheels ?: throw Util.missingProperty(
                "superWheels",
                "superWheels",
                reader
            ),
            toStart = toStart ?: throw Util.missingProperty("toStart", "toStart", reader),
            countdownWheels = countdownWheels ?: throw Util.missingProperty(
                "countdownWheels",
                "countdownWheels",
                reader
            ),
            totalWorth = totalWorth ?: throw Util.missingProperty(
                "totalWorth",
                "totalWorth",
                reader
            ),
            wheelWorth = wheelWorth ?: throw Util.missingProperty(
                "wheelWorth",
                "wheelWorth",
                reader
            ),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PendantAward?) {
        // A null PendantAward is refused; wrapping this adapter with nullSafe() lets the caller
        // write JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("start")
            booleanAdapter.toJson(this, value.start)
            name("superWheels")
            intAdapter.toJson(this, value.superWheels)
            name("toStart")
            booleanAdapter.toJson(this, value.toStart)
            name("countdownWheels")
            intAdapter.toJson(this, value.countdownWheels)
            name("totalWorth")
            longAdapter.toJson(this, value.totalWorth)
            name("wheelWorth")
            longAdapter.toJson(this, value.wheelWorth)
            name("duration")
            longAdapter.toJson(this, value.duration)
            endObject()
        }
    }

    override fun toString(): String {
        // Replacing the name with itself changes nothing, so this always returns the same fixed
        // text.
        return "GeneratedJsonAdapter(PendantAward)".replace("PendantAward", "PendantAward")
    }
}
