/*
 * Moshi JSON adapter for TranslateResult. It reads the two known string fields by name, skips
 * unknown keys and writes both fields back in a fixed order.
 */
package com.netease.bae.message.impl.translate.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class TranslateResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TranslateResult>() {
    /**
     * The index of each name here is the value selectName returns: 0 for translatedText and 1 for
     * sourceLanguage. The when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("translatedText",
            "sourceLanguage")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "translatedText")

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("TranslateResult").append(')') }

    override fun fromJson(reader: JsonReader): TranslateResult {
        var translatedText: String? = null
        var sourceLanguage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null or an absent key leaves the field null. If a key repeats, the last
                // value read is kept.
                0 -> translatedText = this.nullableStringAdapter.fromJson(reader)
                1 -> sourceLanguage = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Neither field is required, so an empty object {} yields TranslateResult(null, null).
        return TranslateResult(
            translatedText = translatedText,
            sourceLanguage = sourceLanguage
        )
    }

    override fun toJson(writer: JsonWriter, value: TranslateResult?) {
        // The adapter does not accept a null TranslateResult. Callers that may pass null need the
        // nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("translatedText")
        this.nullableStringAdapter.toJson(writer, value.translatedText)
        writer.name("sourceLanguage")
        this.nullableStringAdapter.toJson(writer, value.sourceLanguage)
        writer.endObject()
    }
}
