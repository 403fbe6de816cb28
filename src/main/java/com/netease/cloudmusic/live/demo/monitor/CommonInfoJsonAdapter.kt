/*
 * Converts CommonInfo to and from a JSON object through Moshi's streaming reader and writer.
 * fromJson starts each field at its default, fills the fields as their keys arrive in any order,
 * and builds the object once the reader leaves it. toJson writes the same five keys in the order
 * of options and rejects a null value.
 */
package com.netease.cloudmusic.live.demo.monitor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Writes and reads all five fields of CommonInfo; a missing key reads as empty or zero.
 */
class CommonInfoJsonAdapter(
    @Suppress("UNUSED_PARAMETER") moshi: Moshi
) : JsonAdapter<CommonInfo>() {

    /**
     * Each name's index is the branch it selects in fromJson, so reordering the names needs the
     * same change there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("liveId", "type", "sessionId",
            "creatorUserId", "startTime")

    override fun fromJson(reader: JsonReader): CommonInfo {
        var liveId = ""
        var type = 0
        var sessionId = 0L
        var creatorUserId = ""
        var startTime = 0L
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> liveId = reader.nextString()
                1 -> type = reader.nextInt()
                2 -> sessionId = reader.nextLong()
                3 -> creatorUserId = reader.nextString()
                4 -> startTime = reader.nextLong()
                -1 -> {
                    // An unknown key is passed over, name and value, so the loop resumes at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value.
        return CommonInfo(liveId, type, sessionId, creatorUserId, startTime)
    }

    override fun toJson(writer: JsonWriter, value_: CommonInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("liveId").value(value_.liveId)
        writer.name("type").value(value_.type.toLong())
        writer.name("sessionId").value(value_.sessionId)
        writer.name("creatorUserId").value(value_.creatorUserId)
        writer.name("startTime").value(value_.startTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommonInfo)"
}
