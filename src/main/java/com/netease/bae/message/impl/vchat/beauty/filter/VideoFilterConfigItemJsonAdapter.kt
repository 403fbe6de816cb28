/*
 * Maps VideoFilterConfigItem to and from a JSON object keyed id, title, url, md5 and preview.
 * fromJson gathers values into locals in any key order and builds the item only after endObject.
 * toJson writes all five keys in a fixed order, including keys whose value is null.
 */
package com.netease.bae.message.impl.vchat.beauty.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoFilterConfigItemJsonAdapter(moshi: Moshi) : JsonAdapter<VideoFilterConfigItem>() {

    /**
     * Each name's position is the index matched by the when branches in fromJson, so the two must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "url",
        "md5", "preview")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "id")

    /**
     * One String adapter serves all four optional text fields; a JSON null comes back as a Kotlin
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    override fun fromJson(reader: JsonReader): VideoFilterConfigItem {
        reader.beginObject()
        var id: Long? = null
        var title: String? = null
        var imageUrl: String? = null
        var md5: String? = null
        var preview: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped together with their values, so extra fields do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null id throws here, while an absent id is caught after the loop; a
                // repeated key keeps its last value.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> imageUrl = nullableStringAdapter.fromJson(reader)
                3 -> md5 = nullableStringAdapter.fromJson(reader)
                4 -> preview = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Only id is enforced, so {"id":5} yields an item whose four text fields are all null.
        return VideoFilterConfigItem(
            id ?: throw Util.missingProperty("id", "id", reader),
            title, imageUrl, md5, preview)
    }

    override fun toJson(writer: JsonWriter, item: VideoFilterConfigItem?) {
        if (item == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, item.id)

        writer.name("title")
        nullableStringAdapter.toJson(writer, item.title)

        writer.name("url")
        nullableStringAdapter.toJson(writer, item.url)

        writer.name("md5")
        nullableStringAdapter.toJson(writer, item.md5)

        writer.name("preview")
        nullableStringAdapter.toJson(writer, item.preview)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(VideoFilterConfigItem)"
    }
}
