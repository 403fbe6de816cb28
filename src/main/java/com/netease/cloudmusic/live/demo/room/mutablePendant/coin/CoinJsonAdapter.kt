/*
 * Converts between JSON objects and Coin, including canAutoLoop, which the constructor does not
 * take. fromJson tracks the four constructor fields in bits 0 to 3 of mask0 and builds through the
 * direct or the cached defaults constructor. It then sets canAutoLoop on the result only when the
 * JSON held it. toJson writes all five names, so its output reads back with the same canAutoLoop.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant.coin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CoinJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Coin>() {
    /**
     * Case numbers in fromJson follow this order; canAutoLoop is index 4 and has no mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("statToday", "status", "restMills", "show","canAutoLoop"
        )


    private val nullableCoinBonusAdapter: JsonAdapter<CoinBonus?> =
            moshi.adapter(CoinBonus::class.java, emptySet(), "statToday")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "restMills")

    /**
     * Shared by show and canAutoLoop, both of which are read and written as non-null booleans.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "show")

    @Volatile
    private var constructorRef: Constructor<Coin>? = null

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Coin").append(')')
    }

    override fun fromJson(reader: JsonReader): Coin {
        var statToday: CoinBonus? = null
        var status: Int? = null
        // These starting values only fill argument slots; when a field is missing, its mask bit
        // stays set and the defaults constructor uses the declared default instead.
        var restMills: Long = 0
        var show: Boolean = false

        var mask0 = -1
        // Kept apart from mask0 because canAutoLoop is not a constructor parameter; null means the
        // name was absent.
        var canAutoLoop:Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    statToday = nullableCoinBonusAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // An explicit JSON null keeps status null rather than the default 0, since its
                    // bit is still cleared.
                    status = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null for restMills or show throws, while absent names fall back to
                    // their defaults.
                    restMills = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("restMills", "restMills", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    show= booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("show", "show", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    canAutoLoop = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("canAutoLoop",
                            "canAutoLoop", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()


        // Example: with all four names present, bits 0 to 3 are cleared and mask0 equals
        // 0xfffffff0; with show missing, it stays 0xfffffff8 and the reflective path runs.
        val result =  if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            Coin(
                    statToday = statToday,
                    status = status,
                    restMills = restMills,
                show = show
                    )
        } else {
            // Reflectively invoke the synthetic defaults constructor so that missing values take their defaults
            val localConstructor = constructorRef ?:
                    Coin::class.java.getDeclaredConstructor(CoinBonus::class.java, Int::class.javaObjectType,
                            Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { constructorRef = it }
            localConstructor.newInstance(statToday, status, restMills, show, mask0,  null)
        }
        // An absent canAutoLoop leaves the value Coin was built with, which is false.
        result.canAutoLoop = if (canAutoLoop == null) {
            result.canAutoLoop
        } else {
            canAutoLoop
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Coin?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statToday")
        nullableCoinBonusAdapter.toJson(writer, value_.statToday)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.name("restMills")
        longAdapter.toJson(writer, value_.restMills)
        writer.name("show")
        booleanAdapter.toJson(writer, value_.show)
        writer.name("canAutoLoop")
        booleanAdapter.toJson(writer, value_.canAutoLoop )
        writer.endObject()
    }
}
