/*
 * Converts IsJoinResponse to and from a JSON object with userId and identity. fromJson clears bit
 * 0 of mask on userId and bit 1 on identity, skips other names and rejects JSON null for either
 * field. When both fields were read, it uses the plain constructor; otherwise it uses the
 * default-arguments constructor, looked up once and cached.
 */
package com.netease.cloudmusic.live.demo.header.vm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IsJoinResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IsJoinResponse>() {
    @Volatile
    private var constructorRef: Constructor<IsJoinResponse>? = null

    private val options = JsonReader.Options.of("userId", "identity")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "identity")

    override fun fromJson(reader: JsonReader): IsJoinResponse {
        // Null until userId is read. The default path passes null here with bit 0 still set, so
        // the constructor supplies the declared default instead.
        var userId: String? = null
        var identity = 0
        // A cleared bit marks a property that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "userId", "userId", reader
                        )
                    mask = mask and 1.inv()
                }
                1 -> {
                    identity =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "identity", "identity", reader
                        )
                    mask = mask and 2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 has bits 0 and 1 cleared, so both fields were read, and userId was then set from a
        // non-null value, which the cast relies on.
        if (mask == -4) {
            return IsJoinResponse(
                userId = userId as String,
                identity = identity
            )
        }
        // Missing properties take their default values through the synthetic default-arguments constructor
        val localConstructor = constructorRef ?: IsJoinResponse::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Example: JSON {"identity":300} clears only bit 1, giving mask -2. Bit 0 is still set, so
        // userId takes its declared default and identity stays 300.
        return localConstructor.newInstance(userId, identity, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: IsJoinResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("identity")
        intAdapter.toJson(writer, value.identity)
        writer.endObject()
    }

    override fun toString(): String {
        // 36 is exactly the length of the built string.
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("IsJoinResponse").append(')')
        }
    }
}
