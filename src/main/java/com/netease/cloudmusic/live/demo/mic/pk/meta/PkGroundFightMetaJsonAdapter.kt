/*
 * Converts PkGroundFightMeta to and from JSON with Moshi, using one delegate adapter per field
 * type, each obtained once from the Moshi instance. fromJson reads known keys into locals and
 * records in a bit mask which constructor parameters appeared. It then calls the primary
 * constructor directly, or, when some were absent, a reflective defaults constructor cached in
 * constructorRef, so missing keys keep their declared defaults. isFromIm, soldiers and viewType
 * are not constructor parameters and are assigned after construction. toJson writes all twelve
 * keys in a fixed order.
 */
package com.netease.cloudmusic.live.demo.mic.pk.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PkGroundFightMetaJsonAdapter(moshi: Moshi) : JsonAdapter<PkGroundFightMeta>() {
    /**
     * The position of each name is the index selectName returns and the when branch in fromJson
     * that handles it, so reordering these names would route values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pkId", "atkId", "myRoom",
            "targetRoom", "user", "atkNum", "armyList", "rewardList", "timestamp", "isFromIm",
            "soldiers", "viewType")

    /**
     * This one adapter is reused for pkId, atkId, atkNum and timestamp even though it is created
     * with the name pkId.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "pkId")

    private val nullableRoomInfoAdapter: JsonAdapter<RoomInfo?> = moshi.adapter(RoomInfo::class.java,
            emptySet(), "myRoom")

    private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(),
            "user")

    private val nullableListOfArmyAdapter: JsonAdapter<List<Army>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Army::class.java), emptySet(),
            "armyList")

    private val nullableListOfRewardAdapter: JsonAdapter<List<Reward>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Reward::class.java), emptySet(),
            "rewardList")

    /**
     * Unlike the nullable adapters, booleanAdapter and intAdapter back non-null properties, so a
     * JSON null for isFromIm or viewType makes fromJson throw.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "isFromIm")

    private val nullableListOfPkFightSoldierMetaAdapter: JsonAdapter<List<PkFightSoldierMeta>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PkFightSoldierMeta::class.java),
            emptySet(), "soldiers")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "viewType")

    /**
     * Volatile so a constructor found on one thread is visible to others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PkGroundFightMeta>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PkGroundFightMeta").append(')')
    }

    override fun fromJson(reader: JsonReader): PkGroundFightMeta {
        var pkId: Long? = null
        var atkId: Long? = null
        var myRoom: RoomInfo? = null
        var targetRoom: RoomInfo? = null
        var user: User? = null
        var atkNum: Long? = null
        var armyList: List<Army>? = null
        var rewardList: List<Reward>? = null
        var timestamp: Long? = null
        var isFromIm: Boolean? = null
        var soldiers: List<PkFightSoldierMeta>? = null
        // Needed because both an explicit JSON null and an absent key leave soldiers null; only a
        // present key should overwrite the property.
        var soldiersSet: Boolean = false
        var viewType: Int? = null
        // Starts with every bit set; reading constructor parameter n (0 to 8, in options order)
        // clears bit n, even when the value read is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pkId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    atkId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    myRoom = nullableRoomInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    targetRoom = nullableRoomInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    user = nullableUserAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    atkNum = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    armyList = nullableListOfArmyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    rewardList = nullableListOfRewardAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    timestamp = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    isFromIm = booleanAdapter.fromJson(reader)
                    if (isFromIm == null) throw Util.unexpectedNull("isFromIm", "isFromIm", reader)
                }
                10 -> {
                    soldiers = nullableListOfPkFightSoldierMetaAdapter.fromJson(reader)
                    soldiersSet = true
                }
                11 -> {
                    viewType = intAdapter.fromJson(reader)
                    if (viewType == null) throw Util.unexpectedNull("viewType", "viewType", reader)
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 has exactly the low nine bits clear, meaning all nine constructor parameters
        // were present. Example: JSON lacking only timestamp leaves bit 8 set, so mask0 is
        // 0xffffff00 and the reflective path runs.
        return if (mask0 == 0xfffffe00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PkGroundFightMeta(
                pkId = pkId,
                atkId = atkId,
                myRoom = myRoom,
                targetRoom = targetRoom,
                user = user,
                atkNum = atkNum,
                armyList = armyList,
                rewardList = rewardList,
                timestamp = timestamp
            ).also {
                // A null here can only mean the key was absent, because an explicit null threw
                // above; the default set by the constructor is then kept.
                it.isFromIm = isFromIm ?: it.isFromIm
                if (soldiersSet)
                    it.soldiers = soldiers
                it.viewType = viewType ?: it.viewType
            }
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<PkGroundFightMeta> =
                    this.constructorRef ?:
                    PkGroundFightMeta::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                    Long::class.javaObjectType, RoomInfo::class.java, RoomInfo::class.java,
                    User::class.java, Long::class.javaObjectType, List::class.java, List::class.java,
                    Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            val instance = localConstructor.newInstance(
                    pkId,
                    atkId,
                    myRoom,
                    targetRoom,
                    user,
                    atkNum,
                    armyList,
                    rewardList,
                    timestamp,
                    mask0,
                    null
            )
            // Same post-construction assignment as the direct path, because the defaults
            // constructor also leaves body properties at their initial values.
            instance.isFromIm = isFromIm ?: instance.isFromIm
            if (soldiersSet)
                instance.soldiers = soldiers
            instance.viewType = viewType ?: instance.viewType
            instance
        }
    }

    override fun toJson(writer: JsonWriter, value: PkGroundFightMeta?) {
        // Only non-null values are accepted; callers needing null output must use this adapter
        // through nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pkId")
        nullableLongAdapter.toJson(writer, value.pkId)
        writer.name("atkId")
        nullableLongAdapter.toJson(writer, value.atkId)
        writer.name("myRoom")
        nullableRoomInfoAdapter.toJson(writer, value.myRoom)
        writer.name("targetRoom")
        nullableRoomInfoAdapter.toJson(writer, value.targetRoom)
        writer.name("user")
        nullableUserAdapter.toJson(writer, value.user)
        writer.name("atkNum")
        nullableLongAdapter.toJson(writer, value.atkNum)
        writer.name("armyList")
        nullableListOfArmyAdapter.toJson(writer, value.armyList)
        writer.name("rewardList")
        nullableListOfRewardAdapter.toJson(writer, value.rewardList)
        writer.name("timestamp")
        nullableLongAdapter.toJson(writer, value.timestamp)
        writer.name("isFromIm")
        // isFromIm and viewType are written through the non-null adapters, so fromJson can read
        // them back without hitting the null check.
        booleanAdapter.toJson(writer, value.isFromIm)
        writer.name("soldiers")
        nullableListOfPkFightSoldierMetaAdapter.toJson(writer, value.soldiers)
        writer.name("viewType")
        intAdapter.toJson(writer, value.viewType)
        writer.endObject()
    }
}
