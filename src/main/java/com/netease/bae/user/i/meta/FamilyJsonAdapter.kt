/*
 * Maps a 17-key JSON object to Family and back with Moshi, handing each field to an adapter shared
 * by all fields of its type. fromJson reads keys in any order and skips unknown ones. For each
 * known key it stores the value and clears that key's bit in mask0. When all 17 keys were seen it
 * calls the Family constructor directly. Otherwise it passes the collected values and the mask to
 * Kotlin's reflected defaults constructor, cached in constructorRef, so absent fields take their
 * declared defaults. toJson writes the keys in the same order as options.
 */
package com.netease.bae.user.i.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Automatically generated JSON adapter for [Family] class
 */
class FamilyJsonAdapter(moshi: Moshi) : JsonAdapter<Family>() {

    /**
     * Position in this list is the index selectName returns and must match the when branches; for
     * example "levelLimit" is 16 and maps to bit 1 shl 16.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("familyId", "name", "tag", "icon", "notice", "userId", "yunxinRoomId", "limit", "num", "ratio", "visitorModel", "notAuth", "status", "rcmdStatus", "createTime", "updateTime", "levelLimit")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "familyId")

    /**
     * One FamilyInfo adapter serves name, tag, icon and notice; its result may be null and is
     * stored without a null check.
     */
    private val nullableFamilyInfoAdapter: JsonAdapter<FamilyInfo?> = moshi.adapter(FamilyInfo::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "limit")

    private val nullableFamilyLevelLimitAdapter: JsonAdapter<FamilyLevelLimit?> = moshi.adapter(FamilyLevelLimit::class.java, emptySet(), "levelLimit")

