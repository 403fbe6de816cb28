/*
 * Converts CodeMeta to and from a JSON object holding one integer, code. fromJson clears a mask
 * bit when code is read. If it was read, the plain constructor is used; otherwise the
 * default-arguments constructor is used, looked up by reflection and cached in constructorRef.
 */
package com.netease.cloudmusic.live.demo.header.vm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CodeMetaJsonAdapter(moshi: Moshi) : JsonAdapter<CodeMeta>() {
    /**
     * Volatile so a constructor cached by one thread is visible to others; if two threads race on
     * the first lookup, the reflection simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<CodeMeta>? = null

    private val options = JsonReader.Options.of("code")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): CodeMeta {
        var code = 0
        // A cleared bit marks a property that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "code", "code", reader
                        )
                    mask = mask and 1.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared, so code was read; JSON {} leaves -1 and falls through to the
        // default path.
        if (mask == -2) {
            return CodeMeta(code)
        }
        // Missing properties take their default values through the synthetic default-arguments constructor
        val localConstructor = constructorRef ?: CodeMeta::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The set bits of mask tell the constructor which parameters take their defaults, and the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(code, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: CodeMeta?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    override fun toString(): String {
        // 30 is exactly the length of the built string.
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("CodeMeta").append(')')
        }
    }
}
