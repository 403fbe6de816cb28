/*
 * Reads and writes GameWheelUser as a JSON object with the keys userId, nickname and avatarImgUrl.
 * It uses Moshi's primitive long adapter for the id and one string adapter for both text fields.
 * fromJson accepts the keys in any order and ignores unknown ones. It rejects explicit nulls and
 * absent keys, so all three fields must be present and non-null. toJson always writes the keys in
 * declaration order.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant.turn

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GameWheelUserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GameWheelUser>() {
    /**
     * Positions 0, 1 and 2 select the userId, nickname and avatarImgUrl branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "nickname",
            "avatarImgUrl")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
            emptySet(), "userId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "nickname")

    override fun toString(): String {
        val sb = StringBuilder(35).apply { append("GeneratedJsonAdapter(").append("GameWheelUser").append(')') }
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): GameWheelUser {
        var userId: Long? = null
        var nickname: String? = null
        var avatarImgUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value fails as soon as it is read. For example, {"userId":null} throws
                // before any later key is looked at.
                0 -> userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "userId", reader)
                1 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
                        "nickname", reader)
                2 -> avatarImgUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatarImgUrl",
                        "avatarImgUrl", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A later duplicate key overwrites an earlier one. An empty object {} throws for userId,
        // because that is the first check reached.
        return GameWheelUser(
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
                avatarImgUrl = avatarImgUrl ?: throw Util.missingProperty("avatarImgUrl", "avatarImgUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GameWheelUser?) {
        if (value_ == null) {
            // A null argument is rejected rather than written as JSON null. The message points
            // callers to nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        longAdapter.toJson(writer, value_.userId)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("avatarImgUrl")
        stringAdapter.toJson(writer, value_.avatarImgUrl)
        writer.endObject()
    }
}
