/*
 * Converts FeedInfo to and from JSON with Moshi, delegating each field to an adapter fetched once
 * from the Moshi instance at construction. fromJson reads the keys into local holders, builds
 * FeedInfo from id alone, then assigns the other fields, so an absent key leaves that field at its
 * class default. Only id must be present, and an explicit null for any non-nullable field fails at
 * once. toJson writes all thirteen keys in a fixed order.
 */
package com.netease.bae.feed.impl.meta

import com.netease.appcommon.browser.FeedVideoMeta
import com.netease.bae.user.i.meta.UserBase
import com.netease.bae.user.i.meta.VipInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST")
class FeedInfoJsonAdapter(moshi: Moshi) : JsonAdapter<FeedInfo>() {
    /**
     * The order of these names fixes the indexes 0 to 12 that selectName returns and that the when
     * branches below match, so adding or reordering a name means changing both together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", 
            "antiState", "commentCount", "content", "distanceKm", "likeCount", "liked", 
            "pics", "time", "touch", "user", "videoInfo", "vipInfo")

    /**
     * One string adapter serves id, content and distanceKm, and the long and boolean adapters are
     * shared in the same way.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "antiState")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "commentCount")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "liked")

    private val nullableListOfPictureInfoAdapter: JsonAdapter<List<PictureInfo>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PictureInfo::class.java),
            emptySet(), "pics")

    private val nullableUserBaseAdapter: JsonAdapter<UserBase?> = moshi.adapter(UserBase::class.java,
            emptySet(), "user")

    private val nullableFeedVideoMetaAdapter: JsonAdapter<FeedVideoMeta?> =
            moshi.adapter(FeedVideoMeta::class.java, emptySet(), "videoInfo")

    private val nullableVipInfoAdapter: JsonAdapter<VipInfo?> = moshi.adapter(VipInfo::class.java,
            emptySet(), "vipInfo")

    /**
     * Keys may arrive in any order, and unknown keys are skipped. An explicit null for a
     * non-nullable field throws unexpectedNull, while an absent key leaves that field at its
     * default.
     */
    override fun fromJson(reader: JsonReader): FeedInfo {
        var id: String? = null
        var antiState: Int? = null
        var commentCount: Long? = null
        var content: String? = null
        var distanceKm: String? = null
        var likeCount: Long? = null
        var liked: Boolean? = null
        var pics: List<PictureInfo>? = null
        var time: Long? = null
        var touch: Boolean? = null
        var user: UserBase? = null
        var videoInfo: FeedVideoMeta? = null
        var vipInfo: VipInfo? = null
        // These flags record whether a nullable key appeared at all, because a null holder alone
        // cannot tell an explicit null from an absent key.
        var picsSet: Int = 0
        var videoInfoSet: Int = 0
        var vipInfoSet: Int = 0
        var userSet: Int = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> antiState = intAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("antiState", "antiState", reader)
                2 -> commentCount = longAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("commentCount", "commentCount", reader)
                3 -> content = stringAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("content", "content", reader)
                4 -> distanceKm = stringAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("distanceKm", "distanceKm", reader)
                5 -> likeCount = longAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("likeCount", "likeCount", reader)
                6 -> liked = booleanAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("liked", "liked", reader)
                7 -> {
                    pics = nullableListOfPictureInfoAdapter.fromJson(reader)
                    picsSet = 1
                }
                8 -> time = longAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("time", "time", reader)
                9 -> touch = booleanAdapter.fromJson(reader) 
                        ?: throw Util.unexpectedNull("touch", "touch", reader)
                10 -> {
                    user = nullableUserBaseAdapter.fromJson(reader)
                    userSet = 1
                }
                11 -> {
                    videoInfo = nullableFeedVideoMetaAdapter.fromJson(reader)
                    videoInfoSet = 1
                }
                12 -> {
                    vipInfo = nullableVipInfoAdapter.fromJson(reader)
                    vipInfoSet = 1
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // This runs after skipName because selectName leaves an unmatched name
                    // unconsumed; together the two calls drop the whole unknown entry.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id is the only constructor argument. A missing id throws missingProperty, but only after
        // the whole object has been read.
        val result = FeedInfo(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
        // For example, input {id: a, likeCount: 3} gives likeCount 3 and keeps antiState 0,
        // content empty and touch false.
        result.antiState = antiState ?: result.antiState
        result.commentCount = commentCount ?: result.commentCount
        result.content = content ?: result.content
        result.distanceKm = distanceKm ?: result.distanceKm
        result.likeCount = likeCount ?: result.likeCount
        result.liked = liked ?: result.liked
        // For example, {pics: null} sets picsSet and assigns null. With no pics key the field is
        // left untouched, which here is also null.
        if (picsSet == 1) {
            result.pics = pics
        }
        result.time = time ?: result.time
        result.touch = touch ?: result.touch
        if (userSet == 1) {
            result.user = user
        }
        if (videoInfoSet == 1) {
            result.videoInfo = videoInfo
        }
        if (vipInfoSet == 1) {
            result.vipInfo = vipInfo
        }
        return result
    }

    /**
     * Writes every property, nullable ones included. Whether a null value shows up as a key
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: FeedInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("antiState")
        intAdapter.toJson(writer, value_.antiState)
        writer.name("commentCount")
        longAdapter.toJson(writer, value_.commentCount)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("distanceKm")
        stringAdapter.toJson(writer, value_.distanceKm)
        writer.name("likeCount")
        longAdapter.toJson(writer, value_.likeCount)
        writer.name("liked")
        booleanAdapter.toJson(writer, value_.liked)
        writer.name("pics")
        nullableListOfPictureInfoAdapter.toJson(writer, value_.pics)
        writer.name("time")
        longAdapter.toJson(writer, value_.time)
        writer.name("touch")
        booleanAdapter.toJson(writer, value_.touch)
        writer.name("user")
        nullableUserBaseAdapter.toJson(writer, value_.user)
        writer.name("videoInfo")
        nullableFeedVideoMetaAdapter.toJson(writer, value_.videoInfo)
        writer.name("vipInfo")
        nullableVipInfoAdapter.toJson(writer, value_.vipInfo)
        writer.endObject()
    }

    /**
     * A capacity of 30 fits GeneratedJsonAdapter(FeedInfo) exactly: 21 + 8 + 1 characters.
     */
    override fun toString(): String {
        return (StringBuilder(30)
            .append("GeneratedJsonAdapter(")
            .append("FeedInfo")
            .append(')')
            .toString())
    }
}
