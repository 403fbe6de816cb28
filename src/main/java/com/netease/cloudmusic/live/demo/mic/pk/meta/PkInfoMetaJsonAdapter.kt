/*
 * Converts PkInfoMeta to and from JSON by hand-coded Moshi calls. fromJson reads the object key by
 * key and hands each value to one of three shared adapters (nullable Long, Int or RoomInfo). Each
 * key it reads clears one bit of a mask. After the object closes, it calls the primary constructor
 * if all nine keys were seen. Otherwise it calls Kotlin's defaults constructor, which is looked up
 * by reflection and cached in a volatile field shared across calls. toJson always writes all nine
 * keys in a fixed order.
 */
package com.netease.cloudmusic.live.demo.mic.pk.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PkInfoMetaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PkInfoMeta>() {

    /**
     * Option index 0..8 must match the when branches and mask bits in fromJson, so reordering
     * these names means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pkId", "myRoom", "targetRoom", "status", "endTimestamp", "winner", "result", "serverTimestamp",
        "subStatus"
    )

    /**
     * One instance serves all four Long fields; the name argument does not tie it to pkId.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(),
        "pkId"
    )

    private val nullableRoomInfoAdapter: JsonAdapter<RoomInfo?> =
        moshi.adapter(RoomInfo::class.java, emptySet(), "myRoom")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

    /**
     * Volatile makes a constructor cached on one thread visible to others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PkInfoMeta>? = null

    override fun toString(): String {
        val sb = StringBuilder(32)
        sb.append("GeneratedJsonAdapter(").append("PkInfoMeta").append(')')
        return sb.toString()
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): PkInfoMeta {
        var pkId: Long? = null
        var myRoom: RoomInfo? = null
        var targetRoom: RoomInfo? = null
        var status: Int? = null
        var endTimestamp: Long? = null
        var winner: Long? = null
        var result: Int? = null
        var serverTimestamp: Long? = null
        var subStatus: Int? = null

        // All 32 bits start set, and reading option i clears bit i. For example, JSON with only
        // pkId and status leaves -1 & ~0x1 & ~0x8 = 0xfffffff6.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options, so both the name and the value are
            // skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    pkId = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    myRoom = nullableRoomInfoAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    targetRoom = nullableRoomInfoAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    endTimestamp = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    winner = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    result = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    serverTimestamp = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    subStatus = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }

                else -> {
                }
            }
        }
        reader.endObject()

        // 0xfffffe00 means the low nine bits are all cleared, so every key was present and no
        // default is needed. A key sent as explicit null yields null here, not the 0 default.
        if (mask == 0xfffffe00.toInt()) {
            return PkInfoMeta(
                pkId = pkId,
                myRoom = myRoom,
                targetRoom = targetRoom,
                status = status,
                endTimestamp = endTimestamp,
                winner = winner,
                result = result,
                serverTimestamp = serverTimestamp,
                subStatus = subStatus
            )
        } else {
            // The synthetic constructor takes the nine fields, then an Int mask where set bits
            // request defaults, then a marker parameter.
            val localConstructor: Constructor<PkInfoMeta> = this.constructorRef ?:
            PkInfoMeta::class.java.getDeclaredConstructor(
                Long::class.javaObjectType, RoomInfo::class.java, RoomInfo::class.java, Int::class.javaObjectType,
                Long::class.javaObjectType, Long::class.javaObjectType, Int::class.javaObjectType, Long::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            // The trailing null fills the marker slot. In the 0xfffffff6 example, pkId and status
            // keep their parsed values and the other seven fields get their defaults.
            return localConstructor.newInstance(
                pkId, myRoom, targetRoom, status, endTimestamp, winner, result, serverTimestamp,
                subStatus,
                mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PkInfoMeta?) {
        // A null top-level value is rejected; callers must wrap the adapter with nullSafe() to
        // allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("pkId")
        nullableLongAdapter.toJson(writer, value.pkId)

        writer.name("myRoom")
        nullableRoomInfoAdapter.toJson(writer, value.myRoom)

        writer.name("targetRoom")
        nullableRoomInfoAdapter.toJson(writer, value.targetRoom)

        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)

        writer.name("endTimestamp")
        nullableLongAdapter.toJson(writer, value.endTimestamp)

        writer.name("winner")
        nullableLongAdapter.toJson(writer, value.winner)

        writer.name("result")
        nullableIntAdapter.toJson(writer, value.result)

        writer.name("serverTimestamp")
        nullableLongAdapter.toJson(writer, value.serverTimestamp)

        writer.name("subStatus")
        nullableIntAdapter.toJson(writer, value.subStatus)
        writer.endObject()
    }
}
