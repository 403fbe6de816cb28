/*
 * Converts FeedsImageMeta to and from a JSON object with Moshi, using one sub-adapter per field
 * type built from the Moshi instance passed in. fromJson reads keys in any order into local
 * variables and clears one bit in mask0 for each constructor argument it reads. If all eleven bits
 * are cleared, it calls the constructor directly. Otherwise it calls the Kotlin defaults
 * constructor through reflection, caching that constructor in constructorRef after the first
 * lookup. family and touch are not constructor arguments, so they are set on the result
 * afterwards, and toJson writes all thirteen keys in a fixed order.
 */
package com.netease.bae.feed.meta.feed

import com.netease.appcommon.browser.FeedVideoMeta
import com.netease.bae.user.i.meta.Family
import com.netease.bae.user.i.meta.UserBase
import com.netease.bae.user.i.meta.VipInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class FeedsImageMetaJsonAdapter(moshi: Moshi) : JsonAdapter<FeedsImageMeta>() {
    @Volatile
    private var constructorRef: Constructor<FeedsImageMeta>? = null

    /**
     * The index of each name here is the case number selectName returns in fromJson, so reordering
     * entries requires renumbering the when cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "antiState",
        "commentCount",
        "content",
        "id",
        "likeCount",
        "liked",
        "time",
        "user",
        "vipInfo",
        "pics",
        "videos",
        "family",
        "touch"
    )
    /**
     * One adapter per type is shared by every field of that type, so stringAdapter reads both
     * content and id, and longAdapter reads three fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "antiState")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(), "commentCount")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "content")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(), "liked")
    /**
     * Labelled _user, the constructor parameter that the JSON key "user" fills.
     */
    private val nullableUserBaseAdapter: JsonAdapter<UserBase?> = moshi.adapter(
        UserBase::class.java, emptySet(), "_user")
    private val nullableVipInfoAdapter: JsonAdapter<VipInfo?> = moshi.adapter(
        VipInfo::class.java, emptySet(), "vipInfo")
    /**
     * MutableList maps to java.util.List, so this parameterized type reads a JSON array of
     * FeedPicMeta objects.
     */
    private val listOfFeedPicMetaAdapter: JsonAdapter<List<FeedPicMeta>?> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, FeedPicMeta::class.java),
        emptySet(),
        "pics"
    )
    private val listOfFeedVideoMetaAdapter: JsonAdapter<List<FeedVideoMeta>?> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, FeedVideoMeta::class.java),
        emptySet(),
        "videos"
    )
    private val nullableFamilyAdapter: JsonAdapter<Family?> = moshi.adapter(
        Family::class.java, emptySet(), "family"
    )

    override fun fromJson(reader: JsonReader): FeedsImageMeta {
        // These starting values matter only on the direct-constructor path; a field that was never
        // read keeps its mask bit set, and the defaults constructor substitutes its default
        // instead.
        var antiState: Int? = 0
        var commentCount: Long? = 0L
        var content: String? = null
        var id: String? = null
        var likeCount: Long? = 0L
        var liked: Boolean? = false
        var time: Long? = 0L
        var user: UserBase? = null
        var vipInfo: VipInfo? = null
        var pics: List<FeedPicMeta>? = null
        var videos: List<FeedVideoMeta>? = null
        var family: Family? = null
        // familySet separates a missing key from an explicit null, so "family": null overwrites
        // the constructed value while a missing key leaves it alone.
        var familySet = false
        var touch: Boolean? = null
        // A cleared bit marks a constructor parameter that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required field throws through Util.unexpectedNull, which
                    // names the field and the reader's path.
                    antiState = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("antiState", "antiState", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    commentCount = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("commentCount", "commentCount", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    content = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content", "content", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    likeCount = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("likeCount", "likeCount", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    liked = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("liked", "liked", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    time = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("time", "time", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    user = nullableUserBaseAdapter.fromJson(reader)
                    // A null user leaves bit 0x80 set, so the defaults constructor supplies
                    // _user's default instead of null.
                    if (user != null) mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    vipInfo = nullableVipInfoAdapter.fromJson(reader)
                    // vipInfo clears its bit even when null, so an explicit null is passed through
                    // rather than replaced by a default.
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    pics = listOfFeedPicMetaAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pics", "pics", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    videos = listOfFeedVideoMetaAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("videos", "videos", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    family = nullableFamilyAdapter.fromJson(reader)
                    familySet = true
                }
                // touch has no presence flag because a null value throws here, so touch still
                // being null after the loop means the key was absent.
                12 -> touch = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("touch", "touch", reader)
                -1 -> {
                    // Both the name and the value of an unknown key are consumed, so the next
                    // hasNext and selectName start at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: FeedsImageMeta
        // Clearing the eleven bits 0x1 through 0x400 from -1 leaves 0xFFFFF800, which is -2048. If
        // one key is missing, say time, bit 0x40 stays set, giving -1984 and taking the else
        // branch.
        if (mask0 == -2048) {
            // Every constructor parameter was present, so no defaults are needed
            result = FeedsImageMeta(
                antiState = antiState as Int,
                commentCount = commentCount as Long,
                content = content as String,
                id = id as String,
                likeCount = likeCount as Long,
                liked = liked as Boolean,
                time = time as Long,
                _user = user ?: UserBase(),
                vipInfo = vipInfo,
                pics = pics as List<FeedPicMeta>,
                videos = videos as List<FeedVideoMeta>
            )
        } else {
            // Missing parameters take their defaults through the synthetic constructor
            val localConstructor: Constructor<FeedsImageMeta> = this.constructorRef
                ?: FeedsImageMeta::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    UserBase::class.java,
                    VipInfo::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The defaults constructor takes the eleven arguments, then the int mask in which a
            // set bit selects that parameter's default, then a null DefaultConstructorMarker;
            // arguments whose bit is set are ignored, so their placeholder values do not matter.
            result = localConstructor.newInstance(
                antiState,
                commentCount,
                content,
                id,
                likeCount,
                liked,
                time,
                user,
                vipInfo,
                pics,
                videos,
                mask0,
                null
            )
        }
        if (familySet) {
            result.family = family
        }
        // A missing touch keeps whatever value the constructed object already holds.
        result.touch = touch ?: result.touch
        return result
    }

    override fun toJson(writer: JsonWriter, value: FeedsImageMeta?) {
        // Moshi's nullSafe() wrapper writes null itself, so reaching this point with null is a
        // caller error.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as options, and nullable values are handed to their
        // adapters unchanged.
        writer.beginObject()
        writer.name("antiState")
        intAdapter.toJson(writer, value.antiState)
        writer.name("commentCount")
        longAdapter.toJson(writer, value.commentCount)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("likeCount")
        longAdapter.toJson(writer, value.likeCount)
        writer.name("liked")
        booleanAdapter.toJson(writer, value.liked)
        writer.name("time")
        longAdapter.toJson(writer, value.time)
        writer.name("user")
        // The stored _user is written under "user", not the user fallback, so a null _user reaches
        // the nullable adapter as null.
        nullableUserBaseAdapter.toJson(writer, value._user)
        writer.name("vipInfo")
        nullableVipInfoAdapter.toJson(writer, value.vipInfo)
        writer.name("pics")
        listOfFeedPicMetaAdapter.toJson(writer, value.pics)
        writer.name("videos")
        listOfFeedVideoMetaAdapter.toJson(writer, value.videos)
        writer.name("family")
        nullableFamilyAdapter.toJson(writer, value.family)
        writer.name("touch")
        booleanAdapter.toJson(writer, value.touch)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "FeedsImageMeta" + ")"
    }
}
