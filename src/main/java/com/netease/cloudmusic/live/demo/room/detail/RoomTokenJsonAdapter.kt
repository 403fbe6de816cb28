/*
 * A Moshi adapter that converts RoomToken to and from a JSON object with rtcRoomNo,
 * rtcSupplierType and token. fromJson holds each recognised field in a local variable and skips
 * unknown ones. It then fills a new RoomToken, using empty strings and RTC_AGORA for missing keys.
 * toJson writes every field unconditionally, so a round trip turns absent keys into explicit
 * default values.
 */
package com.netease.cloudmusic.live.demo.room.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RoomTokenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RoomToken>() {

    /**
     * selectName returns an index into these names, so their order fixes the branch numbers in
     * fromJson; the names are kept in alphabetical order here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rtcRoomNo", "rtcSupplierType",
            "token")

    /**
     * One string adapter serves both rtcRoomNo and token.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "rtcRoomNo")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "rtcSupplierType")

    override fun fromJson(reader: JsonReader): RoomToken {
        var rtcRoomNo: String? = null
        var rtcSupplierType: Int? = null
        var token: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null value throws, while an absent key gets a default
                // value.
                0 -> rtcRoomNo = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("rtcRoomNo", "rtcRoomNo", reader)
                1 -> rtcSupplierType = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("rtcSupplierType", "rtcSupplierType", reader)
                2 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                        "token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"token":"t"} gives token "t", an empty rtcRoomNo and an rtcSupplierType of 1.
        return RoomToken().apply {
            this.rtcRoomNo = rtcRoomNo?:""
            this.rtcSupplierType = rtcSupplierType?:RoomToken.RTC_AGORA
            this.token = token?:""
        }
    }

    override fun toJson(writer: JsonWriter, value_: RoomToken?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rtcRoomNo")
        stringAdapter.toJson(writer, value_.rtcRoomNo)
        writer.name("rtcSupplierType")
        intAdapter.toJson(writer, value_.rtcSupplierType)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("RoomToken").append(')')
    }
}
