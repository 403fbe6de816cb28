/*
 * Converts FamilyQuickReach objects to and from JSON with Moshi. It uses one delegate adapter per
 * property type; each is built once from the Moshi instance and shared by reading and writing.
 * fromJson walks the object key by key and matches each key against a fixed name table. It keeps
 * the values in locals and records in an int bit mask which defaulted properties were seen. When
 * every defaulted property appeared, it calls the primary constructor directly; otherwise it calls
 * the Kotlin default-arguments constructor through reflection, passing the mask so absent
 * properties take their declared defaults, while toJson writes all eighteen properties in a fixed
 * order.
 */
package com.netease.cloudmusic.live.demo.family.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FamilyQuickReachJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FamilyQuickReach>() {
    /**
     * The order of names here fixes the index selectName returns in fromJson, so inserting or
     * reordering a name shifts every when branch: index 0 is hitId and index 17 is rcmdRoom.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hitId", "targetId", "targetType",
        "tagName", "name", "title", "description", "icon", "familyDetail", "familyDetails",
        "familyNotifyUnreadDto", "retKey", "rewardBoxPrizeList", "position", "bonusCode",
        "friendPlayingRooms", "scene", "rcmdRoom")

    /**
     * A boxed Long adapter, so hitId may be read or written as JSON null; the last argument only
     * labels the property in Moshi's lookup errors.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "hitId")

    /**
     * A primitive Long adapter, used only for targetId, which is required and does not accept
     * null.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "targetId")

    /**
     * Shared by targetType and position, which are both required non-null ints; the "targetType"
     * label names only the first user.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "targetType")

    /**
     * One String adapter serves seven properties: tagName, name, title, description, icon, retKey
     * and bonusCode.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "tagName")

    private val nullableFamilyItemAdapter: JsonAdapter<FamilyItem?> =
        moshi.adapter(FamilyItem::class.java, emptySet(), "familyDetail")

    /**
     * Built from a parameterized List<FamilyItem> type so that list elements decode as FamilyItem
     * rather than as generic maps.
     */
    private val nullableListOfFamilyItemAdapter: JsonAdapter<List<FamilyItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FamilyItem::class.java),
            emptySet(), "familyDetails")

    private val nullableFamilyNotifyAdapter: JsonAdapter<FamilyNotify?> =
        moshi.adapter(FamilyNotify::class.java, emptySet(), "familyNotifyUnreadDto")

    private val nullableListOfPrizeInfoAdapter: JsonAdapter<List<PrizeInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PrizeInfo::class.java),
            emptySet(), "rewardBoxPrizeList")

    private val nullableListOfFriendPlayingRoomDtoAdapter:
            JsonAdapter<List<FriendPlayingRoomDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            FriendPlayingRoomDto::class.java), emptySet(), "friendPlayingRooms")

    /**
     * A boxed Int adapter, kept apart from intAdapter so that scene accepts JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "scene")

    private val nullablePartyRoomAdapter: JsonAdapter<PartyRoom?> =
        moshi.adapter(PartyRoom::class.java, emptySet(), "rcmdRoom")

    @Volatile
    private var constructorRef: Constructor<FamilyQuickReach>? = null

    /**
     * The capacity of 38 equals the length of the text: 21 characters of prefix, 16 of class name
     * and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("FamilyQuickReach").append(')')
    }

    /**
     * Reads one JSON object. A repeated key overwrites the earlier value, because each branch
     * simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): FamilyQuickReach {
        // Each cleared bit marks a defaulted property that was present in the JSON
        var mask0 = -1
        // Each local stays null until its key is read, so after the loop a null required property
        // means the key was absent.
        var hitId: Long? = null
        var targetId: Long? = null
        var targetType: Int? = null
        var tagName: String? = null
        var name: String? = null
        var title: String? = null
        var description: String? = null
        var icon: String? = null
        var familyDetail: FamilyItem? = null
        var familyDetails: List<FamilyItem>? = null
        var familyNotifyUnreadDto: FamilyNotify? = null
        var retKey: String? = null
        var rewardBoxPrizeList: List<PrizeInfo>? = null
        var position: Int? = null
        var bonusCode: String? = null
        var friendPlayingRooms: List<FriendPlayingRoomDto>? = null
        var scene: Int? = null
        var rcmdRoom: PartyRoom? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unmatched key, selectName leaves the name unconsumed, so both the
                    // name and its value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // replaces hitId's default instead of falling back to it.
                    hitId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                // targetId is required: a JSON null fails here at once, while an absent key is
                // caught after the loop by missingProperty. No mask bit is cleared, so bit 0x2
                // stays set.
                1 -> targetId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetId",
                    "targetId", reader)
                2 -> targetType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "targetType", "targetType", reader)
                3 -> {
                    tagName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    familyDetail = nullableFamilyItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    familyDetails = nullableListOfFamilyItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    familyNotifyUnreadDto = nullableFamilyNotifyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    retKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    rewardBoxPrizeList = nullableListOfPrizeInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                // Like targetId and targetType, position clears no mask bit, which is why 0x2000
                // is missing from the sequence of bits.
                13 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
                    "position", reader)
                14 -> {
                    bonusCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    friendPlayingRooms = nullableListOfFriendPlayingRoomDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    scene = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    rcmdRoom = nullablePartyRoomAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
            }
        }
        reader.endObject()
        // -253946 is -1 with the fifteen defaulted bits cleared. Bits 0x1, 0x8 through 0x1000 and
        // 0x4000 through 0x20000 sum to 0x3DFF9 = 253945, and -1 - 253945 = -253946. Equality
        // therefore means every defaulted key was present, so the primary constructor is used
        // without reflection.
        if (mask0 == -253946) {
            return FamilyQuickReach(
                hitId = hitId,
                targetId = targetId ?: throw Util.missingProperty("targetId", "targetId", reader),
                targetType = targetType ?: throw Util.missingProperty("targetType", "targetType", reader),
                tagName = tagName,
                name = name,
                title = title,
                description = description,
                icon = icon,
                familyDetail = familyDetail,
                familyDetails = familyDetails,
                familyNotifyUnreadDto = familyNotifyUnreadDto,
                retKey = retKey,
                rewardBoxPrizeList = rewardBoxPrizeList,
                position = position ?: throw Util.missingProperty("position", "position", reader),
                bonusCode = bonusCode,
                friendPlayingRooms = friendPlayingRooms,
                scene = scene,
                rcmdRoom = rcmdRoom
            )
        }
        // Some defaulted properties are absent: use the synthetic defaults constructor
        val localConstructor: Constructor<FamilyQuickReach> = this.constructorRef
            ?: FamilyQuickReach::class.java.getDeclaredConstructor(
                Long::class.javaObjectType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                FamilyItem::class.java,
                List::class.java,
                FamilyNotify::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                List::class.java,
                Int::class.javaObjectType,
                PartyRoom::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The arguments must match the parameter types looked up above one for one: the eighteen
        // properties, then mask0, then null in the marker slot. If the JSON holds only targetId,
        // targetType and position, every defaulted bit stays set and all fifteen defaulted
        // properties take their declared defaults.
        return localConstructor.newInstance(
            hitId,
            targetId ?: throw Util.missingProperty("targetId", "targetId", reader),
            targetType ?: throw Util.missingProperty("targetType", "targetType", reader),
            tagName,
            name,
            title,
            description,
            icon,
            familyDetail,
            familyDetails,
            familyNotifyUnreadDto,
            retKey,
            rewardBoxPrizeList,
            position ?: throw Util.missingProperty("position", "position", reader),
            bonusCode,
            friendPlayingRooms,
            scene,
            rcmdRoom,
            mask0,
            null
        )
    }

    /**
     * A null object throws here instead of being written as JSON null; wrapping the adapter with
     * nullSafe() covers that case. Whether a null property shows up in the output depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, reach: FamilyQuickReach?) {
        if (reach == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hitId")
        nullableLongAdapter.toJson(writer, reach.hitId)
        writer.name("targetId")
        // targetId, targetType and position are non-null, so their values are always emitted.
        longAdapter.toJson(writer, reach.targetId)
        writer.name("targetType")
        intAdapter.toJson(writer, reach.targetType)
        writer.name("tagName")
        nullableStringAdapter.toJson(writer, reach.tagName)
        writer.name("name")
        nullableStringAdapter.toJson(writer, reach.name)
        writer.name("title")
        nullableStringAdapter.toJson(writer, reach.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, reach.description)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, reach.icon)
        writer.name("familyDetail")
        nullableFamilyItemAdapter.toJson(writer, reach.familyDetail)
        writer.name("familyDetails")
        nullableListOfFamilyItemAdapter.toJson(writer, reach.familyDetails)
        writer.name("familyNotifyUnreadDto")
        nullableFamilyNotifyAdapter.toJson(writer, reach.familyNotifyUnreadDto)
        writer.name("retKey")
        nullableStringAdapter.toJson(writer, reach.retKey)
        writer.name("rewardBoxPrizeList")
        nullableListOfPrizeInfoAdapter.toJson(writer, reach.rewardBoxPrizeList)
        writer.name("position")
        intAdapter.toJson(writer, reach.position)
        writer.name("bonusCode")
        nullableStringAdapter.toJson(writer, reach.bonusCode)
        writer.name("friendPlayingRooms")
        nullableListOfFriendPlayingRoomDtoAdapter.toJson(writer, reach.friendPlayingRooms)
        writer.name("scene")
        nullableIntAdapter.toJson(writer, reach.scene)
        writer.name("rcmdRoom")
        nullablePartyRoomAdapter.toJson(writer, reach.rcmdRoom)
        writer.endObject()
    }
}
