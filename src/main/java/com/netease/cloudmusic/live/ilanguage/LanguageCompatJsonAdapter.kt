/*
 * Moshi adapter for LanguageCompat, found by name through the class's generateAdapter annotation:
 * fromJson reads the two known keys by index, skips any other key and fills a new instance, while
 * toJson writes both fields in a fixed order.
 */
package com.netease.cloudmusic.live.ilanguage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class LanguageCompatJsonAdapter(moshi: Moshi) : JsonAdapter<LanguageCompat>() {

    private val options: JsonReader.Options = JsonReader.Options.of("android", "lang")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "android")

    override fun fromJson(reader: JsonReader): LanguageCompat {
        var android: String? = null
        var lang: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws, unlike an absent key, which keeps the field's
                // empty default; for example {"lang":"en","x":1} gives android "" and lang "en".
                0 -> android = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("android", "android", reader)
                1 -> lang = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lang", "lang", reader)
                -1 -> {
                    // Unknown keys are consumed as both name and value so the loop stays on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return LanguageCompat().apply {
            this.android = android ?: this.android
            this.lang = lang ?: this.lang
        }
    }

    override fun toJson(writer: JsonWriter, value: LanguageCompat?) {
        // A null value throws here, so nullable writes need nullSafe().
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("android")
        stringAdapter.toJson(writer, value!!.android)
        writer.name("lang")
        stringAdapter.toJson(writer, value.lang)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LanguageCompat)"
}
