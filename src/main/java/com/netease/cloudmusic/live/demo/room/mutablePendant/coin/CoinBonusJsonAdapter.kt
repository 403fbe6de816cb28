/*
 * Converts between JSON objects and CoinBonus. fromJson accepts names in any order and skips
 * unknown ones. It marks each field it reads by clearing a bit in mask0, then calls the
 * constructor directly when both fields arrived and the cached defaults constructor otherwise.
 * toJson always writes both names.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant.coin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CoinBonusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoinBonus>() {
    /**
     * Index order here fixes the case numbers in fromJson: 0 is bonusCoinNum, 1 is levelInfo.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bonusCoinNum", "levelInfo")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "bonusCoinNum")

    private val nullableRoomCoinBonusConfigAdapter: JsonAdapter<RoomCoinBonusConfig?> =
            moshi.adapter(RoomCoinBonusConfig::class.java, emptySet(), "levelInfo")

    /**
     * Cached after the first lookup; a race between threads only repeats that lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CoinBonus>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("CoinBonus").append(')')
    }

    override fun fromJson(reader: JsonReader): CoinBonus {
        var bonusCoinNum: String? = null
        var levelInfo: RoomCoinBonusConfig? = null
        // Starts with every bit set; reading bonusCoinNum clears bit 0 and reading levelInfo
        // clears bit 1, so a cleared bit marks a value that was present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for bonusCoinNum throws here instead of falling back
                    // to its default.
                    bonusCoinNum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bonusCoinNum",
                            "bonusCoinNum", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    levelInfo = nullableRoomCoinBonusConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: when both names are present, bits 0 and 1 are cleared, leaving 0xfffffffc; when
        // only levelInfo arrives, the mask stays 0xfffffffd and the reflective path is taken.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            CoinBonus(
                    bonusCoinNum = bonusCoinNum as String,
                    levelInfo = levelInfo)
        } else {
            // Reflectively invoke the synthetic defaults constructor so that missing values take their defaults
            val localConstructor = constructorRef ?:
                    CoinBonus::class.java.getDeclaredConstructor(String::class.java,
                            RoomCoinBonusConfig::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { constructorRef = it }
            // The mask tells the constructor which arguments to replace with their defaults; the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(bonusCoinNum, levelInfo, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CoinBonus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bonusCoinNum")
        stringAdapter.toJson(writer, value_.bonusCoinNum)
        writer.name("levelInfo")
        nullableRoomCoinBonusConfigAdapter.toJson(writer, value_.levelInfo)
        writer.endObject()
    }
}
