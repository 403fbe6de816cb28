/*
 * Moshi adapter between Army and JSON. fromJson reads the four known keys with nullable adapters
 * and skips unknown ones. It records in a bit mask which keys were present, so missing keys can
 * take the constructor defaults. toJson writes all four keys, including null values. The
 * reflective constructor for partial input is looked up once and cached.
 */
package com.netease.cloudmusic.live.demo.mic.pk.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ArmyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Army>() {
    /**
     * Index order here matches the branches 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("armyCode", "armyId", "num", "str")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "armyCode")

    /**
     * Shared by armyId and str.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "armyId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "num")

    /**
     * Volatile makes a cached constructor visible across threads; racing threads may each look it
     * up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<Army>? = null

    override fun fromJson(reader: JsonReader): Army {
        var armyCode: String? = null
        var armyId: Long? = null
        var num: Int? = null
        var str: Long? = null
        // Starts with all bits set; each key found clears its own low bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    armyCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    armyId = nullableLongAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    num = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    str = nullableLongAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // -16 means all four low bits are cleared, so every key was present. With only armyCode
        // and num present, the mask is -6 and the default path is taken.
        return if (mask == -16) {
            Army(armyCode, armyId, num, str)
        } else {
            // A set bit in the mask makes Kotlin's default-argument constructor use the default
            // for that field. So an absent armyId becomes 0L, while an explicit JSON null stays
            // null.
            val localConstructor = this.constructorRef ?:
                    Army::class.java.getDeclaredConstructor(String::class.java, Long::class.javaObjectType,
                    Int::class.javaObjectType, Long::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            localConstructor.newInstance(armyCode, armyId, num, str, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Army?) {
        // A null value is rejected here; nullSafe() is how nulls get written.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("armyCode")
        nullableStringAdapter.toJson(writer, value_.armyCode)
        writer.name("armyId")
        nullableLongAdapter.toJson(writer, value_.armyId)
        writer.name("num")
        nullableIntAdapter.toJson(writer, value_.num)
        writer.name("str")
        nullableLongAdapter.toJson(writer, value_.str)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Army)"
    }
}
