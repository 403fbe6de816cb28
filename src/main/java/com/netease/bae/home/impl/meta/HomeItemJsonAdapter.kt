/*
 * Converts HomeItem objects to and from Moshi JSON objects, passing each field's value to a child
 * adapter obtained from the Moshi instance at construction. fromJson reads keys in any order into
 * locals and records in a bit mask which of the sixteen constructor fields appeared. It then calls
 * the plain constructor when all sixteen appeared, or otherwise the Kotlin default-arguments
 * constructor, which it finds by reflection. uiOnlineState and uiTime are not constructor
 * arguments, so they are assigned to the built object afterward. toJson writes all eighteen keys
 * in a fixed order.
 */
package com.netease.bae.home.impl.meta

import com.netease.bae.user.i.meta.Location
import com.netease.bae.user.i.meta.Noble
import com.netease.bae.user.i.meta.UserBase
import com.netease.bae.user.i.meta.UserInfo
import com.netease.bae.user.i.meta.UserLevel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomeItemJsonAdapter(moshi: Moshi) : JsonAdapter<HomeItem>() {

    /**
     * The key order here fixes the indices selectName returns in fromJson, so inserting or
     * reordering a name means renumbering the when branches. A key not listed yields -1 and is
     * skipped.
     */
    private val options = JsonReader.Options.of("userBase", "userInfo",
        "location", "activeTime", "albumExt", "loginStatus", "userLevel", "online", "scm",
        "touch", "answer", "posInfo", "type", "roomInfo", "onPosAvatar", "noble", "uiOnlineState", "uiTime")

    /**
     * Each child adapter is resolved once per adapter instance, and the third argument names the
     * field in lookup error messages. Object-typed fields use nullable adapters, so a JSON null
     * simply yields null for them.
     */
    private val nullableUserBaseAdapter: JsonAdapter<UserBase?> = moshi.adapter(UserBase::class.java, emptySet(), "userBase")

    private val nullableUserInfoAdapter: JsonAdapter<UserInfo?> = moshi.adapter(UserInfo::class.java, emptySet(), "userInfo")

    private val nullableLocationAdapter: JsonAdapter<Location?> = moshi.adapter(Location::class.java, emptySet(), "location")

    /**
     * The primitive adapters are shared: longAdapter serves activeTime, booleanAdapter serves
     * online, touch, answer and uiOnlineState, and intAdapter serves type. In fromJson a null
     * result from any of them throws unexpectedNull and never falls back to a default.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "activeTime")

    private val nullableAlbumExtAdapter: JsonAdapter<AlbumExt?> = moshi.adapter(AlbumExt::class.java, emptySet(), "albumExt")

    private val nullableLoginStatusAdapter: JsonAdapter<LoginStatus?> = moshi.adapter(LoginStatus::class.java,
        emptySet(), "loginStatus")

    private val nullableUserLevelAdapter: JsonAdapter<UserLevel?> = moshi.adapter(UserLevel::class.java, emptySet(), "userLevel")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "online")

    /**
     * Shared by scm and uiTime.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "scm")

    private val nullablePosInfoDtoAdapter: JsonAdapter<PosInfoDto?> = moshi.adapter(PosInfoDto::class.java, emptySet(), "posInfo")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    private val nullableRoomInfoDtoAdapter: JsonAdapter<RoomInfoDto?> = moshi.adapter(RoomInfoDto::class.java, emptySet(), "roomInfo")

    /**
     * List::class.java alone carries no element type, so a parameterized List<AvatarInfo> type is
     * built to let the resolved adapter read each element as AvatarInfo.
     */
    private val nullableListOfAvatarInfoAdapter: JsonAdapter<List<AvatarInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AvatarInfo::class.java), emptySet(), "onPosAvatar")

    private val nullableNobleAdapter: JsonAdapter<Noble?> = moshi.adapter(Noble::class.java, emptySet(), "noble")

    /**
     * Caches the reflective default-arguments constructor. The field is volatile, so a lookup
     * stored by one thread is visible to others. Threads that race here only repeat the same
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<HomeItem>? = null

    /**
     * The capacity of 30 equals the characters appended: 21 for the prefix, 8 for the name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("HomeItem").append(')') }

    /**
     * Reads one JSON object into a HomeItem. Any key may be missing or repeated, and a later
     * repeat overwrites the earlier value. A JSON null for activeTime, online, touch, answer, type
     * or uiOnlineState throws. The initial values of missing constructor fields are only
     * placeholders, which the mask tells the constructor to replace.
     */
    override fun fromJson(reader: JsonReader): HomeItem {
        var userBase: UserBase? = null
        var userInfo: UserInfo? = null
        var location: Location? = null
        var activeTime: Long = 0L
        var albumExt: AlbumExt? = null
        var loginStatus: LoginStatus? = null
        var userLevel: UserLevel? = null
        var online: Boolean = false
        var scm: String? = null
        var touch: Boolean = false
        var answer: Boolean = false
        var posInfo: PosInfoDto? = null
        var type: Int = 0
        var roomInfo: RoomInfoDto? = null
        var onPosAvatar: List<AvatarInfo>? = null
        var noble: Noble? = null
        // Stays null when the key is absent, so the built object keeps its own value.
        var uiOnlineState: Boolean? = null
        var uiTime: String? = null
        // uiTime may legally be JSON null, so this flag tells an explicit null, which overwrites,
        // apart from an absent key, which leaves the object's value untouched.
        var uiTimeSet = false
        // A cleared bit marks a constructor parameter read from JSON; set bits take the class defaults
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userBase = nullableUserBaseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    userInfo = nullableUserInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    location = nullableLocationAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    // Example: reading activeTime clears bit 3 (0x8). A JSON null throws before
                    // the bit is cleared.
                    activeTime = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("activeTime", "activeTime", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    albumExt = nullableAlbumExtAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    loginStatus = nullableLoginStatusAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    userLevel = nullableUserLevelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    online = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("online", "online", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    scm = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    touch = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("touch", "touch", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    answer = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("answer", "answer", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    posInfo = nullablePosInfoDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    type = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    roomInfo = nullableRoomInfoDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    onPosAvatar = nullableListOfAvatarInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    noble = nullableNobleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                // This branch clears no mask bit because uiOnlineState is not a constructor
                // argument. A JSON null still throws.
                16 -> uiOnlineState = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("uiOnlineState", "uiOnlineState", reader)
                //注意这里，如果类中存在此字段，json string 中没有此字段，则跳过。
                17 -> {
                    uiTime = nullableStringAdapter.fromJson(reader)
                    uiTimeSet = true
                }
                -1 -> {
                    // Both the name and its value must be skipped so the reader lands on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits 0 to 15 map to the sixteen constructor parameters. When every one was read, all
        // sixteen are cleared, leaving 0xffff0000, and the direct call is used. Example: if only
        // noble is missing, bit 15 stays set (0xffff8000), so the reflective path lets HomeItem
        // supply its own noble default.
        val result: HomeItem = if (mask0 == 0xffff0000.toInt()) {
            HomeItem(
                userBase = userBase,
                userInfo = userInfo,
                location = location,
                activeTime = activeTime,
                albumExt = albumExt,
                loginStatus = loginStatus,
                userLevel = userLevel,
                online = online,
                scm = scm,
                touch = touch,
                answer = answer,
                posInfo = posInfo,
                type = type,
                roomInfo = roomInfo,
                onPosAvatar = onPosAvatar,
                noble = noble
            )
        } else {
            // The parameter types must match the Kotlin default-arguments constructor exactly: the
            // sixteen fields, then the Int mask, then the marker type. Long, Boolean and Int here
            // resolve to primitive classes.
            val localConstructor: Constructor<HomeItem> = this.constructorRef
                ?: HomeItem::class.java.getDeclaredConstructor(
                    UserBase::class.java,
                    UserInfo::class.java,
                    Location::class.java,
                    Long::class.java,
                    AlbumExt::class.java,
                    LoginStatus::class.java,
                    UserLevel::class.java,
                    Boolean::class.java,
                    String::class.java,
                    Boolean::class.java,
                    Boolean::class.java,
                    PosInfoDto::class.java,
                    Int::class.java,
                    RoomInfoDto::class.java,
                    List::class.java,
                    Noble::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // For every set bit in the mask, the constructor replaces the argument with its
            // default, so the placeholders passed for those fields are ignored. The final null
            // fills the marker slot.
            localConstructor.newInstance(
                userBase,
                userInfo,
                location,
                activeTime,
                albumExt,
                loginStatus,
                userLevel,
                online,
                scm,
                touch,
                answer,
                posInfo,
                type,
                roomInfo,
                onPosAvatar,
                noble,
                mask0,
                null
            )
        }
        // Runs after construction, so these two properties override whatever the constructor set,
        // but only when the JSON supplied them.
        return result.also {
            it.uiOnlineState = uiOnlineState ?: it.uiOnlineState
            if (uiTimeSet) {
                it.uiTime = uiTime
            }
        }
    }

    /**
     * Writes every property in the same order as options, whatever its value. Whether a null
     * property's name and value appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: HomeItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("userBase")
        nullableUserBaseAdapter.toJson(writer, value.userBase)
        writer.name("userInfo")
        nullableUserInfoAdapter.toJson(writer, value.userInfo)
        writer.name("location")
        nullableLocationAdapter.toJson(writer, value.location)
        writer.name("activeTime")
        longAdapter.toJson(writer, value.activeTime)
        writer.name("albumExt")
        nullableAlbumExtAdapter.toJson(writer, value.albumExt)
        writer.name("loginStatus")
        nullableLoginStatusAdapter.toJson(writer, value.loginStatus)
        writer.name("userLevel")
        nullableUserLevelAdapter.toJson(writer, value.userLevel)
        writer.name("online")
        booleanAdapter.toJson(writer, value.online)
        writer.name("scm")
        nullableStringAdapter.toJson(writer, value.scm)
        writer.name("touch")
        booleanAdapter.toJson(writer, value.touch)
        writer.name("answer")
        booleanAdapter.toJson(writer, value.answer)
        writer.name("posInfo")
        nullablePosInfoDtoAdapter.toJson(writer, value.posInfo)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("roomInfo")
        nullableRoomInfoDtoAdapter.toJson(writer, value.roomInfo)
        writer.name("onPosAvatar")
        nullableListOfAvatarInfoAdapter.toJson(writer, value.onPosAvatar)
        writer.name("noble")
        nullableNobleAdapter.toJson(writer, value.noble)
        writer.name("uiOnlineState")
        booleanAdapter.toJson(writer, value.uiOnlineState)
        writer.name("uiTime")
        nullableStringAdapter.toJson(writer, value.uiTime)
        writer.endObject()
    }
}
