/*
 * Maps ChannelInfo to a two-string JSON object and back, using one string adapter for both token
 * and channel. Parsing accepts keys in any order and ignores unknown keys, but requires both
 * fields to be present and non-null. Writing emits token, then channel.
 */
package com.netease.bae.message.impl.vchat.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChannelInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChannelInfo>() {
    /**
     * selectName returns a key's index in this list, or -1 when the key is not in it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "channel")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "token")

    override fun fromJson(reader: JsonReader): ChannelInfo {
        reader.beginObject()
        var token: String? = null
        var channel: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key appears twice, the later value replaces the first.
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                        "token", reader)
                1 -> channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "channel", "channel", reader)
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // skipName comes first because selectName consumes no name when it returns -1.
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are checked only once the whole object has been read.
        return ChannelInfo(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            channel = channel ?: throw Util.missingProperty("channel", "channel", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChannelInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("channel")
        stringAdapter.toJson(writer, value_.channel)
        writer.endObject()
    }

    /**
     * Capacity 33 = 21 + 11 + 1 characters.
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("ChannelInfo").append(')') }
}
