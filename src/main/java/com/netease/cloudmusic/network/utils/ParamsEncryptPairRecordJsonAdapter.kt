/*
 * Reads and writes ParamsEncryptPairRecord as a JSON object with the keys "logBasic" and "pair".
 * Each nested value goes to an adapter that Moshi resolves for its type when this adapter is
 * built. Reading accepts the keys in any order, skips unknown keys and rejects nulls and missing
 * keys.
 */
package com.netease.cloudmusic.network.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ParamsEncryptPairRecordJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ParamsEncryptPairRecord>() {
    private val options =
        JsonReader.Options.of("logBasic", "pair")

    /**
     * Both nested adapters are looked up once, here, so Moshi must be able to supply adapters for
     * LogRecordBasic and ParamsEncryptPair when this adapter is constructed.
     */
    private val logRecordBasicAdapter: JsonAdapter<LogRecordBasic> =
        moshi.adapter(LogRecordBasic::class.java, emptySet(), "logBasic")
    private val paramsEncryptPairAdapter: JsonAdapter<ParamsEncryptPair> =
        moshi.adapter(ParamsEncryptPair::class.java, emptySet(), "pair")

    override fun fromJson(reader: JsonReader): ParamsEncryptPairRecord {
        var logBasic: LogRecordBasic? = null
        var pair: ParamsEncryptPair? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A nested adapter that returns null, as it does for a JSON null, fails here and
                // the error names the key.
                0 -> logBasic = logRecordBasicAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logBasic", "logBasic", reader)
                1 -> pair = paramsEncryptPairAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pair", "pair", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Presence is checked only after endObject, so a missing key fails after the whole object
        // has been read, not inside the loop.
        return ParamsEncryptPairRecord(
            logBasic ?: throw Util.missingProperty("logBasic", "logBasic", reader),
            pair ?: throw Util.missingProperty("pair", "pair", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ParamsEncryptPairRecord?,
    ) {
        // Null is refused outright. Callers that need nullable output wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("logBasic")
        logRecordBasicAdapter.toJson(writer, value.logBasic)
        writer.name("pair")
        paramsEncryptPairAdapter.toJson(writer, value.pair)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "ParamsEncryptPairRecord" + ")"
}
