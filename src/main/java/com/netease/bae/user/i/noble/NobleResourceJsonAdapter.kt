/*
 * Moshi adapter that converts NobleResource to and from a JSON object with five required fields:
 * an int level and four strings. Reading fills one nullable local per known key, matched by index
 * against options, and skips unknown keys. The object is built only after the closing brace, so an
 * absent field throws there. Writing emits the same five keys in a fixed order, and all four
 * strings share one string adapter.
 */
package com.netease.bae.user.i.noble

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NobleResourceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NobleResource>() {
    /**
     * The position of each name here is the branch number used in fromJson, so reordering this
     * list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("level", "name", "icon",
        "iconStartColor", "iconEndColor")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "level")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    override fun fromJson(reader: JsonReader): NobleResource {
        var level: Int? = null
        var name: String? = null
        var icon: String? = null
        var iconStartColor: String? = null
        var iconEndColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options; for example, a key "extra" is
            // skipped together with its value.
            when (reader.selectName(options)) {
                0 -> level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
                    reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                2 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon",
                    "icon", reader)
                3 -> iconStartColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconStartColor", "iconStartColor",
                    reader)
                4 -> iconEndColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconEndColor", "iconEndColor",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws missingProperty here; an
        // explicit JSON null was already rejected by unexpectedNull above.
        return NobleResource(
            level = level ?: throw Util.missingProperty("level", "level", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            iconStartColor = iconStartColor ?: throw Util.missingProperty("iconStartColor", "iconStartColor", reader),
            iconEndColor = iconEndColor ?: throw Util.missingProperty("iconEndColor", "iconEndColor", reader)
        )
    }

    /**
     * Only accepts non-null values; null input throws instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: NobleResource?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("level")
        intAdapter.toJson(writer, value_.level)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("iconStartColor")
        stringAdapter.toJson(writer, value_.iconStartColor)
        writer.name("iconEndColor")
        stringAdapter.toJson(writer, value_.iconEndColor)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("NobleResource").append(')')
    }
}
