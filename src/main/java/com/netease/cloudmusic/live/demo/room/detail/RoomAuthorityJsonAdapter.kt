/*
 * Maps RoomAuthority to and from a JSON object with the three boolean flags collectRoomOwner,
 * roomAdmin and roomOwner. fromJson reads keys in any order into nullable locals so it can tell an
 * absent key from a read one, then applies only the read ones to a new RoomAuthority. toJson
 * writes all three flags every time.
 */
package com.netease.cloudmusic.live.demo.room.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RoomAuthorityJsonAdapter(moshi: Moshi) : JsonAdapter<RoomAuthority>() {
    private val options: JsonReader.Options = JsonReader.Options.of("collectRoomOwner", "roomAdmin",
            "roomOwner")

    /**
     * Built for the primitive boolean type and shared by all three flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
            emptySet(), "collectRoomOwner")

    override fun fromJson(reader: JsonReader): RoomAuthority {
        reader.beginObject()
        var collectRoomOwner: Boolean? = null
        var roomAdmin: Boolean? = null
        var roomOwner: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A present key must hold a boolean; a null result throws with the property name
                // instead of keeping the default.
                0 -> collectRoomOwner = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("collectRoomOwner",
            "collectRoomOwner", reader)
                1 -> roomAdmin = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomAdmin",
            "roomAdmin", reader)
                2 -> roomOwner = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomOwner",
            "roomOwner", reader)
            }
        }
        reader.endObject()
        return RoomAuthority().apply {
            // An absent flag keeps whatever value a fresh RoomAuthority starts with.
            this.collectRoomOwner = collectRoomOwner ?: this.collectRoomOwner
            this.roomAdmin = roomAdmin ?: this.roomAdmin
            this.roomOwner = roomOwner ?: this.roomOwner
        }
    }

    override fun toJson(writer: JsonWriter, value: RoomAuthority?) {
        // A null RoomAuthority cannot be written here; callers wanting JSON null must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("collectRoomOwner")
        this.booleanAdapter.toJson(writer, value.collectRoomOwner)
        writer.name("roomAdmin")
        this.booleanAdapter.toJson(writer, value.roomAdmin)
        writer.name("roomOwner")
        this.booleanAdapter.toJson(writer, value.roomOwner)
        writer.endObject()
    }

    override fun toString(): String {
        // 35 equals 21 prefix chars, 13 for RoomAuthority and 1 closing parenthesis.
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("RoomAuthority").append(')')
        }
    }
}
