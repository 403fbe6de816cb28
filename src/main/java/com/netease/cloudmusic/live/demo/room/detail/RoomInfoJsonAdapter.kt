/*
 * Converts RoomInfo to and from JSON through Moshi. fromJson reads each known key into its own
 * nullable local, matching names through the options table. It then builds RoomInfo from
 * liveRoomNo and copies over only the fields that appeared, so absent keys keep the class
 * defaults. toJson writes all twelve listed fields in a fixed order. The three primitive adapters
 * are looked up once from the Moshi instance in the constructor and reused on every call.
 */
package com.netease.cloudmusic.live.demo.room.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RoomInfoJsonAdapter(moshi:Moshi) : JsonAdapter<RoomInfo>() {

    /**
     * selectName returns a name's index in this list, so this order must match the when branches
     * in fromJson: 0 is liveRoomNo and 11 is status. A new key needs both an entry here and a
     * branch with the matching index.
     */
    private val options = JsonReader.Options.of("liveRoomNo",
            "chatRoomId",
            "icon",
            "id",
            "lockType",
            "modeType",
            "onPosType",
            "roomType",
            "rtcRoomNo",
            "slogan",
            "specialLiveRoomNo",
            "status")

    /**
     * The same Long adapter serves liveRoomNo, id and specialLiveRoomNo, and the string and int
     * adapters below are shared the same way.
     */
    private val longAdapter:JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "liveRoomNo")
    private val stringAdapter:JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "chatRoomId")
    private val intAdapter:JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "lockType")

    override fun fromJson(reader:JsonReader):RoomInfo {

        // Each local stays null until its key is read, which is how the code later tells a missing
        // key from a present one.
        var liveRoomNo1:Long? = null
        var chatRoomId1:String? = null
        var icon1:String? = null
        var id1:Long? = null
        var lockType1:Int? = null
        var modeType1:Int? = null
        var onPosType1:Int? = null
        var roomType1:Int? = null
        var rtcRoomNo1:String? = null
        var slogan1:String? = null
        var specialLiveRoomNo1:Long? = null
        var status1:Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a non-null field throws a JsonDataException naming
                    // the field instead of falling back to the default; every branch below applies
                    // the same rule.
                    liveRoomNo1 = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liveRoomNo", "liveRoomNo", reader)

                }
                1 -> {
                    chatRoomId1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatRoomId", "chatRoomId", reader)

                }
                2 -> {
                    icon1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)

                }
                3 -> {
                    id1 = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                }
                4 -> {
                    lockType1 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lockType", "lockType", reader)

                }
                5 -> {
                    modeType1 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modeType", "modeType", reader)

                }
                6 -> {
                    onPosType1 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onPosType", "onPosType", reader)

                }
                7 -> {
                    roomType1 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomType", "roomType", reader)

                }
                8 -> {
                    rtcRoomNo1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rtcRoomNo", "rtcRoomNo", reader)

                }
                9 -> {
                    slogan1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slogan", "slogan", reader)

                }
                10 -> {
                    specialLiveRoomNo1 = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("specialLiveRoomNo", "specialLiveRoomNo", reader)

                }
                11 -> {
                    status1 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)

                }
                -1 -> {
                    // Index -1 means the name is not in options, createUserId for example; both
                    // name and value must be skipped so the reader stays positioned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // liveRoomNo is the only key whose absence throws. For example, {"slogan":"hi"} fails
        // here, while {"liveRoomNo":5} yields a room with roomType 20 and onPosType 2 taken from
        // the defaults.
        return RoomInfo(liveRoomNo = liveRoomNo1 ?: throw Util.missingProperty("liveRoomNo", "liveRoomNo", reader)

        ).also {
            // Each elvis keeps the constructor default when the key was absent; if a key appears
            // twice in the JSON, the last value read wins.
            it.chatRoomId = chatRoomId1 ?: it.chatRoomId
            it.icon = icon1 ?: it.icon
            it.id = id1 ?: it.id
            it.lockType = lockType1 ?: it.lockType
            it.modeType = modeType1 ?: it.modeType
            it.onPosType = onPosType1 ?: it.onPosType
            it.roomType = roomType1 ?: it.roomType
            it.rtcRoomNo = rtcRoomNo1 ?: it.rtcRoomNo
            it.slogan = slogan1 ?: it.slogan
            it.specialLiveRoomNo = specialLiveRoomNo1 ?: it.specialLiveRoomNo
            it.status = status1 ?: it.status
        }
    }

    /**
     * Null input throws here, so a caller that needs null support must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer:JsonWriter, value_:RoomInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Defaults are written too, so feeding this output back through fromJson restores these
        // twelve fields; createUserId is neither written nor read.
        writer.beginObject()
        writer.name("liveRoomNo")
        longAdapter.toJson(writer, value_.liveRoomNo)
        writer.name("chatRoomId")
        stringAdapter.toJson(writer, value_.chatRoomId)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("lockType")
        intAdapter.toJson(writer, value_.lockType)
        writer.name("modeType")
        intAdapter.toJson(writer, value_.modeType)
        writer.name("onPosType")
        intAdapter.toJson(writer, value_.onPosType)
        writer.name("roomType")
        intAdapter.toJson(writer, value_.roomType)
        writer.name("rtcRoomNo")
        stringAdapter.toJson(writer, value_.rtcRoomNo)
        writer.name("slogan")
        stringAdapter.toJson(writer, value_.slogan)
        writer.name("specialLiveRoomNo")
        longAdapter.toJson(writer, value_.specialLiveRoomNo)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.endObject()
    }


    override fun toString():String {
        // 30 is only the builder's starting capacity; the result reads
        // GeneratedJsonAdapter(RoomInfo).
        return StringBuilder(30).append("GeneratedJsonAdapter(").append("RoomInfo").append(')').toString()
    }
}
