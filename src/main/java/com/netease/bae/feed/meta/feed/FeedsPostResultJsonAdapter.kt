/*
 * Converts FeedsPostResult to and from a JSON object holding id, type and event. The event
 * property is handed to whatever adapter Moshi provides for FeedsPostMeta. All three properties
 * are required: a JSON null throws, an absent name throws, and unknown names are skipped. toJson
 * writes the three properties in a fixed order.
 */
package com.netease.bae.feed.meta.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeedsPostResultJsonAdapter(moshi: Moshi) : JsonAdapter<FeedsPostResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "event")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "type")

    private val feedsPostMetaAdapter: JsonAdapter<FeedsPostMeta> =
            moshi.adapter<FeedsPostMeta>(FeedsPostMeta::class.java, emptySet(), "event")

    override fun fromJson(reader: JsonReader): FeedsPostResult {
        reader.beginObject()
        var id: String? = null
        // type is boxed so that null can mean "not seen yet", which the missing-property check
        // below relies on.
        var type: Int? = null
        var event: FeedsPostMeta? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // Decoding the nested event can itself throw, for example on a null non-null field
                // inside it.
                2 -> event = feedsPostMetaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Util.missingProperty throws when a name never appeared in the object; if a name appeared
        // more than once, the last value read is used.
        return FeedsPostResult(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                event = event ?: throw Util.missingProperty("event", "event", reader)
        )
    }

    /**
     * A null value throws here, so wrap the adapter with nullSafe() when null must be written.
     */
    override fun toJson(writer: JsonWriter, value: FeedsPostResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("event")
        feedsPostMetaAdapter.toJson(writer, value.event)
        writer.endObject()
    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(FeedsPostResult)"
    }
}
