/*
 * Converts CallListItem to and from JSON with Moshi. fromJson walks the object's keys, matches
 * each against options by index and reads the value with a delegate adapter obtained from the
 * Moshi instance at construction. toJson writes all six fields in a fixed order. The order of
 * names in options must match the index numbers in the when branches.
 */
package com.netease.bae.message.impl.session.meta

import com.netease.bae.message.impl.quickreply.online.OnlineMeta
import com.netease.bae.user.i.meta.UserBase
import com.netease.bae.user.i.meta.UserInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CallListItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CallListItem>() {

    /**
     * selectName returns the position in this list, so 0 means userInfo and 5 means hasInvite, and
     * -1 means no match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userInfo",
        "userBase",
        "loginStatus",
        "chatInfo",
        "userType",
        "hasInvite")

    private val nullableUserInfoAdapter: JsonAdapter<UserInfo?> =
        moshi.adapter(UserInfo::class.java, emptySet(), "userInfo")

    private val nullableUserBaseAdapter: JsonAdapter<UserBase?> =
        moshi.adapter(UserBase::class.java, emptySet(), "userBase")

    private val nullableOnlineMetaAdapter: JsonAdapter<OnlineMeta?> =
        moshi.adapter(OnlineMeta::class.java, emptySet(), "loginStatus")

    private val nullableCallingAdapter: JsonAdapter<Calling?> =
        moshi.adapter(Calling::class.java, emptySet(), "chatInfo")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "userType")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "hasInvite")

    override fun fromJson(reader: JsonReader): CallListItem {
        var userInfo: UserInfo? = null
        var userBase: UserBase? = null
        var loginStatus: OnlineMeta? = null
        var chatInfo: Calling? = null
        // A missing userType stays 0, the same as the constructor default.
        var userType: Int = 0
        var hasInvite: Boolean = false
        // Tracks whether hasInvite appeared, because it is not a constructor parameter and should
        // only be assigned when present.
        var hasInviteSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userInfo = nullableUserInfoAdapter.fromJson(reader)
                }
                1 -> {
                    userBase = nullableUserBaseAdapter.fromJson(reader)
                }
                2 -> {
                    loginStatus = nullableOnlineMetaAdapter.fromJson(reader)
                }
                3 -> {
                    chatInfo = nullableCallingAdapter.fromJson(reader)
                }
                4 -> {
                    // An explicit JSON null for userType throws instead of falling back to 0; the
                    // same holds for hasInvite.
                    userType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userType",
                            "userType",
                            reader)
                }
                5 -> {
                    hasInvite = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hasInvite", "hasInvite", reader)
                    hasInviteSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // make parsing fail.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent object fields stay null. For example {"userType":2} gives an item with userType
        // 2, all four object fields null and hasInvite false.
        return CallListItem(userInfo, userBase, loginStatus, chatInfo, userType).apply {
            if (hasInviteSet) {
                this.hasInvite = hasInvite
            }
        }


    }

    override fun toJson(writer: JsonWriter, value: CallListItem?) {
        // Callers that need to write a null item wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("userInfo")
        nullableUserInfoAdapter.toJson(writer, value.userInfo)

        writer.name("userBase")
        nullableUserBaseAdapter.toJson(writer, value.userBase)

        writer.name("loginStatus")
        nullableOnlineMetaAdapter.toJson(writer, value.loginStatus)

        writer.name("chatInfo")
        nullableCallingAdapter.toJson(writer, value.chatInfo)

        writer.name("userType")
        intAdapter.toJson(writer, value.userType)

        writer.name("hasInvite")
        // hasInvite is written even though it lives outside the constructor, so a round trip
        // through fromJson keeps it.
        booleanAdapter.toJson(writer, value.hasInvite)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CallListItem)"
}
