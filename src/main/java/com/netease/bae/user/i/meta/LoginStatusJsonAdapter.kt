/*
 * Converts LoginStatus to and from a JSON object keyed online, lastOnlineTime and lastOfflineTime.
 * fromJson reads the object once, matches each key by its index in options and keeps the value in
 * a nullable local, so after the loop it can tell which keys never appeared and fail. toJson
 * writes the same three keys in a fixed order. The boolean and long delegates come from the Moshi
 * instance given to the constructor.
 */
package com.netease.bae.user.i.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginStatusJsonAdapter(moshi: Moshi) : JsonAdapter<LoginStatus>() {
    /**
     * Index order must match the when branches in fromJson: 0 online, 1 lastOnlineTime, 2
     * lastOfflineTime.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("online", "lastOnlineTime",
        "lastOfflineTime")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "online")

    /**
     * Shared by both time fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "lastOnlineTime")

    override fun fromJson(reader: JsonReader): LoginStatus {
        reader.beginObject()
        var online: Boolean? = null
        var lastOnlineTime: Long? = null
        var lastOfflineTime: Long? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; an unknown key gives -1 and is skipped
            // along with its value.
            when (reader.selectName(options)) {
                // A present key holding null fails here, separately from an absent key, which
                // fails after the loop.
                0 -> online = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("online",
                        "online", reader)
                1 -> lastOnlineTime = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("lastOnlineTime", "lastOnlineTime", reader)
                2 -> lastOfflineTime = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("lastOfflineTime", "lastOfflineTime", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoginStatus(
                online = online ?: throw Util.missingProperty("online", "online", reader),
                lastOnlineTime = lastOnlineTime ?: throw Util.missingProperty("lastOnlineTime",
                        "lastOnlineTime", reader),
                lastOfflineTime = lastOfflineTime ?: throw Util.missingProperty("lastOfflineTime",
                        "lastOfflineTime", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoginStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("online")
        booleanAdapter.toJson(writer, value_.online)
        writer.name("lastOnlineTime")
        longAdapter.toJson(writer, value_.lastOnlineTime)
        writer.name("lastOfflineTime")
        longAdapter.toJson(writer, value_.lastOfflineTime)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 33 is the 21-char prefix, 11 for LoginStatus and 1 for the closing parenthesis.
        return StringBuilder(33).append("GeneratedJsonAdapter(").append("LoginStatus").append(')').toString()
    }
}
