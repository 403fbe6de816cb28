/*
 * Reads and writes DurationDTO as a JSON object. fromJson gathers the four known keys in any order
 * and skips unknown ones. mask0 tracks which of the defaulted fields appeared. valid and
 * durationInSeconds are required and reject JSON null. When both duration and durationUnit were
 * present, the plain constructor is used. Otherwise a reflected default-argument constructor,
 * cached in constructorRef, fills the absent ones.
 */
package com.netease.cloudmusic.live.demo.family.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException
import java.lang.reflect.Constructor

class DurationDTOJsonAdapter(moshi: Moshi) : JsonAdapter<DurationDTO>() {

    /**
     * The order here fixes the indexes that selectName returns to fromJson's when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("duration", "durationUnit",
        "valid", "durationInSeconds")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "duration")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "valid")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "durationInSeconds")

    /**
     * Filled lazily by fromJson. Two threads racing here at worst both look up the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<DurationDTO>? = null

    override fun fromJson(reader: JsonReader): DurationDTO {
        var duration: Int? = null
        var durationUnit: Int? = null
        var valid: Boolean? = null
        var durationInSeconds: Int? = null
        // Bit 0 clears when duration is read and bit 1 when durationUnit is read. The required
        // fields never touch the mask.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    duration = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    durationUnit = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    valid = booleanAdapter.fromJson(reader)
                    // An explicit JSON null for a non-null field fails here, before the rest of
                    // the object is read.
                    if (valid == null) {
                        throw Util.unexpectedNull("valid", "valid", reader)
                    }
                }
                3 -> {
                    durationInSeconds = intAdapter.fromJson(reader)
                    if (durationInSeconds == null) {
                        throw Util.unexpectedNull("durationInSeconds", "durationInSeconds",
                            reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared. Both optional keys appeared, so no defaults apply.
        // The required fields may still be missing, so they are checked next.
        if (mask0 == -4) {
            if (valid == null) {
                throw Util.missingProperty("valid", "valid", reader)
            }

            if (durationInSeconds == null) {
                throw Util.missingProperty("durationInSeconds", "durationInSeconds", reader)
            }

            return DurationDTO(
                duration = duration,
                durationUnit = durationUnit,
                valid = valid,
                durationInSeconds = durationInSeconds
            )
        } else {
            // Example: JSON with only duration, valid and durationInSeconds leaves mask0 at -2.
            // Bit 1 stays set, so Kotlin fills durationUnit with its default null.
            val localConstructor = constructorRef ?: DurationDTO::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaObjectType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            return localConstructor.newInstance(
                duration,
                durationUnit,
                valid ?: throw Util.missingProperty("valid", "valid", reader),
                durationInSeconds ?: throw Util.missingProperty("durationInSeconds", "durationInSeconds",
                    reader),
                mask0,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: DurationDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every field is written in declaration order. Nullable ones go through the nullable
        // adapter instead of being left out.
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value.duration)
        writer.name("durationUnit")
        nullableIntAdapter.toJson(writer, value.durationUnit)
        writer.name("valid")
        booleanAdapter.toJson(writer, value.valid)
        writer.name("durationInSeconds")
        intAdapter.toJson(writer, value.durationInSeconds)
        writer.endObject()
    }

    /**
     * 33 is the exact length of the text built below.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("DurationDTO").append(')')
    }
}
