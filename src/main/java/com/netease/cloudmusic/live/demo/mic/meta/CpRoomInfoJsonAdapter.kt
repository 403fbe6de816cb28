/*
 * Reads and writes CpRoomInfo as a JSON object with the keys cpRoomInfo and position, passing each
 * value to a nested Moshi adapter. fromJson records in a bit mask which keys appeared. When both
 * appeared it calls the primary constructor. Otherwise it calls the reflective defaults
 * constructor, cached in constructorRef, so absent keys take the data class defaults. toJson
 * writes both keys in a fixed order.
 */
package com.netease.cloudmusic.live.demo.mic.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class CpRoomInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CpRoomInfo>() {
    /**
     * The order here sets what selectName returns: 0 means cpRoomInfo and 1 means position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("cpRoomInfo", "position"))
    private val nullableCpRoomInfoXAdapter: JsonAdapter<CpRoomInfoX?> = moshi.adapter(CpRoomInfoX::class.java, emptySet(), "cpRoomInfo")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "position")
    @Volatile
    private var constructorRef: Constructor<CpRoomInfo>? = null

    override fun fromJson(reader: JsonReader): CpRoomInfo? {
        var cpRoomInfo: CpRoomInfoX? = null
        var position: Int? = 0
        // Starts with all bits set. Bit 0 is cleared when cpRoomInfo is read and bit 1 when
        // position is read, even if the JSON value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cpRoomInfo = nullableCpRoomInfoXAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    position = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()

        // Every property was read, so the primary constructor can be used
        if (mask0 == 0xfffffffc.toInt()) {
            return CpRoomInfo(cpRoomInfo, position)
        }

        // This cache is volatile, so threads that race may each look up the constructor, but each
        // stores an equivalent one.
        var constructor = this.constructorRef
        if (constructor == null) {
            // Look up the constructor to use
            constructor = CpRoomInfo::class.java.getDeclaredConstructor(CpRoomInfoX::class.java, Int::class.javaObjectType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
        }
        // Set bits in the mask tell the defaults constructor which arguments to replace with their
        // declared defaults, so a missing position becomes 0.
        return constructor!!.newInstance(cpRoomInfo, position, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: CpRoomInfo?) {
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("cpRoomInfo")
        nullableCpRoomInfoXAdapter.toJson(writer, value?.cpRoomInfo)
        writer.name("position")
        nullableIntAdapter.toJson(writer, value?.position)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(32).append("GeneratedJsonAdapter(").append("CpRoomInfo").append(')').toString()
    }
}
