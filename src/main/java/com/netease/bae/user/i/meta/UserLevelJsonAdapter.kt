/*
 * Reads and writes UserLevel with Moshi. It tracks which of the two constructor parameters
 * appeared, so that absent ones get the class defaults through the synthetic constructor, and it
 * writes both fields in a fixed order.
 */
package com.netease.bae.user.i.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class UserLevelJsonAdapter internal constructor(moshi: Moshi) :
        JsonAdapter<UserLevel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("level", "score")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "level")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "score")

    @Volatile
    private var constructorRef: Constructor<UserLevel>? = null

    override fun fromJson(reader: JsonReader): UserLevel {
        // Locals start at 0 rather than null, so the !! below cannot fail; an explicit JSON null
        // still throws in the branches.
        var level: Int? = 0
        var score: Long? = 0L
        // Bit 0 is cleared when level is read and bit 1 when score is read; reading both gives -1
        // & ~1 & ~2 = -4.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    level = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("level", "level", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    score = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("score", "score", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
            }
        }
        reader.endObject()
        // both defaulted constructor parameters were present, so the constructor can be called directly
        return if (mask0 == -4) {
            UserLevel(level!!, score!!)
        } else {
            // Example: if only level is present, the mask is -2 with bit 1 still set, so the
            // constructor ignores the placeholder score 0L and applies its own default.
            val localConstructor = constructorRef 
                    ?: UserLevel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(level, score, mask0, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, userLevel: UserLevel?) {
        // Null is rejected; wrap the adapter with nullSafe() to write JSON null.
        userLevel ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("level")
        intAdapter.toJson(writer, userLevel.level)
        writer.name("score")
        longAdapter.toJson(writer, userLevel.score)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(31).append("GeneratedJsonAdapter(").append("UserLevel").append(')').toString()
    }
}
