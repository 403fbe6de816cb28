/*
 * Moshi JSON adapter for TranslateSetting. It reads and writes the single required integer field
 * "type" and skips unknown keys when reading.
 */
package com.netease.bae.message.impl.translate.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TranslateSettingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TranslateSetting>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("TranslateSetting").append(')') }

    override fun fromJson(reader: JsonReader): TranslateSetting {
        var type: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null for "type" fails at once, because the field is a non-null
                // Int.
                0 -> type = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no "type" key was read, parsing fails instead of falling back to a default. For
        // example, {} throws while {"type":1} yields TranslateSetting(1).
        return TranslateSetting(
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TranslateSetting?) {
        // Writing a null setting is rejected. Callers must use nullSafe to allow null values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.intAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