    /**
     * Set on the first use of the defaults constructor and reused after that, which spares later
     * reflection lookups; volatile so a reference written by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<Family>? = null

    override fun fromJson(reader: JsonReader): Family {
        // Starting values are placeholders: a field whose key never appears keeps its mask bit
        // set, so the constructor's default replaces it.
        var familyId: Long? = 0L
        var name: FamilyInfo? = null
        var tag: FamilyInfo? = null
        var icon: FamilyInfo? = null
        var notice: FamilyInfo? = null
        var userId: Long? = 0L
        var yunxinRoomId: Long? = 0L
        var limit: Int? = 0
        var num: Int? = 0
        var ratio: Int? = 0
        var visitorModel: Int? = 0
        var notAuth: Int? = 0
        var status: Int? = 0
        var rcmdStatus: Int? = 0
        var createTime: Long? = 0L
        var updateTime: Long? = 0L
        var levelLimit: FamilyLevelLimit? = null
        // Bit n set means options entry n was absent; all 32 bits start set, and bits 17 to 31 are
        // never cleared.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Non-null fields throw on an explicit JSON null instead of taking a default,
                    // while nullable fields such as name accept it.
                    familyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("familyId", "familyId", reader)
                    // $mask = $mask and (1 shl 0).inv()
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // A null result still clears the bit, so an explicit null replaces whatever
                    // default name declares.
                    name = nullableFamilyInfoAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 1).inv()
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    tag = nullableFamilyInfoAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 2).inv()
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    icon = nullableFamilyInfoAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 3).inv()
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    notice = nullableFamilyInfoAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 4).inv()
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                    // $mask = $mask and (1 shl 5).inv()
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    yunxinRoomId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("yunxinRoomId", "yunxinRoomId", reader)
                    // $mask = $mask and (1 shl 6).inv()
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit", reader)
                    // $mask = $mask and (1 shl 7).inv()
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    num = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("num", "num", reader)
                    // $mask = $mask and (1 shl 8).inv()
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    ratio = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratio", "ratio", reader)
                    // $mask = $mask and (1 shl 9).inv()
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    visitorModel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visitorModel", "visitorModel", reader)
                    // $mask = $mask and (1 shl 10).inv()
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    notAuth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notAuth", "notAuth", reader)
                    // $mask = $mask and (1 shl 11).inv()
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    // $mask = $mask and (1 shl 12).inv()
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    rcmdStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rcmdStatus", "rcmdStatus", reader)
                    // $mask = $mask and (1 shl 13).inv()
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime", "createTime", reader)
                    // $mask = $mask and (1 shl 14).inv()
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime", "updateTime", reader)
                    // $mask = $mask and (1 shl 15).inv()
                    mask0 = mask0 and 32768.inv()
                }
                16 -> {
                    // Last key; bit 16 is the highest bit that fromJson can clear.
                    levelLimit = nullableFamilyLevelLimitAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 16).inv()
                    mask0 = mask0 and 65536.inv()
                }
            }
        }
        reader.endObject()

        // Clearing bits 0 through 16 from -1 leaves -(1 shl 17) = -131072, so this branch needs
        // every key to have appeared at least once.
        if (mask0 == -131072) {
            return Family(
                familyId = familyId!!,
                name = name,
                tag = tag,
                icon = icon,
                notice = notice,
                userId = userId!!,
                yunxinRoomId = yunxinRoomId!!,
                limit = limit!!,
                num = num!!,
                ratio = ratio!!,
                visitorModel = visitorModel!!,
                notAuth = notAuth!!,
                status = status!!,
                rcmdStatus = rcmdStatus!!,
                createTime = createTime!!,
                updateTime = updateTime!!,
                levelLimit = levelLimit
            )
        } else {
            // The parameters are the 17 field types, then one Int mask and the marker, matching
            // Kotlin's synthetic defaults constructor for Family. Adding or reordering Family
            // properties requires changing this list, the newInstance arguments and options
            // together.
            val constructorRef = this.constructorRef ?:
                    Family::class.java.getDeclaredConstructor(Long::class.java, FamilyInfo::class.java,
                        FamilyInfo::class.java, FamilyInfo::class.java, FamilyInfo::class.java,
                        Long::class.java, Long::class.java, Int::class.java, Int::class.java,
                        Int::class.java, Int::class.java, Int::class.java, Int::class.java,
                        Int::class.java, Long::class.java, Long::class.java,
                        FamilyLevelLimit::class.java, Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Absent non-null fields go in as their placeholder values and absent nullable ones as
            // null; the constructor ignores both wherever the mask bit is set. The trailing null
            // fills the marker slot.
            return constructorRef.newInstance(
                familyId,
                name,
                tag,
                icon,
                notice,
                userId,
                yunxinRoomId,
                limit,
                num,
                ratio,
                visitorModel,
                notAuth,
                status,
                rcmdStatus,
                createTime,
                updateTime,
                levelLimit,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Family?) {
        // Nulls are refused here; wrapping this adapter with nullSafe() deals with them before
        // this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys go out in options order, and nullable properties are passed to their adapters
        // unchanged, including null.
        writer.beginObject()
        writer.name("familyId")
        longAdapter.toJson(writer, value.familyId)

        writer.name("name")
        nullableFamilyInfoAdapter.toJson(writer, value.name)

        writer.name("tag")
        nullableFamilyInfoAdapter.toJson(writer, value.tag)

        writer.name("icon")
        nullableFamilyInfoAdapter.toJson(writer, value.icon)

        writer.name("notice")
        nullableFamilyInfoAdapter.toJson(writer, value.notice)

        writer.name("userId")
        longAdapter.toJson(writer, value.userId)

        writer.name("yunxinRoomId")
        longAdapter.toJson(writer, value.yunxinRoomId)

        writer.name("limit")
        intAdapter.toJson(writer, value.limit)

        writer.name("num")
        intAdapter.toJson(writer, value.num)

        writer.name("ratio")
        intAdapter.toJson(writer, value.ratio)

        writer.name("visitorModel")
        intAdapter.toJson(writer, value.visitorModel)

        writer.name("notAuth")
        intAdapter.toJson(writer, value.notAuth)

        writer.name("status")
        intAdapter.toJson(writer, value.status)

        writer.name("rcmdStatus")
        intAdapter.toJson(writer, value.rcmdStatus)

        writer.name("createTime")
        longAdapter.toJson(writer, value.createTime)

        writer.name("updateTime")
        longAdapter.toJson(writer, value.updateTime)

        writer.name("levelLimit")
        nullableFamilyLevelLimitAdapter.toJson(writer, value.levelLimit)

        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 28 matches the length of "GeneratedJsonAdapter(Family)".
        return StringBuilder(28).append("GeneratedJsonAdapter(").append("Family").append(')').toString()
    }
}
