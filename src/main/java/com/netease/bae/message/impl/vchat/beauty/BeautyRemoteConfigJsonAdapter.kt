/*
 * Converts BeautyRemoteConfig to and from JSON with Moshi. Each of the two list fields is handed
 * to its own list adapter, built once from the Moshi instance passed in. fromJson matches key
 * names against a prebuilt options table and skips keys it does not know. toJson writes both keys
 * every time, even when a list is null.
 */
package com.netease.bae.message.impl.vchat.beauty

import com.netease.bae.message.impl.vchat.beauty.filter.VideoFilterConfigMeta
import com.netease.bae.message.impl.vchat.beauty.motionsticker.VideoStickerConfigMeta
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BeautyRemoteConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BeautyRemoteConfig>() {
    /**
     * The order here sets what selectName returns: 0 for "filter" and 1 for "sticker", which
     * matches the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("filter",
            "sticker")

    private val nullableListOfVideoFilterConfigMetaAdapter:
            JsonAdapter<List<VideoFilterConfigMeta>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, VideoFilterConfigMeta::class.java),
                    emptySet(), "filter")

    private val nullableListOfVideoStickerConfigMetaAdapter:
            JsonAdapter<List<VideoStickerConfigMeta>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, VideoStickerConfigMeta::class.java),
                    emptySet(), "sticker")

    /**
     * The capacity of 40 only presizes the builder. The result is the text
     * GeneratedJsonAdapter(BeautyRemoteConfig).
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("BeautyRemoteConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): BeautyRemoteConfig {
        // A key missing from the object leaves its field null. A key that appears twice keeps only
        // the value read last.
        var filter: List<VideoFilterConfigMeta>? = null
        var sticker: List<VideoStickerConfigMeta>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> filter = this.nullableListOfVideoFilterConfigMetaAdapter.fromJson(reader)
                1 -> sticker = this.nullableListOfVideoStickerConfigMetaAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BeautyRemoteConfig(
                filter = filter,
                sticker = sticker
        )
    }

    override fun toJson(writer: JsonWriter, value_: BeautyRemoteConfig?) {
        // Only a null top-level value is rejected here. Null lists inside a non-null config are
        // passed on to the list adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are written whatever their values are, so handling of a null list is left to
        // the list adapters.
        writer.name("filter")
        this.nullableListOfVideoFilterConfigMetaAdapter.toJson(writer, value_.filter)
        writer.name("sticker")
        this.nullableListOfVideoStickerConfigMetaAdapter.toJson(writer, value_.sticker)
        writer.endObject()
    }
}
