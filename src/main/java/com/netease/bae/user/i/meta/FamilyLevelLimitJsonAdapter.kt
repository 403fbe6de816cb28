/*
 * Converts FamilyLevelLimit to and from a JSON object of four integer fields. fromJson reads
 * fields in any order into local ints, records which were seen in a bitmask, and builds the object
 * with the plain constructor when all four appeared. Otherwise it uses a cached reflected
 * constructor that applies the class defaults. toJson writes all four fields in a fixed order.
 */
package com.netease.bae.user.i.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("unused")
class FamilyLevelLimitJsonAdapter(moshi: Moshi) : JsonAdapter<FamilyLevelLimit>() {
    /**
     * Name order fixes the indices selectName returns, so it must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("level", "memberLimit",
            "subLeaderLimit", "touristLimit")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "level")

    /**
     * Reflected defaults constructor, looked up on the first read that lacks a field and reused
     * afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<FamilyLevelLimit>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("FamilyLevelLimit").append(')') }

    override fun fromJson(reader: JsonReader): FamilyLevelLimit {
        var level = 0
        var memberLimit = 0
        var subLeaderLimit = 0
        var touristLimit = 0
        // Each read property clears its bit; set bits make the constructor use the default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any field throws instead of falling back to a default.
                    level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level",
                            "level", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    memberLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberLimit",
                            "memberLimit", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    subLeaderLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subLeaderLimit",
                            "subLeaderLimit", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    touristLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("touristLimit",
                            "touristLimit", reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Unknown names give -1; both the name and its value are skipped, so extra
                    // keys do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with the low four bits cleared is -16, so every field was present. Example: reading
        // only level and memberLimit leaves -4, with bits 4 and 8 still set, so the reflected path
        // supplies defaults for the other two.
        if (mask == -16) {
            return FamilyLevelLimit(
                    level = level,
                    memberLimit = memberLimit,
                    subLeaderLimit = subLeaderLimit,
                    touristLimit = touristLimit
            )
        }
        val localConstructor: Constructor<FamilyLevelLimit> = this.constructorRef
                ?: FamilyLevelLimit::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // Besides the four values it passes the mask and a null marker; values whose bit is set
        // are discarded in favour of defaults.
        return localConstructor.newInstance(level, memberLimit, subLeaderLimit, touristLimit, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: FamilyLevelLimit?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("level")
        intAdapter.toJson(writer, value.level)
        writer.name("memberLimit")
        intAdapter.toJson(writer, value.memberLimit)
        writer.name("subLeaderLimit")
        intAdapter.toJson(writer, value.subLeaderLimit)
        writer.name("touristLimit")
        intAdapter.toJson(writer, value.touristLimit)
        writer.endObject()
    }
}
