/*
 * Converts a MiddleContact to and from a JSON object with nine named keys, handing each value to a
 * per-type Moshi adapter built once from the given Moshi instance. Reading collects each known key
 * into a local, then builds the object through one of two constructors depending on whether
 * userInfo was seen, and copies the other values onto it only when they arrived. Writing emits all
 * nine keys in a fixed order and rejects a null value.
 */
package com.netease.live.im.contact

import com.netease.bae.message.impl.contact.FollowInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MiddleContactJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MiddleContact>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order; "contactId", for example, maps to branch 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("userInfo", "birthday", "bizExtInfo", "contactId", "followInfo",
            "lastOfflineTime", "lastOnlineTime", "reply", "sessionType")

    private val nullableMiddleUserInfoAdapter: JsonAdapter<MiddleUserInfo?> =
        moshi.adapter(MiddleUserInfo::class.java, emptySet(), "userInfo")

    /**
     * One String adapter serves birthday, bizExtInfo and contactId.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "birthday")

    private val nullableFollowInfoAdapter: JsonAdapter<FollowInfo?> =
        moshi.adapter(FollowInfo::class.java, emptySet(), "followInfo")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "lastOfflineTime")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "reply")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "sessionType")

    /**
     * Cached handle to the synthetic constructor, filled on the first read that lacks userInfo;
     * concurrent first reads may each look it up, and the last write stays.
     */
    @Volatile
    private var constructorRef: Constructor<MiddleContact>? = null

    override fun fromJson(reader: JsonReader): MiddleContact {
        var userInfo: MiddleUserInfo? = null
        var birthday: String? = null
        var bizExtInfo: String? = null
        var contactId: String? = null
        var followInfo: FollowInfo? = null
        var lastOfflineTime: Long? = null
        var lastOnlineTime: Long? = null
        var reply: Boolean? = null
        var sessionType: Int? = null
        // Bit 0 of mask0 starts set, marking userInfo as still defaulted; mask1 records whether
        // followInfo appeared at all.
        var mask0 = -1
        var mask1 = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed so the reader stays positioned
                    // on the next key.
                    reader.skipValue()
                }
                0 -> {
                    userInfo = nullableMiddleUserInfoAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into 0xfffffffe, the value the construction step
                    // tests for.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null for a non-nullable key aborts parsing with an error naming the
                    // key, instead of storing null.
                    birthday = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("birthday",
                        "birthday", reader)
                }
                2 -> {
                    bizExtInfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bizExtInfo",
                        "bizExtInfo", reader)
                }
                3 -> {
                    contactId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contactId",
                        "contactId", reader)
                }
                4 -> {
                    followInfo = nullableFollowInfoAdapter.fromJson(reader)
                    // followInfo may be null, so a flag rather than a null check tells whether to
                    // overwrite the default.
                    mask1 = 0x00000001
                }
                5 -> {
                    lastOfflineTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastOfflineTime",
                        "lastOfflineTime", reader)
                }
                6 -> {
                    lastOnlineTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastOnlineTime",
                        "lastOnlineTime", reader)
                }
                7 -> {
                    reply = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reply",
                        "reply", reader)
                }
                8 -> {
                    sessionType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionType",
                        "sessionType", reader)
                }
            }
        }
        reader.endObject()
        val result = if (mask0 == 0xfffffffe.toInt()) {
            // userInfo was present in the JSON, so the constructor can be invoked directly.
            @Suppress("UNCHECKED_CAST")
            MiddleContact(userInfo = userInfo)
        } else {
            // userInfo was absent; use the synthetic constructor that applies its default value.
            val localConstructor = constructorRef
                ?: MiddleContact::class.java.getDeclaredConstructor(MiddleUserInfo::class.java,
                        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            // Here mask0 is still -1, so bit 0 is set and the constructor substitutes userInfo's
            // default value; the last argument fills the marker parameter.
            localConstructor.newInstance(userInfo, mask0, null)
        }.apply {
            // Absent keys leave their local null, so the elvis keeps whatever the constructor
            // assigned.
            this.birthday = birthday ?: this.birthday
            this.bizExtInfo = bizExtInfo ?: this.bizExtInfo
            this.contactId = contactId ?: this.contactId
            // With the flag, an explicit "followInfo": null replaces the default with null, while
            // a missing key leaves it alone.
            if (mask1 == 0x00000001) {
                this.followInfo = followInfo
            }
            this.lastOfflineTime = lastOfflineTime ?: this.lastOfflineTime
            this.lastOnlineTime = lastOnlineTime ?: this.lastOnlineTime
            this.reply = reply ?: this.reply
            this.sessionType = sessionType ?: this.sessionType
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: MiddleContact?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when it holds a default, so output always has the same nine
        // keys in this order.
        writer.beginObject()
        writer.name("userInfo")
        nullableMiddleUserInfoAdapter.toJson(writer, value_.userInfo)
        writer.name("birthday")
        stringAdapter.toJson(writer, value_.birthday)
        writer.name("bizExtInfo")
        stringAdapter.toJson(writer, value_.bizExtInfo)
        writer.name("contactId")
        stringAdapter.toJson(writer, value_.contactId)
        writer.name("followInfo")
        nullableFollowInfoAdapter.toJson(writer, value_.followInfo)
        writer.name("lastOfflineTime")
        longAdapter.toJson(writer, value_.lastOfflineTime)
        writer.name("lastOnlineTime")
        longAdapter.toJson(writer, value_.lastOnlineTime)
        writer.name("reply")
        booleanAdapter.toJson(writer, value_.reply)
        writer.name("sessionType")
        intAdapter.toJson(writer, value_.sessionType)
        writer.endObject()
    }

    /**
     * The capacity 35 equals the length of "GeneratedJsonAdapter(MiddleContact)": 21 + 13 + 1
     * characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("MiddleContact").append(')')
    }
}
