/*
 * Moshi adapter mapping MatchHeartBeatMeta to and from a JSON object with the keys matchId, type
 * and source. fromJson collects each field into a nullable local and builds the object only after
 * the whole JSON object is consumed, so the order of keys in the input does not matter.
 */
package com.netease.bae.home.impl.match.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MatchHeartBeatMetaJsonAdapter(moshi: Moshi) :
    JsonAdapter<MatchHeartBeatMeta>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("matchId", "type", "source")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "matchId")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "type")


    override fun fromJson(reader: JsonReader): MatchHeartBeatMeta {
        reader.beginObject()
        var matchId: Long? = null
        var type: Int? = null
        var source: Int? = null
        while (reader.hasNext()) {
            // selectName gives the key's index in options (0 matchId, 1 type, 2 source) or -1 for
            // any other key; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here rather than treated as missing.
                0 -> matchId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "matchId", "matchId",
                    reader
                )
                1 -> type =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> source =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key never seen throws missingProperty, and interval is not read, so it keeps its
        // default of 10.
        return MatchHeartBeatMeta(
            matchId = matchId ?: throw Util.missingProperty("matchId", "matchId", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            source = source ?: throw Util.missingProperty("source", "source", reader)
        )
    }

    /**
     * Writes the three keys in fixed order; interval is not written.
     */
    override fun toJson(writer: JsonWriter, meta: MatchHeartBeatMeta?) {
        if (meta == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("matchId")
        longAdapter.toJson(writer, meta.matchId)
        writer.name("type")
        intAdapter.toJson(writer, meta.type)
        writer.name("source")
        intAdapter.toJson(writer, meta.source)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MatchHeartBeatMeta)"
    }
}
