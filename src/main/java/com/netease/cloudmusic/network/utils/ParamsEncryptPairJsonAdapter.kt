/*
 * Converts ParamsEncryptPair to and from a JSON object with two string keys, "originalParams" and
 * "encrypt". Both directions share one String adapter that Moshi supplies at construction. Reading
 * accepts the keys in any order and ignores unknown keys; writing always emits them in a fixed
 * order.
 */
package com.netease.cloudmusic.network.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ParamsEncryptPairJsonAdapter(moshi: Moshi) : JsonAdapter<ParamsEncryptPair>() {
    /**
     * selectName returns 0 for "originalParams" and 1 for "encrypt", which matches the when
     * branches in fromJson.
     */
    private val options = JsonReader.Options.of("originalParams", "encrypt")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "originalParams")

    public override fun fromJson(reader: JsonReader): ParamsEncryptPair {
        var originalParams: String? = null
        var encrypt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once. If a key appears twice, the later value overwrites
                // the earlier one.
                0 -> originalParams = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalParams", "originalParams", reader)
                1 -> encrypt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encrypt", "encrypt", reader)
                else -> {
                    // For an unknown key, selectName returns -1 without consuming the name. Both
                    // the name and its value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ParamsEncryptPair(
            originalParams = originalParams ?: throw Util.missingProperty("originalParams", "originalParams", reader),
            encrypt = encrypt ?: throw Util.missingProperty("encrypt", "encrypt", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: ParamsEncryptPair?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("originalParams")
        stringAdapter.toJson(writer, value.originalParams)
        writer.name("encrypt")
        stringAdapter.toJson(writer, value.encrypt)
        writer.endObject()
    }

    /**
     * The capacity of 39 is the exact length of the result: 21 + 17 + 1 characters.
     */
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("ParamsEncryptPair")
        append(')')
    }
}
