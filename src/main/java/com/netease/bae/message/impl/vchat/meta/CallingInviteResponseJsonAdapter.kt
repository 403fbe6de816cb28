/*
 * Reads and writes CallingInviteResponse as a JSON object holding two required strings, token and
 * channel. fromJson collects keys in any order into nullable locals and builds the object only
 * after the closing brace. toJson always writes token first, then channel.
 */
package com.netease.bae.message.impl.vchat.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CallingInviteResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CallingInviteResponse>() {
    /**
     * selectName gives 0 for token, 1 for channel and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "channel")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "token")

    override fun fromJson(reader: JsonReader): CallingInviteResponse {
        reader.beginObject()
        var token: String? = null
        var channel: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value fails at once; a repeated key keeps its last value.
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                        "token", reader)
                1 -> channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "channel", "channel", reader)
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // An unmatched name stays unread, so it is skipped before its value.
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys fail here, so {"token":"a"} alone is rejected.
        return CallingInviteResponse(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            channel = channel ?: throw Util.missingProperty("channel", "channel", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CallingInviteResponse?) {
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
     * Capacity 43 equals 21 + 21 + 1 characters of the text.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("CallingInviteResponse").append(')') }
}
