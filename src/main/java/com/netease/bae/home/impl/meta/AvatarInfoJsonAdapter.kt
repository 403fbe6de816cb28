/*
 * Converts AvatarInfo to and from JSON for Moshi, using the keys "type" and "url". Reading matches
 * each key against a prepared options table, hands values to nullable Int and String adapters, and
 * records in a bit mask which keys appeared. When both keys appeared, the primary constructor is
 * called. Otherwise a reflective constructor that applies Kotlin defaults is looked up once and
 * cached.
 */
package com.netease.bae.home.impl.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AvatarInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AvatarInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "url")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "url")

    /**
     * Filled on the first reflective lookup; being volatile lets other threads see the stored
     * reference.
     */
    @Volatile
    private var constructorRef: Constructor<AvatarInfo>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("AvatarInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): AvatarInfo {
        var type: Int? = null
        var url: String? = null

        // Starts with all bits set. Clearing bit 0 marks "type" as seen and clearing bit 1 marks
        // "url" as seen. A key whose value is JSON null still clears its bit.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
            }
        }
        reader.endObject()
        // Equals ~3, meaning both keys were read. Example: with only "url" present, the mask is -1
        // and ~2 = 0xFFFFFFFD, so bit 0 stays set and the else branch has the constructor default
        // "type".
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return AvatarInfo(type, url)
        } else {
            val localConstructor: Constructor<AvatarInfo>? = this.constructorRef
            val tempConstructor =
                    localConstructor
                    ?: AvatarInfo::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                            String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return tempConstructor.newInstance(type, url, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AvatarInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        nullableIntAdapter.toJson(writer, value.type)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
