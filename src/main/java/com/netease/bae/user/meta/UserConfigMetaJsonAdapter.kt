/*
 * Reads and writes UserConfigMeta as a JSON object with the keys isGuardShow and isVagueShow,
 * handing each value to a Moshi adapter for the boxed Int or Boolean. fromJson records in a bit
 * mask which keys appeared. When any key is missing, it builds the object through the Kotlin
 * default-arguments constructor so the declared defaults apply. That constructor is looked up by
 * reflection and cached.
 */
package com.netease.bae.user.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class UserConfigMetaJsonAdapter(moshi: Moshi) : JsonAdapter<UserConfigMeta>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("isGuardShow", "isVagueShow")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "isGuardShow")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVagueShow")

    @Volatile
    private var constructorRef: Constructor<UserConfigMeta>? = null

    override fun fromJson(reader: JsonReader): UserConfigMeta {
        var isGuardShow: Int? = null
        var isVagueShow: Boolean? = null
        // Each bit still set marks a parameter not seen in the JSON: bit 0 is isGuardShow and bit
        // 1 is isVagueShow.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields do not stop
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    isGuardShow = nullableIntAdapter.fromJson(reader)
                    // The bit is cleared even for an explicit JSON null, so that null stays null
                    // instead of taking the default 0.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    isVagueShow = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                else -> {}
            }
        }
        reader.endObject()
        // When both keys were seen, the mask is 0xFFFFFFFC and the plain constructor is enough.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            UserConfigMeta(
                isGuardShow = isGuardShow,
                isVagueShow = isVagueShow
            )
        } else {
            // There is no locking, so concurrent first calls may each look the constructor up, and
            // one of them is stored.
            val constructor = constructorRef ?: UserConfigMeta::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // If only isGuardShow was present, the mask is 0xFFFFFFFE, and the set bit 1 makes
            // isVagueShow fall back to false. The trailing null fills the marker parameter.
            constructor.newInstance(isGuardShow, isVagueShow, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UserConfigMeta?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isGuardShow")
        nullableIntAdapter.toJson(writer, value.isGuardShow)
        writer.name("isVagueShow")
        nullableBooleanAdapter.toJson(writer, value.isVagueShow)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("UserConfigMeta").append(')')
        }
    }
}
