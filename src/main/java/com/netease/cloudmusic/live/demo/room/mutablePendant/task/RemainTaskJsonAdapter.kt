/*
 * Converts RemainTask to and from a JSON object with the keys remainMills, credit and coin,
 * passing the numbers to Moshi's primitive long and int adapters. fromJson reads the keys in any
 * order into nullable locals and skips unknown keys. It builds the object only after the whole
 * JSON object has been read. toJson writes the three keys in a fixed order.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant.task

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemainTaskJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemainTask>() {
    /**
     * The index order here matches the when branches in fromJson: 0 is remainMills, 1 is credit
     * and 2 is coin.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("remainMills", "credit", "coin")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
            emptySet(), "remainMills")

    /**
     * Credit and coin share this one int adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "credit")

    override fun toString(): String {
        val sb = StringBuilder(32).apply { append("GeneratedJsonAdapter(").append("RemainTask").append(')') }
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): RemainTask {
        var remainMills: Long? = null
        var credit: Int? = null
        var coin: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once. An absent key leaves the local null until
                // the missing-property checks below.
                0 -> remainMills = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remainMills", "remainMills", reader)
                1 -> credit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("credit", "credit", reader)
                2 -> coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin", "coin", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field must have appeared. For example, {"credit":1,"coin":2} throws for
        // remainMills. If a key is repeated, its last value wins.
        return RemainTask(
                remainMills = remainMills ?: throw Util.missingProperty("remainMills", "remainMills", reader),
                credit = credit ?: throw Util.missingProperty("credit", "credit", reader),
                coin = coin ?: throw Util.missingProperty("coin", "coin", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemainTask?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("remainMills")
        longAdapter.toJson(writer, value_.remainMills)
        writer.name("credit")
        intAdapter.toJson(writer, value_.credit)
        writer.name("coin")
        intAdapter.toJson(writer, value_.coin)
        writer.endObject()
    }
}
