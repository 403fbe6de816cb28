/*
 * Converts FeedsPostMeta to and from a JSON object with eleven named properties, using Moshi.
 * fromJson matches each name to its index in options and reads the value with the adapter for that
 * property's type. It clears one bit in mask for each property it reads. If all eleven were read,
 * it calls the constructor directly. Otherwise it calls the Kotlin defaults constructor through
 * reflection and caches that constructor in constructorRef, so absent properties take their
 * declared defaults. toJson writes all eleven properties in a fixed order, using the same
 * adapters.
 */
package com.netease.bae.feed.meta.feed

import com.netease.bae.user.i.meta.Family
import com.netease.bae.user.i.meta.UserBase
import com.netease.bae.user.i.meta.VipInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedsPostMetaJsonAdapter(moshi: Moshi) : JsonAdapter<FeedsPostMeta>() {
    /**
     * The reflective constructor is looked up only on the first decode that lacks a property, then
     * reused. Volatile makes the cached value visible across threads. Two threads decoding at once
     * may each look it up, and the last write is the one kept.
     */
    @Volatile
    private var constructorRef: Constructor<FeedsPostMeta>? = null

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("antiState",
            "commentCount", "content", "id", "likeCount", "liked", "time", "_user", "touch",
            "vipInfo", "family")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "antiState")

    /**
     * One adapter serves every property of the same type: longAdapter reads commentCount,
     * likeCount and time, stringAdapter reads content and id, and booleanAdapter reads liked and
     * touch.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
            "commentCount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "content")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "liked")

    /**
     * The three nullable adapters accept a JSON null and store it as-is, while the non-null
     * properties above throw on null.
     */
    private val nullableUserBaseAdapter: JsonAdapter<UserBase?> = moshi.adapter<UserBase?>(
            UserBase::class.java, emptySet(), "_user")

    private val nullableVipInfoAdapter: JsonAdapter<VipInfo?> = moshi.adapter<VipInfo?>(
            VipInfo::class.java, emptySet(), "vipInfo")

    private val nullableFamilyAdapter: JsonAdapter<Family?> = moshi.adapter<Family?>(
            Family::class.java, emptySet(), "family")


    /**
     * Reads one JSON object; a duplicate name overwrites the earlier value and leaves its bit
     * cleared.
     */
    override fun fromJson(reader: JsonReader): FeedsPostMeta {
        // Primitive locals start at 0 or false only as placeholders: for any property whose mask
        // bit stays set, the defaults constructor ignores the value passed.
        var antiState: Int = 0
        var commentCount: Long = 0
        var liked: Boolean = false
        reader.beginObject()
        var touch: Boolean = false
        // Each cleared bit marks a property that was present in the JSON.
        var mask = -1
        // Example: mask starts at -1 with every bit set; reading "content" (index 2) clears 0x4,
        // and reading "family" (index 10) clears 0x400.
        var content: String? = null
        var id: String? = null
        var _user: UserBase? = null
        var vipInfo: VipInfo? = null
        var family: Family? = null
        var likeCount: Long = 0
        var time: Long = 0

        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null property throws the JsonDataException built by
                    // Util.unexpectedNull, naming the property and the reader path.
                    antiState = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("antiState", "antiState", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    commentCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentCount", "commentCount", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    likeCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likeCount", "likeCount", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    liked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liked", "liked", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    // An explicit null still clears the bit, so a present null overrides the
                    // constructor default, while an absent key keeps it.
                    _user = nullableUserBaseAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    touch = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("touch", "touch", reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    vipInfo = nullableVipInfoAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    family = nullableFamilyAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped, or the next hasNext/selectName
                    // would read out of step.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties were present: call the primary constructor directly.
        if (mask == 0xfffff800.toInt()) {
            // content and id cannot be null here, since their bits are cleared only after a
            // non-null read.
            return FeedsPostMeta(
                    antiState = antiState,
                    commentCount = commentCount,
                    content = content as String,
                    id = id as String,
                    likeCount = likeCount,
                    liked = liked,
                    time = time,
                    _user = _user,
                    touch = touch,
                    vipInfo = vipInfo,
                    family = family
            )
        }
        // Some properties were missing: use the synthetic defaults constructor with the mask.
        val localConstructor: Constructor<FeedsPostMeta> = this.constructorRef
                ?: FeedsPostMeta::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Long::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        UserBase::class.java,
                        Boolean::class.javaPrimitiveType,
                        VipInfo::class.java,
                        Family::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // The arguments are the eleven values, then mask as the Int bitmask, then null for the
        // DefaultConstructorMarker slot. Each parameter whose bit is still set receives its
        // declared default instead of the placeholder passed.
        return localConstructor.newInstance(
                antiState,
                commentCount,
                content,
                id,
                likeCount,
                liked,
                time,
                _user,
                touch,
                vipInfo,
                family,
                mask,
                null
        )
    }

    /**
     * Writes every property, including nulls for _user, vipInfo and family, which go to the
     * nullable adapters. A null value throws, so callers needing null support must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: FeedsPostMeta?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
        writer.name("_user")
        nullableUserBaseAdapter.toJson(writer, value._user)
        writer.name("touch")
        booleanAdapter.toJson(writer, value.touch)
        writer.name("vipInfo")
        nullableVipInfoAdapter.toJson(writer, value.vipInfo)
        writer.name("family")
        nullableFamilyAdapter.toJson(writer, value.family)
        writer.endObject()
    }


    /**
     * This text is what appears when the adapter is logged or printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(FeedsPostMeta)"
    }
}
