/*
 * Moshi adapter for LanguageItem, found by name through the class's generateAdapter annotation:
 * fromJson collects the four known keys into locals, skips unknown ones and builds the immutable
 * instance once the object ends, while toJson writes the four fields in a fixed order.
 */
package com.netease.cloudmusic.live.ilanguage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class LanguageItemJsonAdapter(moshi: Moshi) : JsonAdapter<LanguageItem>() {

    private val options: JsonReader.Options = JsonReader.Options.of("android", "server", "front", "name")

    /**
     * A single String adapter is shared by all four fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "android")

    override fun fromJson(reader: JsonReader): LanguageItem {
        // These locals stay null until their key is seen, so the constructor call can substitute
        // "" for any missing key.
        var android: String? = null
        var server: String? = null
        var front: String? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key holding JSON null throws; for example {"name":null} fails, while
                // {} yields four empty strings.
                0 -> android = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("android", "android", reader)
                1 -> server = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("server", "server", reader)
                2 -> front = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("front", "front", reader)
                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    // Skipping both the name and the value keeps the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return LanguageItem(
            android = android ?: "",
            server = server ?: "",
            front = front ?: "",
            name = name ?: ""
        )
    }

    override fun toJson(writer: JsonWriter, value: LanguageItem?) {
        // Null values are rejected before anything is written.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("android")
        stringAdapter.toJson(writer, value!!.android)
        writer.name("server")
        stringAdapter.toJson(writer, value.server)
        writer.name("front")
        stringAdapter.toJson(writer, value.front)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LanguageItem)"
}
