/*
 * Converts RoomInfo to and from a seven-key JSON object, sharing one adapter across the three Long
 * fields and one across the four String fields. toJson writes every key in a fixed order. fromJson
 * accepts keys in any order and records in a bitmask which ones appeared. It then calls the
 * constructor with all seven values when every key was seen. Otherwise it calls the reflective
 * defaults constructor, so missing fields keep their declared defaults.
 */
package com.netease.cloudmusic.live.demo.mic.pk.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoomInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RoomInfo>() {

    /**
     * The index order here must match the cases in fromJson and the mask bit positions: initHealth
     * is index 0 and bit 0, and roomName is index 6 and bit 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "initHealth", "liveRoomNo", "restHealth", "nationFlagUrl",
        "regionCode", "roomIcon", "roomName"
    )

    /**
     * Caches the defaults constructor after its first lookup; volatile so other threads see the
     * stored reference, though simultaneous first calls may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RoomInfo>? = null

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(), "initHealth"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "nationFlagUrl"
    )

    override fun toString(): String = "GeneratedJsonAdapter(RoomInfo)"

    override fun toJson(writer: JsonWriter, value: RoomInfo?) {
        // A null RoomInfo is rejected here instead of being written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("initHealth")
        nullableLongAdapter.toJson(writer, value.initHealth)
        writer.name("liveRoomNo")
        nullableLongAdapter.toJson(writer, value.liveRoomNo)
        writer.name("restHealth")
        nullableLongAdapter.toJson(writer, value.restHealth)
        writer.name("nationFlagUrl")
        nullableStringAdapter.toJson(writer, value.nationFlagUrl)
        writer.name("regionCode")
        nullableStringAdapter.toJson(writer, value.regionCode)
        writer.name("roomIcon")
        nullableStringAdapter.toJson(writer, value.roomIcon)
        writer.name("roomName")
        nullableStringAdapter.toJson(writer, value.roomName)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): RoomInfo {
        reader.beginObject()
        var initHealth: Long? = null
        var liveRoomNo: Long? = null
        var restHealth: Long? = null
        var nationFlagUrl: String? = null
        var regionCode: String? = null
        var roomIcon: String? = null
        var roomName: String? = null
        // Starts with every bit set; each key read clears its bit, so a bit still set later means
        // "use the default". An explicit JSON null also clears the bit, so null replaces the 0 or
        // empty default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so the reader is
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    initHealth = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    liveRoomNo = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    restHealth = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    nationFlagUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    regionCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    roomIcon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    roomName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()

        // All seven properties present: no defaults needed
        return if (mask0 == 0xffffff80.toInt()) {
            RoomInfo(
                initHealth = initHealth,
                liveRoomNo = liveRoomNo,
                restHealth = restHealth,
                nationFlagUrl = nationFlagUrl,
                regionCode = regionCode,
                roomIcon = roomIcon,
                roomName = roomName
            )
        } else {
            // Example: JSON with only liveRoomNo and roomName clears bits 1 and 6, giving mask0
            // 0xffffffbd, so the other five fields take their defaults. The trailing Integer and
            // marker parameters are the mask and the Kotlin defaults-constructor marker.
            val localConstructor: Constructor<RoomInfo> = constructorRef ?: RoomInfo::class.java.getDeclaredConstructor(
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // mask0 tells the constructor which arguments to replace with defaults; the marker
            // slot gets null.
            localConstructor.
            newInstance(
                initHealth,
                liveRoomNo,
                restHealth,
                nationFlagUrl,
                regionCode,
                roomIcon,
                roomName,
                mask0,
                null
            )
        }
    }
}
