/*
 * Converts GameCenterBubbleMeta to and from a JSON object with the keys icon and content. Reading
 * matches each name against a prepared options list, skips unknown keys, and throws on a JSON null
 * or on a missing key. Writing emits both keys in a fixed order and rejects a null value.
 */
package com.netease.cloudmusic.live.demo.playcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GameCenterBubbleMetaJsonAdapter(moshi: Moshi) : JsonAdapter<GameCenterBubbleMeta>() {
    /**
     * selectName returns 0 for icon, 1 for content and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "content")

    /**
     * A single String adapter is used for both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "icon")

    override fun fromJson(reader: JsonReader): GameCenterBubbleMeta {
        var icon: String? = null
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one.
                0 -> icon = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("icon", "icon", reader)
                1 -> content = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("content", "content", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are only checked after the whole object is read; icon is checked first, so
        // an object with neither key reports icon.
        return GameCenterBubbleMeta(
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            content = content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GameCenterBubbleMeta?) {
        // Null values need the nullSafe wrapper, which handles null before this adapter is
        // reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(42)
        .append("GeneratedJsonAdapter(").append("GameCenterBubbleMeta").append(')').toString()
}
