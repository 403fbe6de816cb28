/*
 * Converts UserState to and from a JSON object with two boolean fields, inBlacklist and followTa,
 * using one Moshi boolean adapter for both. fromJson records which fields were present in a bit
 * mask. When both were read it calls the constructor directly; otherwise it passes the mask to the
 * Kotlin default-argument constructor, which is looked up by reflection once and then cached.
 * toJson always writes both fields.
 */
package com.netease.bae.user.i.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserStateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserState>() {
    private val options = JsonReader.Options.of("inBlacklist", "followTa")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "inBlacklist"
    )

    @Volatile
    private var constructorRef: Constructor<UserState>? = null

    override fun fromJson(reader: JsonReader): UserState {
        // Every bit starts set and each field read clears its own bit, so a set bit 0 means
        // inBlacklist was missing and a set bit 1 means followTa was missing.
        var mask0 = -1
        var inBlacklist = false
        var followTa = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here fails with an exception naming the field instead of falling
                    // back to a default.
                    inBlacklist = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "inBlacklist", "inBlacklist", reader
                    )
                    mask0 = mask0 and 0x000001.inv()
                }
                1 -> {
                    followTa = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "followTa", "followTa", reader
                    )
                    mask0 = mask0 and 0x000002.inv()
                }
            }
        }
        reader.endObject()
        // This equals ~3 (-4) only when both bits were cleared. With only followTa present the
        // mask is -1 and ~2 = -3, so the else branch runs, and the set bit 0 makes the constructor
        // use inBlacklist's declared default.
        return if (mask0 == 0x0000003.inv()) {
            UserState(
                inBlacklist = inBlacklist,
                followTa = followTa
            )
        } else {
            // Cached after the first lookup; two threads racing here may both do the lookup, and
            // either result ends up stored.
            val localConstructor: Constructor<UserState> = this.constructorRef ?:
                UserState::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                inBlacklist,
                followTa,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserState?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("inBlacklist")
        booleanAdapter.toJson(writer, value_.inBlacklist)
        writer.name("followTa")
        booleanAdapter.toJson(writer, value_.followTa)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserState)"
}
