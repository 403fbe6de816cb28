/*
 * Reads and writes OnlineResponse JSON with Moshi. The only known key, status, holds a list of
 * OnlineMeta decoded by a list adapter obtained from this Moshi instance.
 */
package com.netease.bae.message.impl.quickreply.online

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OnlineResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OnlineResponse>() {
    /**
     * Holds the single name, so selectName returns 0 for status and -1 for any other key, which is
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val listOfOnlineMetaAdapter: JsonAdapter<List<OnlineMeta>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, OnlineMeta::class.java),
            emptySet(),
            "status"
        )

    override fun fromJson(reader: JsonReader): OnlineResponse {
        var status: List<OnlineMeta>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null status fails here instead of being treated as absent.
                0 -> status = listOfOnlineMetaAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
            }
        }
        reader.endObject()
        // A missing status key fails after the object closes, so there is no default list; an
        // empty array still parses to an empty list.
        val resolvedStatus = status ?: throw Util.missingProperty("status", "status", reader)
        return OnlineResponse(status = resolvedStatus)
    }

    override fun toJson(writer: JsonWriter, value: OnlineResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("status")
        listOfOnlineMetaAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("OnlineResponse").append(')')
        }
    }
}
