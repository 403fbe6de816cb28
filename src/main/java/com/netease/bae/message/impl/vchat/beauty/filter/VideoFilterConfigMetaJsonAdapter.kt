/*
 * Maps VideoFilterConfigMeta to and from a JSON object keyed category, id and resources. fromJson
 * collects values in any key order and checks for id only after endObject. The resources array
 * goes through a list adapter that parses each element as a VideoFilterConfigItem.
 */
package com.netease.bae.message.impl.vchat.beauty.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VideoFilterConfigMetaJsonAdapter(moshi: Moshi) : JsonAdapter<VideoFilterConfigMeta>() {

    /**
     * Branch indices 0 to 2 in fromJson follow this key order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category", "id", "resources")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "category")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "id")

    /**
     * Built for List<VideoFilterConfigItem>, so a JSON null array gives a null list rather than an
     * empty one, and any element lacking id fails the whole parse.
     */
    private val nullableListOfVideoFilterConfigItemAdapter: JsonAdapter<List<VideoFilterConfigItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, VideoFilterConfigItem::class.java),
            emptySet(), "resources")

    override fun fromJson(reader: JsonReader): VideoFilterConfigMeta {
        reader.beginObject()
        var category: String? = null
        var id: Long? = null
        var resources: List<VideoFilterConfigItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are dropped together with their values.
                    reader.skipValue()
                }
                0 -> category = nullableStringAdapter.fromJson(reader)
                // A present but null id throws here instead of defaulting.
                1 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id",
                        "id", reader)
                2 -> resources = nullableListOfVideoFilterConfigItemAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return VideoFilterConfigMeta(
            category,
            id ?: throw Util.missingProperty("id",
                "id", reader),
            resources
        )
    }

    override fun toJson(writer: JsonWriter, meta: VideoFilterConfigMeta?) {
        if (meta == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null category or null resources are still written under their keys as JSON null.
        writer.beginObject()
        writer.name("category")
        nullableStringAdapter.toJson(writer, meta.category)

        writer.name("id")
        longAdapter.toJson(writer, meta.id)

        writer.name("resources")
        nullableListOfVideoFilterConfigItemAdapter.toJson(writer, meta.resources)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(VideoFilterConfigMeta)"
    }
}
