/*
 * Moshi adapter that converts ReplyTopic to and from a JSON object with a long id and a string
 * topic1. Reading matches each name against a two-entry options table, skips unknown entries and
 * keeps the last value of a repeated name. A JSON null for either field throws unexpectedNull, and
 * a field that never appears throws missingProperty once the object is closed. Writing rejects a
 * null ReplyTopic and always emits id before topic1.
 */
package com.netease.bae.message.impl.input

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReplyTopicJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReplyTopic>() {
    /**
     * Index 0 from selectName means id and index 1 means topic1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "topic1")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "topic1")

    override fun fromJson(reader: JsonReader): ReplyTopic {
        var id: Long? = null
        var topic1: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> topic1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topic1",
                        "topic1", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // For {"id":3,"topic1":"a","extra":[1,2]}, extra is skipped, giving
                    // ReplyTopic(3, "a").
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"id":3} the loop ends normally and this step throws missingProperty for topic1.
        return ReplyTopic(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            topic1 = topic1 ?: throw Util.missingProperty("topic1", "topic1", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ReplyTopic?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("topic1")
        stringAdapter.toJson(writer, value.topic1)
        writer.endObject()
    }

    /**
     * 32 is the exact result length: 21 for the prefix, 10 for ReplyTopic and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ReplyTopic").append(')')
    }
}
