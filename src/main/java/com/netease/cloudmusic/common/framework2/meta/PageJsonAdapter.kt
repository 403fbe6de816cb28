/*
 * Converts Page to and from JSON objects with the keys size, cursor and more, using one Moshi
 * adapter per field type built in the constructor. fromJson puts each known key into a nullable
 * local and skips unknown keys. It fails on an explicit JSON null and, once the object ends, on
 * any key that is missing. toJson writes the three fields in a fixed order and rejects a null
 * Page.
 */
package com.netease.cloudmusic.common.framework2.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PageJsonAdapter(moshi: Moshi) : JsonAdapter<Page>() {
    /**
     * Option indexes must match the when branches in fromJson (0 size, 1 cursor, 2 more), or
     * values land in the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("size", "cursor", "more")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "size")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "cursor")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "more")

    override fun fromJson(reader: JsonReader): Page {
        reader.beginObject()
        // These locals stay null until their key is read, so a null after the loop means the key
        // was absent.
        var size: Int? = null
        var cursor: String? = null
        var more: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    size = intAdapter.fromJson(reader)
                    // Catches an explicit JSON null as unexpectedNull, which is separate from the
                    // missing-key error raised later.
                    if (size == null) {
                        throw Util.unexpectedNull("size", "size", reader)
                    }
                }
                1 -> {
                    cursor = stringAdapter.fromJson(reader)
                    if (cursor == null) {
                        throw Util.unexpectedNull("cursor", "cursor", reader)
                    }
                }
                2 -> {
                    more = booleanAdapter.fromJson(reader)
                    if (more == null) {
                        throw Util.unexpectedNull("more", "more", reader)
                    }
                }
                -1 -> {
                    // selectName returned -1, so the name and its whole value are skipped to keep
                    // the reader aligned for later keys.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"size":20,"more":true} arrives here with cursor null and throws
        // missingProperty for cursor.
        return Page(
                size = size ?: throw Util.missingProperty("size", "size", reader),
                cursor = cursor ?: throw Util.missingProperty("cursor", "cursor",
                        reader),
                more = more ?: throw Util.missingProperty("more", "more", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Page?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("size")
        intAdapter.toJson(writer, value.size)
        writer.name("cursor")
        stringAdapter.toJson(writer, value.cursor)
        writer.name("more")
        booleanAdapter.toJson(writer, value.more)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Page" + ')'
    }
}
