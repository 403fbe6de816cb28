/*
 * Converts RequestBasic to and from a JSON object with the string keys "requestMethod", "protocol"
 * and "contentLength", all handled by one shared String adapter. Reading puts each value into a
 * nullable local and checks for missing keys only once the object ends. Writing emits the three
 * keys in the same fixed order.
 */
package com.netease.cloudmusic.network.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RequestBasicJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RequestBasic>() {
    /**
     * Positions 0, 1 and 2 correspond to the when branches in fromJson, so reordering these names
     * requires reordering those branches.
     */
    private val options =
        JsonReader.Options.of("requestMethod", "protocol", "contentLength")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "requestMethod")

    override fun fromJson(reader: JsonReader): RequestBasic {
        var requestMethod: String? = null
        var protocol: String? = null
        var contentLength: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: {"protocol":"h2","requestMethod":"GET"} fills two locals. It then fails
                // with a missing-property error for contentLength after endObject, even though
                // both values present were valid.
                0 -> requestMethod = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestMethod", "requestMethod", reader)
                1 -> protocol = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("protocol", "protocol", reader)
                2 -> contentLength = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentLength", "contentLength", reader)

                else -> {
                    // Unknown keys such as "extra" are dropped, so they do not survive a
                    // read-then-write round trip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return RequestBasic(
            requestMethod ?: throw Util.missingProperty("requestMethod", "requestMethod", reader),
            protocol ?: throw Util.missingProperty("protocol", "protocol", reader),
            contentLength ?: throw Util.missingProperty("contentLength", "contentLength", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RequestBasic?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("requestMethod")
        stringAdapter.toJson(writer, value.requestMethod)
        writer.name("protocol")
        stringAdapter.toJson(writer, value.protocol)
        writer.name("contentLength")
        stringAdapter.toJson(writer, value.contentLength)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "RequestBasic" + ")"
}
