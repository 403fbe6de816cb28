/*
 * Converts JSON objects to CpCottageInfoMeta and back with Moshi. fromJson walks the object once
 * and matches each key by its index in options. It decodes each value with one of a few per-type
 * adapters shared across keys, and clears one bit in mask for each of the 18 constructor keys it
 * sees. When all 18 were present it calls the constructor directly. Otherwise it calls the Kotlin
 * defaults constructor, found by reflection and cached in constructorRef, so absent keys take the
 * class's declared defaults; type is assigned after construction, and toJson writes all 19 keys in
 * options order.
 */
package com.netease.cloudmusic.live.demo.room.info.cpcottage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CpCottageInfoMetaJsonAdapter(moshi: Moshi) : JsonAdapter<CpCottageInfoMeta>() {
    /**
     * Key order here fixes the indices that selectName returns in fromJson, so adding or moving a
     * key means shifting its when branch and its mask bit together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("relationName", "roomIcon",
        "roomId", "roomLevel", "roomLevelName", "roomSecondLevel", "score", "targetUnlock",
        "targetUserCpCount", "targetUserCpRoomList", "targetUserHighestCpRoomIcon",
        "targetUserHighestCpRoomLevel", "targetUserHighestCpRoomLevelName",
        "targetUserHighestCpRoomSecondLevel", "targetUserInfo", "unlock", "userInfo", "enable",
        "type")

    /**
     * One adapter serves every nullable string key; the Int, Boolean and UserInfo adapters below
     * are likewise shared by all keys of their type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "relationName")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "roomId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "targetUnlock")

    /**
     * Decodes targetUserCpRoomList with null elements allowed; fromJson then drops them with
     * filterNotNull before construction, so [a, null, b] becomes [a, b].
     */
    private val nullableListOfNullableUserInfoAdapter:
            JsonAdapter<List<UserInfo?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, UserInfo::class.java),
            emptySet(), "targetUserCpRoomList")

    private val nullableUserInfoAdapter: JsonAdapter<UserInfo?> =
        moshi.adapter(UserInfo::class.java, emptySet(), "targetUserInfo")

    /**
     * Non-null string adapter used only for type, so the explicit null check in fromJson is what
     * rejects a JSON null there.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Defaults constructor cached after the first reflective lookup; volatile so a value stored by
     * one thread is visible to others, and a race at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CpCottageInfoMeta>? = null

    /**
     * Every local starts null, so an absent key and a key given as JSON null both reach
     * construction as null; only the mask tells them apart.
     */
    override fun fromJson(reader: JsonReader): CpCottageInfoMeta {
        var relationName: String? = null
        var roomIcon: String? = null
        var roomId: Int? = null
        var roomLevel: Int? = null
        var roomLevelName: String? = null
        var roomSecondLevel: Int? = null
        var score: Int? = null
        var targetUnlock: Boolean? = null
        var targetUserCpCount: Int? = null
        var targetUserCpRoomList: List<UserInfo?>? = null
        var targetUserHighestCpRoomIcon: String? = null
        var targetUserHighestCpRoomLevel: Int? = null
        var targetUserHighestCpRoomLevelName: String? = null
        var targetUserHighestCpRoomSecondLevel: Int? = null
        var targetUserInfo: UserInfo? = null
        var unlock: Boolean? = null
        var userInfo: UserInfo? = null
        var enable: Boolean? = null
        var type: String? = null
        // Each present field clears its bit; remaining set bits select constructor defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed name then value so the reader stays positioned at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    relationName = nullableStringAdapter.fromJson(reader)
                    // Bit n of mask belongs to the key at index n: 0xfffffffe clears bit 0, and
                    // each later branch clears the next bit, up to bit 17 for enable.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    roomIcon = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    roomId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    roomLevel = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    roomLevelName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    roomSecondLevel = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    score = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    targetUnlock = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    targetUserCpCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    targetUserCpRoomList = nullableListOfNullableUserInfoAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    targetUserHighestCpRoomIcon = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    targetUserHighestCpRoomLevel = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    targetUserHighestCpRoomLevelName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    targetUserHighestCpRoomSecondLevel = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    targetUserInfo = nullableUserInfoAdapter.fromJson(reader)
                    mask = mask and 0xffffbfff.toInt()
                }
                15 -> {
                    unlock = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffff7fff.toInt()
                }
                16 -> {
                    userInfo = nullableUserInfoAdapter.fromJson(reader)
                    mask = mask and 0xfffeffff.toInt()
                }
                17 -> {
                    enable = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffdffff.toInt()
                }
                18 -> {
                    // type clears no mask bit because it is not a constructor parameter; when the
                    // key is absent the local stays null and the object keeps its own type.
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        // Util.unexpectedNull builds the exception thrown here, naming the
                        // property and the reader's current path.
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
            }
        }
        reader.endObject()
        // 0xfffc0000 has bits 0 to 17 clear, which holds only when all 18 constructor keys
        // appeared. Example: a body with just relationName and roomId leaves mask at 0xfffffffa,
        // so the else branch runs.
        return if (mask == 0xfffc0000.toInt()) {
            // All constructor keys present: a plain constructor call, with no reflection and no
            // defaults.
            CpCottageInfoMeta(
                relationName,
                roomIcon,
                roomId,
                roomLevel,
                roomLevelName,
                roomSecondLevel,
                score,
                targetUnlock,
                targetUserCpCount,
                targetUserCpRoomList?.filterNotNull(),
                targetUserHighestCpRoomIcon,
                targetUserHighestCpRoomLevel,
                targetUserHighestCpRoomLevelName,
                targetUserHighestCpRoomSecondLevel,
                targetUserInfo,
                unlock,
                userInfo,
                enable
            ).apply {
                // Keeps the type the constructor produced when the JSON had no type key.
                this.type = type ?: this.type
            }
        } else {
            // Parameters are the 18 field types, then the Int mask and the
            // DefaultConstructorMarker that Kotlin adds to a constructor with default arguments.
            // The list must stay in step with the class's constructor, or getDeclaredConstructor
            // throws NoSuchMethodException.
            val localConstructor: Constructor<CpCottageInfoMeta> =
                this.constructorRef ?: CpCottageInfoMeta::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType, String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    List::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    UserInfo::class.java,
                    Boolean::class.javaObjectType,
                    UserInfo::class.java,
                    Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Set bits in mask make the constructor use the declared default for those parameters,
            // so the nulls passed for absent keys are ignored; the trailing null fills the marker
            // slot.
            localConstructor.newInstance(
                relationName,
                roomIcon,
                roomId,
                roomLevel,
                roomLevelName,
                roomSecondLevel,
                score,
                targetUnlock,
                targetUserCpCount,
                targetUserCpRoomList?.filterNotNull(),
                targetUserHighestCpRoomIcon,
                targetUserHighestCpRoomLevel,
                targetUserHighestCpRoomLevelName,
                targetUserHighestCpRoomSecondLevel,
                targetUserInfo,
                unlock,
                userInfo,
                enable,
                mask,
                null
            )!!
                .apply { this.type = type ?: this.type }
        }
    }

    /**
     * A null value throws instead of writing JSON null; wrapping the adapter with nullSafe()
     * handles that case.
     */
    override fun toJson(writer: JsonWriter, cpCottageInfoMeta: CpCottageInfoMeta?) {
        if (cpCottageInfoMeta == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order, nullable ones through the same shared adapters used
        // for reading.
        writer.beginObject()
        writer.name("relationName")
        nullableStringAdapter.toJson(writer, cpCottageInfoMeta.relationName)
        writer.name("roomIcon")
        nullableStringAdapter.toJson(writer, cpCottageInfoMeta.roomIcon)
        writer.name("roomId")
        nullableIntAdapter.toJson(writer, cpCottageInfoMeta.roomId)
        writer.name("roomLevel")
        nullableIntAdapter.toJson(writer, cpCottageInfoMeta.roomLevel)
        writer.name("roomLevelName")
        nullableStringAdapter.toJson(writer, cpCottageInfoMeta.roomLevelName)
        writer.name("roomSecondLevel")
        nullableIntAdapter.toJson(writer, cpCottageInfoMeta.roomSecondLevel)
        writer.name("score")
        nullableIntAdapter.toJson(writer, cpCottageInfoMeta.score)
        writer.name("targetUnlock")
        nullableBooleanAdapter.toJson(writer, cpCottageInfoMeta.targetUnlock)
        writer.name("targetUserCpCount")
        nullableIntAdapter.toJson(writer, cpCottageInfoMeta.targetUserCpCount)
        writer.name("targetUserCpRoomList")
        nullableListOfNullableUserInfoAdapter.toJson(writer,
            cpCottageInfoMeta.targetUserCpRoomList)
        writer.name("targetUserHighestCpRoomIcon")
        nullableStringAdapter.toJson(writer, cpCottageInfoMeta.targetUserHighestCpRoomIcon)
        writer.name("targetUserHighestCpRoomLevel")
        nullableIntAdapter.toJson(writer, cpCottageInfoMeta.targetUserHighestCpRoomLevel)
        writer.name("targetUserHighestCpRoomLevelName")
        nullableStringAdapter.toJson(writer, cpCottageInfoMeta.targetUserHighestCpRoomLevelName)
        writer.name("targetUserHighestCpRoomSecondLevel")
        nullableIntAdapter.toJson(writer, cpCottageInfoMeta.targetUserHighestCpRoomSecondLevel)
        writer.name("targetUserInfo")
        nullableUserInfoAdapter.toJson(writer, cpCottageInfoMeta.targetUserInfo)
        writer.name("unlock")
        nullableBooleanAdapter.toJson(writer, cpCottageInfoMeta.unlock)
        writer.name("userInfo")
        nullableUserInfoAdapter.toJson(writer, cpCottageInfoMeta.userInfo)
        writer.name("enable")
        nullableBooleanAdapter.toJson(writer, cpCottageInfoMeta.enable)
        writer.name("type")
        // type goes through the non-null adapter, matching the check in fromJson.
        stringAdapter.toJson(writer, cpCottageInfoMeta.type)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact length of GeneratedJsonAdapter(CpCottageInfoMeta).
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CpCottageInfoMeta").append(')')
    }
}
