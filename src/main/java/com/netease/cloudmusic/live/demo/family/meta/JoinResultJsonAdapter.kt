/*
 * Converts JSON objects to and from JoinResult, reading code and preFamilyId by name. fromJson
 * clears bit 0 or bit 1 of the mask for each key it reads and calls the primary constructor only
 * when both are present. Otherwise it calls the reflective default-argument constructor, cached in
 * constructorRef.
 */
package com.netease.cloudmusic.live.demo.family.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JoinResultJsonAdapter(moshi: Moshi) : JsonAdapter<JoinResult>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code", "preFamilyId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "code")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "preFamilyId")

    @Volatile
    private var constructorRef: Constructor<JoinResult>? = null

    override fun fromJson(reader: JsonReader): JoinResult {
        // The locals start at 0 and 0L rather than null, so the casts below cannot fail; when a
        // key is absent, its mask bit stays set and the constructor's default handling decides the
        // value.
        var code: Int? = 0
        var preFamilyId: Long? = 0L
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here instead of being treated as absent.
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                        reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    preFamilyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preFamilyId", "preFamilyId", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // Both properties present: call the primary constructor directly
        return if (mask0 == 0xfffffffc.toInt()) {
            JoinResult(code as Int, preFamilyId as Long)
        } else {
            // The parameter list is Int, Long, the Int mask and the marker type; a race on first
            // use only repeats the lookup.
            val localConstructor: Constructor<JoinResult> = this.constructorRef ?: JoinResult::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(code, preFamilyId, mask0, null)
        }
    }

    /**
     * Both fields are always written, since neither can be null.
     */
    override fun toJson(writer: JsonWriter, value_: JoinResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)

        writer.name("preFamilyId")
        longAdapter.toJson(writer, value_.preFamilyId)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("JoinResult").append(')')
        }
    }
}
