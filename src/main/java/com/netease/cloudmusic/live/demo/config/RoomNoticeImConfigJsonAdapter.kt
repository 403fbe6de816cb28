/*
 * Reads and writes RoomNoticeImConfig by hand with Moshi. fromJson walks the object once and
 * matches each name against the prepared options. It hands values to the int or string-list
 * adapter and builds the model only when both fields were seen. toJson writes position then keys
 * and refuses a null value.
 */
package com.netease.cloudmusic.live.demo.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RoomNoticeImConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RoomNoticeImConfig>() {

    /**
     * The order of these names sets the selectName indices: 0 is position, 1 is keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("position", "keys")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "position")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "keys")

    override fun fromJson(reader: JsonReader): RoomNoticeImConfig {
        var position: Int? = null
        var keys: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null fails at once, e.g. {"position": null} throws
                // unexpectedNull; a repeated name just overwrites the earlier value.
                0 -> position = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
                    "position", reader)
                1 -> keys = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keys", "keys",
                    reader)
                -1 -> {
                    // Unknown names give -1, so each is skipped with its value and extra fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing field throws missingProperty, e.g. {"keys":["a"]} fails on position.
        return RoomNoticeImConfig(
            position = position ?: throw Util.missingProperty("position", "position", reader),
            keys = keys ?: throw Util.missingProperty("keys", "keys", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RoomNoticeImConfig?) {
        // Null must be handled by a nullSafe wrapper; this adapter throws.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("position")
        this.intAdapter.toJson(writer, value.position)
        writer.name("keys")
        this.listOfStringAdapter.toJson(writer, value.keys)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("RoomNoticeImConfig").append(')')
        }
    }
}
