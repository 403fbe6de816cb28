/*
 * Converts RecommendLive to and from a JSON object holding one required number, "liveRoomNo", with
 * Moshi's streaming reader and writer and a Long adapter taken from the Moshi instance. Reading
 * matches each key against a prebuilt options table, skips unknown keys, and fails when the field
 * is null or absent. Writing emits only that field and rejects a null value.
 */
package com.netease.cloudmusic.live.demo.room.container.recommend.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecommendLiveJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendLive>() {

    private val options = JsonReader.Options.of("liveRoomNo")

    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "liveRoomNo")

    override fun toString(): String {
        return "GeneratedJsonAdapter(RecommendLive)"
    }

    override fun fromJson(reader: JsonReader): RecommendLive {
        var liveRoomNo: Long? = null

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            // selectName gives 0 for "liveRoomNo" and -1 for any other key; if the key repeats,
            // the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    liveRoomNo = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "liveRoomNo", "liveRoomNo", reader)
                }
            }
        }
        reader.endObject()

        // If the key never appeared, liveRoomNo is still null here, so missingProperty is thrown.
        return RecommendLive(liveRoomNo ?: throw Util.missingProperty("liveRoomNo", "liveRoomNo", reader))
    }

    override fun toJson(writer: JsonWriter, value: RecommendLive?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("liveRoomNo")
        longAdapter.toJson(writer, value.liveRoomNo)
        writer.endObject()
    }
}
