/*
 * Reads and writes GiftUser as a JSON object with four string keys, any of which may be null.
 * fromJson collects the values into locals and builds the object from userId. It then assigns each
 * other property only if its key appeared, so absent keys keep the class defaults.
 */
package com.netease.bae.message.impl.attachment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GiftUserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GiftUser>() {
    /**
     * The key order gives the indexes that selectName returns: userId 0, avatarImgUrl 1, balance
     * 2, nickname 3. These match the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "avatarImgUrl",
            "balance", "nickname")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "userId")

    override fun fromJson(reader: JsonReader): GiftUser {
        var userId: String? = null
        var avatarImgUrl: String? = null
        var balance: String? = null
        var nickname: String? = null
        // These flags tell an absent key apart from an explicit null. An absent key keeps the
        // default empty string, while a null overwrites it with null.
        var avatarImgUrlSet = false
        var balanceSet = false
        var nicknameSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userId = nullableStringAdapter.fromJson(reader)
                1 -> {
                    avatarImgUrl = nullableStringAdapter.fromJson(reader)
                    avatarImgUrlSet = true
                }
                2 -> {
                    balance = nullableStringAdapter.fromJson(reader)
                    balanceSet = true
                }
                3 -> {
                    nickname = nullableStringAdapter.fromJson(reader)
                    nicknameSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = GiftUser(
            userId = userId
        )

        if (avatarImgUrlSet) {
            result.avatarImgUrl = avatarImgUrl
        }
        if (balanceSet) {
            result.balance = balance
        }
        if (nicknameSet) {
            result.nickname = nickname
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: GiftUser?) {
        if (value_ == null) {
            // Only non-null values are accepted here, and nulls are left to a nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All four keys are written in this order, and null values are handed on to the string
        // adapter.
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("avatarImgUrl")
        nullableStringAdapter.toJson(writer, value_.avatarImgUrl)
        writer.name("balance")
        nullableStringAdapter.toJson(writer, value_.balance)
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value_.nickname)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("GiftUser").append(')')
    }
}
