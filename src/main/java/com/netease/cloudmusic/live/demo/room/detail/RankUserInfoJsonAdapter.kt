/*
 * Maps RankUserInfo to and from a JSON object with four string keys, all through one shared String
 * adapter. fromJson accepts keys in any order, gathers values in locals, then copies them onto a
 * new RankUserInfo, while toJson writes all four keys in a fixed order.
 */
package com.netease.cloudmusic.live.demo.room.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RankUserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RankUserInfo>() {
    /**
     * The position of each name here is the when branch in fromJson that handles it, so this order
     * and those branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("avatarImgUrl", "nickname",
            "score", "userId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "avatarImgUrl")

    override fun fromJson(reader: JsonReader): RankUserInfo {
        reader.beginObject()
        var avatarImgUrl: String? = null
        var nickname: String? = null
        var score: String? = null
        var userId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // On -1 selectName has consumed nothing, so both the unknown name and its
                    // value are skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null on a present key throws here rather than falling back to the
                // default.
                0 -> avatarImgUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatarImgUrl",
            "avatarImgUrl", reader)
                1 -> nickname = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
            "nickname", reader)
                2 -> score = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score",
            reader)
                3 -> userId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
            reader)
            }
        }
        reader.endObject()
        return RankUserInfo().apply {
            // An absent key leaves its local null, so the new instance keeps its initial value.
            this.avatarImgUrl = avatarImgUrl ?: this.avatarImgUrl
            this.nickname = nickname ?: this.nickname
            this.score = score ?: this.score
            this.userId = userId ?: this.userId
        }
    }

    override fun toJson(writer: JsonWriter, value: RankUserInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatarImgUrl")
        this.stringAdapter.toJson(writer, value.avatarImgUrl)
        writer.name("nickname")
        this.stringAdapter.toJson(writer, value.nickname)
        writer.name("score")
        this.stringAdapter.toJson(writer, value.score)
        writer.name("userId")
        this.stringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 is the exact length: 21 for the prefix, 12 for RankUserInfo, 1 for the closing
        // parenthesis.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("RankUserInfo").append(')')
        }
    }
}
