/*
 * Maps VideoFilterPreferenceMeta to and from a JSON object keyed level, id, url and md5, with all
 * four required. fromJson rejects both an explicit null and an absent key for every field. Nulls
 * throw inside the loop as each value is read, and absent keys throw after endObject when the
 * locals are checked.
 */
package com.netease.bae.message.impl.vchat.beauty.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoFilterPreferenceMetaJsonAdapter(moshi: Moshi) : JsonAdapter<VideoFilterPreferenceMeta>() {

    /**
     * The order of these names fixes the indices 0 to 3 used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("level",
        "id",
        "url",
        "md5")

    /**
     * level is read from a JSON number into a Float.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
        emptySet(), "level")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "id")

    /**
     * Shared by url and md5; it returns null for a JSON null, which the branches below turn into
     * errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "url")

    override fun fromJson(reader: JsonReader): VideoFilterPreferenceMeta {
        reader.beginObject()
        var level: Float? = null
        var id: Long? = null
        var url: String? = null
        var md5: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                // "level": null throws here as an unexpected null rather than leaving level unset.
                0 -> level = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("level",
                        "level",
                        reader)
                1 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id",
                        "id",
                        reader)
                2 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url",
                        "url",
                        reader)
                3 -> md5 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("md5",
                        "md5",
                        reader)
            }
        }
        reader.endObject()
        // Fields are checked in argument order, so for {"id":1} the first error reported names
        // level.
        return VideoFilterPreferenceMeta(
            level = level ?: throw Util.missingProperty("level",
                "level",
                reader),
            id = id ?: throw Util.missingProperty("id",
                "id",
                reader),
            url = url ?: throw Util.missingProperty("url",
                "url",
                reader),
            md5 = md5 ?: throw Util.missingProperty("md5",
                "md5",
                reader),
        )
    }

    override fun toJson(writer: JsonWriter, meta: VideoFilterPreferenceMeta?) {
        if (meta == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // No field is optional, so every key is always written with a non-null value.
        writer.beginObject()
        writer.name("level")
        floatAdapter.toJson(writer, meta.level)

        writer.name("id")
        longAdapter.toJson(writer, meta.id)

        writer.name("url")
        stringAdapter.toJson(writer, meta.url)

        writer.name("md5")
        stringAdapter.toJson(writer, meta.md5)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(VideoFilterPreferenceMeta)"
    }
}
