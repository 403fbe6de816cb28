/*
 * Moshi adapter for RoomCoinBonusConfig. fromJson reads the single name key, skips any other keys,
 * and tracks in a bit mask whether name was present so the Kotlin default can apply when it is
 * absent. toJson always writes name.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant.coin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoomCoinBonusConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RoomCoinBonusConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "name")

    /**
     * Caches the reflective defaults constructor, which is looked up on first need; being volatile
     * lets other threads see it once it is set.
     */
    @Volatile
    private var constructorRef: Constructor<RoomCoinBonusConfig>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RoomCoinBonusConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): RoomCoinBonusConfig {
        var name: String? = null
        // All bits set means every parameter still takes its default, and reading name clears bit
        // 0.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null for name throws here instead of falling back to the
                    // default.
                    name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 and ~1 gives 0xfffffffe, so this holds only when name was read and can go straight to
        // the primary constructor.
        if (mask0 == 0xfffffffe.toInt()) {
            return RoomCoinBonusConfig(
                name = name as String
            )
        }
        @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<RoomCoinBonusConfig> =
                this.constructorRef ?:
                RoomCoinBonusConfig::class.java.getDeclaredConstructor(String::class.java,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Bit 0 still being set in mask0 tells the synthetic constructor to use the default empty
        // name. The trailing null fills its marker parameter.
        return localConstructor.newInstance(
                name,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: RoomCoinBonusConfig?) {
        // Null values are rejected, so callers must wrap this adapter with nullSafe to write them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
