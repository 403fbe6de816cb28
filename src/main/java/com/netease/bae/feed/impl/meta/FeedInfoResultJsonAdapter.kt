/*
 * Converts FeedInfoResult to and from JSON with Moshi and hands the event object to the adapter
 * Moshi supplies for FeedInfo. fromJson collects id, type and event in any key order, skips
 * unknown keys, then constructs the result in one call. toJson writes the three keys in a fixed
 * order.
 */
package com.netease.bae.feed.impl.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST")
class FeedInfoResultJsonAdapter(moshi: Moshi) : JsonAdapter<FeedInfoResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "event")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "type")

    private val nullableFeedInfoAdapter: JsonAdapter<FeedInfo?> =
            moshi.adapter(FeedInfo::class.java, emptySet(), "event")

    /**
     * id and type are required: an explicit null throws unexpectedNull, and a missing key throws
     * missingProperty. event may be null or absent, and both cases give a null event.
     */
    override fun fromJson(reader: JsonReader): FeedInfoResult {
        var id: String? = null
        var type: Int? = null
        var event: FeedInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = intAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("type", "type", reader)
                // An explicit null stays null here. Any object is parsed by whichever FeedInfo
                // adapter Moshi provided at construction.
                2 -> event = nullableFeedInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeedInfoResult(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            event = event
        )
    }

    /**
     * A null value throws here, so callers that need null output wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: FeedInfoResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("event")
        nullableFeedInfoAdapter.toJson(writer, value_.event)
        writer.endObject()
    }

    /**
     * A capacity of 36 is the exact length of GeneratedJsonAdapter(FeedInfoResult): 21 + 14 + 1
     * characters.
     */
    override fun toString(): String {
        return (StringBuilder(36)
            .append("GeneratedJsonAdapter(")
            .append("FeedInfoResult")
            .append(')')
            .toString())
    }
}
