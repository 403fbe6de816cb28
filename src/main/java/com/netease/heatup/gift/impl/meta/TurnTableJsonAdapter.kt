/*
 * Reads and writes a TurnTable as a flat JSON object through Moshi's streaming reader and writer.
 * fromJson matches each key by its position in the options list, decodes it with one of three
 * shared value adapters, and builds the TurnTable only after the whole object is read, so a null
 * or missing field throws instead of giving a partly filled result. toJson writes the same six
 * keys in a fixed order, using "turntableId" for the id property so output can be read back by
 * fromJson.
 */
package com.netease.heatup.gift.impl.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TurnTableJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TurnTable>() {
    /**
     * selectName returns the index of a key in this list, so the order must match the branches in
     * fromJson; the sixth key, "turntableId", fills the Kotlin property id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("needTurntable",
            "bestGiftName", "turntableName", "turntableUrl", "lotteryPageUrl", "turntableId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "needTurntable")

    /**
     * One string adapter serves all four string fields; the label passed here does not change how
     * they are decoded.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "bestGiftName")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "id")

    /**
     * Each local starts null and is set only when its key appears; if a key repeats, the last
     * value wins.
     */
    public override fun fromJson(reader: JsonReader): TurnTable {
        var needTurntable: Boolean? = null
        var bestGiftName: String? = null
        var turntableName: String? = null
        var turntableUrl: String? = null
        var lotteryPageUrl: String? = null
        var id: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> needTurntable = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("needTurntable", "needTurntable", reader)
                1 -> bestGiftName = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("bestGiftName", "bestGiftName", reader)
                2 -> turntableName = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("turntableName", "turntableName", reader)
                3 -> turntableUrl = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("turntableUrl", "turntableUrl", reader)
                4 -> lotteryPageUrl = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("lotteryPageUrl", "lotteryPageUrl", reader)
                // The JSON key is "turntableId" while the property is id, so the error names both.
                5 -> id = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "turntableId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader on the next key,
                    // e.g. {"extra":[1,2],"turntableId":5} still reads 5.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs only after endObject, so a key absent from the whole object throws missingProperty
        // here rather than during the loop.
        return TurnTable(
                needTurntable = needTurntable ?:
                        throw Util.missingProperty("needTurntable", "needTurntable", reader),
                bestGiftName = bestGiftName ?:
                        throw Util.missingProperty("bestGiftName", "bestGiftName", reader),
                turntableName = turntableName ?:
                        throw Util.missingProperty("turntableName", "turntableName", reader),
                turntableUrl = turntableUrl ?:
                        throw Util.missingProperty("turntableUrl", "turntableUrl", reader),
                lotteryPageUrl = lotteryPageUrl ?:
                        throw Util.missingProperty("lotteryPageUrl", "lotteryPageUrl", reader),
                id = id ?: throw Util.missingProperty("id", "turntableId", reader)
        )
    }

    /**
     * A null value throws; callers that need to write null must use the nullSafe wrapper.
     */
    public override fun toJson(writer: JsonWriter, value_: TurnTable?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("needTurntable")
        booleanAdapter.toJson(writer, value_.needTurntable)
        writer.name("bestGiftName")
        stringAdapter.toJson(writer, value_.bestGiftName)
        writer.name("turntableName")
        stringAdapter.toJson(writer, value_.turntableName)
        writer.name("turntableUrl")
        stringAdapter.toJson(writer, value_.turntableUrl)
        writer.name("lotteryPageUrl")
        stringAdapter.toJson(writer, value_.lotteryPageUrl)
        writer.name("turntableId")
        longAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    /**
     * 31 is the exact length of "GeneratedJsonAdapter(TurnTable)": 21 for the prefix, 9 for the
     * name and 1 for the bracket.
     */
    public override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("TurnTable").append(')')
    }
}
