/*
 * Converts RoomRelation to and from JSON through Moshi. admin must not be null, while gameLobby,
 * subedAnchor, roomUserStatus and rtcToken accept JSON null. For each nullable field, a Set flag
 * records whether its key appeared, so fromJson can tell an explicit null from a missing key. The
 * object comes from the no-argument constructor and is then overwritten field by field.
 */
package com.netease.cloudmusic.live.demo.room.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RoomRelationJsonAdapter(moshi:Moshi) : JsonAdapter<RoomRelation>() {

    /**
     * selectName indices follow this order and must match the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("admin",
            "gameLobby",
            "roomUserStatus",
            "rtcToken",
            "subedAnchor")

    private val booleanAdapter:JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "admin")
    /**
     * The boxed Boolean type lets this adapter return null; gameLobby and subedAnchor both use it.
     */
    private val nullableBooleanAdapter:JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "gameLobby")
    /**
     * Whatever these adapters return, null included, is stored as is once the key is present.
     */
    private val nullableRoomAuthorityAdapter:JsonAdapter<RoomAuthority?> = moshi.adapter(RoomAuthority::class.java, emptySet(), "roomUserStatus")
    private val nullableRoomTokenAdapter:JsonAdapter<RoomToken?> = moshi.adapter(RoomToken::class.java, emptySet(), "rtcToken")

    override fun fromJson(reader:JsonReader):RoomRelation {

        var admin1:Boolean? = null
        var gameLobby1:Boolean? = null
        var roomUserStatus1:RoomAuthority? = null
        var rtcToken1:RoomToken? = null
        var subedAnchor1:Boolean? = null
        // Nullable properties are only applied when they were present in the JSON
        var gameLobby1Set = false
        var roomUserStatus1Set = false
        var rtcToken1Set = false
        var subedAnchor1Set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null here throws, but unlike liveRoomNo in RoomInfo there is no
                    // missing-key check: when admin is absent, the object's own value is kept.
                    admin1 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("admin", "admin", reader)

                }
                1 -> {
                    // A JSON null is stored and the flag is still set, so the null overwrites
                    // RoomRelation's initial value.
                    gameLobby1 = nullableBooleanAdapter.fromJson(reader)
                    gameLobby1Set = true
                }
                2 -> {
                    roomUserStatus1 = nullableRoomAuthorityAdapter.fromJson(reader)
                    roomUserStatus1Set = true
                }
                3 -> {
                    rtcToken1 = nullableRoomTokenAdapter.fromJson(reader)
                    rtcToken1Set = true
                }
                4 -> {
                    subedAnchor1 = nullableBooleanAdapter.fromJson(reader)
                    subedAnchor1Set = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"gameLobby":null} sets gameLobby to null, while {} leaves every field at
        // RoomRelation's initial values.
        return RoomRelation().also {
            it.admin = admin1 ?: it.admin
            if (gameLobby1Set) {
                it.gameLobby = gameLobby1
            }
            if (roomUserStatus1Set) {
                it.roomUserStatus = roomUserStatus1
            }
            if (rtcToken1Set) {
                it.rtcToken = rtcToken1
            }
            if (subedAnchor1Set) {
                it.subedAnchor = subedAnchor1
            }
        }
    }

    override fun toJson(writer:JsonWriter, value_:RoomRelation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("admin")
        booleanAdapter.toJson(writer, value_.admin)
        writer.name("gameLobby")
        // Nullable fields are passed to their adapters even when null; whether a null pair appears
        // in the output depends on the writer's serializeNulls setting.
        nullableBooleanAdapter.toJson(writer, value_.gameLobby)
        writer.name("roomUserStatus")
        nullableRoomAuthorityAdapter.toJson(writer, value_.roomUserStatus)
        writer.name("rtcToken")
        nullableRoomTokenAdapter.toJson(writer, value_.rtcToken)
        writer.name("subedAnchor")
        nullableBooleanAdapter.toJson(writer, value_.subedAnchor)
        writer.endObject()
    }


    override fun toString():String {
        return StringBuilder(34).append("GeneratedJsonAdapter(").append("RoomRelation").append(')').toString()
    }
}
