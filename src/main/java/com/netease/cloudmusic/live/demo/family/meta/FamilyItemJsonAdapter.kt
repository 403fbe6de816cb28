/*
 * Converts FamilyItem to and from JSON with Moshi, handing each value to a typed child adapter
 * that is resolved once from the Moshi instance and shared by both directions. fromJson matches
 * each object name against a fixed options table and clears one bit of a mask per property it
 * reads. If every property was read, it calls the constructor directly. Otherwise it looks up a
 * reflected constructor once, caches it, and passes the mask so that absent properties take
 * FamilyItem's own defaults. toJson writes all twenty properties in the same order as the options
 * table.
 */
package com.netease.cloudmusic.live.demo.family.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [FamilyItem].
 */
class FamilyItemJsonAdapter(moshi: Moshi) : JsonAdapter<FamilyItem>() {

    @Volatile
    private var constructorRef: Constructor<FamilyItem>? = null

    /**
     * selectName returns a name's position in this list, and fromJson's when branches and mask
     * bits depend on that position, e.g. "level" is index 4 and clears bit 0x10, so reordering the
     * names here without reordering the branches would put values into the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "familyId",
        "name",
        "nameStatus",
        "tag",
        "level",
        "nowGrow",
        "nextGrow",
        "tagStatus",
        "limit",
        "num",
        "notauth",
        "members",
        "familyCover",
        "someoneOnMic",
        "ownerGender",
        "malePercent",
        "femalePercent",
        "myFamily",
        "yunxinRoomId",
        "visitorModel"
    )

    /**
     * One adapter serves familyId, nowGrow and nextGrow; the trailing name only labels Moshi's
     * error messages.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "familyId"
    )

    /**
     * Shared by name, tag and familyCover, and a JSON null comes back as null rather than failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    /**
     * Shared by nameStatus, level, tagStatus, limit, num and visitorModel; fromJson turns a null
     * result from it into an unexpectedNull error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "nameStatus"
    )

    /**
     * Shared by notauth, someoneOnMic and myFamily.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "notauth"
    )

    /**
     * The parameterized type makes Moshi build the list adapter with FamilyMember's own adapter
     * for each element instead of a raw list.
     */
    private val nullableListOfFamilyMemberAdapter: JsonAdapter<List<FamilyMember>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, FamilyMember::class.java),
        emptySet(),
        "members"
    )

    /**
     * Asking for the boxed Integer type lets ownerGender, malePercent and femalePercent hold a
     * JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "ownerGender"
    )

    /**
     * Non-null typing for yunxinRoomId, so fromJson rejects a JSON null instead of storing it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "yunxinRoomId"
    )

    override fun fromJson(reader: JsonReader): FamilyItem {
        // These starting values reach FamilyItem only through the reflected constructor, where the
        // set mask bit for an absent property means its default is used instead.
        var familyId: Long = 0L
        var name: String? = null
        var nameStatus: Int = 0
        var tag: String? = null
        var level: Int = 0
        var nowGrow: Long = 0L
        var nextGrow: Long = 0L
        var tagStatus: Int = 0
        var limit: Int = 0
        var num: Int = 0
        var notauth = false
        var members: List<FamilyMember>? = null
        var familyCover: String? = null
        var someoneOnMic = false
        var ownerGender: Int? = null
        var malePercent: Int? = null
        var femalePercent: Int? = null
        var myFamily = false
        var yunxinRoomId: String? = null
        var visitorModel: Int = 0
        // A set bit marks a property absent from the JSON, which then takes its default value.
        var mask = -1
        // Throws unless the next token opens an object, so a top-level array or primitive is
        // rejected.
        reader.beginObject()
        while (reader.hasNext()) {
            // If a name appears twice, the later value overwrites the earlier one and its bit
            // simply stays cleared.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested object or array, which keeps the reader
                    // aligned on the next name.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null property fails with a JsonDataException naming
                    // both the property and its JSON key instead of silently keeping 0.
                    familyId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("familyId", "familyId", reader)
                    // Mask starts at -1, so clearing bit 0 turns 0xFFFFFFFF into 0xFFFFFFFE.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    // An explicit JSON null still clears the bit, so it replaces the property's
                    // default with null.
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    nameStatus = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nameStatus", "nameStatus", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    tag = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    level = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("level", "level", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    nowGrow = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nowGrow", "nowGrow", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    nextGrow = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nextGrow", "nextGrow", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    tagStatus = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tagStatus", "tagStatus", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    limit = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("limit", "limit", reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    num = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("num", "num", reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    notauth = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("notauth", "notauth", reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    // A null list is kept as null; element decoding errors surface from
                    // FamilyMember's adapter.
                    members = nullableListOfFamilyMemberAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    familyCover = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    someoneOnMic = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("someoneOnMic", "someoneOnMic", reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    // Boxed Int, so an explicit null clears the bit and stays null.
                    ownerGender = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    malePercent = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    femalePercent = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x10000.inv()
                }
                17 -> {
                    myFamily = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("myFamily", "myFamily", reader)
                    mask = mask and 0x20000.inv()
                }
                18 -> {
                    // Unlike the other strings, this one must be non-null when present.
                    yunxinRoomId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("yunxinRoomId", "yunxinRoomId", reader)
                    mask = mask and 0x40000.inv()
                }
                19 -> {
                    visitorModel = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("visitorModel", "visitorModel", reader)
                    mask = mask and 0x80000.inv()
                }
            }
        }
        reader.endObject()
        // The twenty properties use bits 0 to 19, so a fully read object leaves only the upper
        // twelve bits set, 0xFFF00000; if only "tag" was missing, bit 3 remains and the mask is
        // 0xFFF00008, which falls through to the reflected path.
        if (mask == 0xfff00000.toInt()) {
            // Every property was present in the JSON.
            return FamilyItem(
                familyId = familyId,
                name = name,
                nameStatus = nameStatus,
                tag = tag,
                level = level,
                nowGrow = nowGrow,
                nextGrow = nextGrow,
                tagStatus = tagStatus,
                limit = limit,
                num = num,
                notauth = notauth,
                members = members,
                familyCover = familyCover,
                someoneOnMic = someoneOnMic,
                ownerGender = ownerGender,
                malePercent = malePercent,
                femalePercent = femalePercent,
                myFamily = myFamily,
                yunxinRoomId = yunxinRoomId as String,
                visitorModel = visitorModel
            )
        }
        // Some properties are missing: use the synthetic defaults constructor with the mask.
        val localConstructor: Constructor<FamilyItem> = this.constructorRef
            ?: FamilyItem::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                List::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The twenty values are passed in the order of the parameter types above, then 0, 0 and
        // the mask for the three extra int parameters, then null for the marker; an argument list
        // that drifts out of step with those types fails at call time.
        return localConstructor.newInstance(
            familyId,
            name,
            nameStatus,
            tag,
            level,
            nowGrow,
            nextGrow,
            tagStatus,
            limit,
            num,
            notauth,
            members,
            familyCover,
            someoneOnMic,
            ownerGender,
            malePercent,
            femalePercent,
            myFamily,
            yunxinRoomId,
            visitorModel,
            0,
            0,
            mask,
            null
        )
    }

    /**
     * Writes every property, so a round trip through fromJson always takes the direct-constructor
     * path.
     */
    override fun toJson(writer: JsonWriter, value: FamilyItem?) {
        if (value == null) {
            // Nullable callers must use nullSafe(), which handles null before this adapter is
            // reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("familyId")
        longAdapter.toJson(writer, value.familyId)
        writer.name("name")
        // A null name is handed to the writer as a JSON null; whether the key is kept depends on
        // the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("nameStatus")
        intAdapter.toJson(writer, value.nameStatus)
        writer.name("tag")
        nullableStringAdapter.toJson(writer, value.tag)
        writer.name("level")
        intAdapter.toJson(writer, value.level)
        writer.name("nowGrow")
        longAdapter.toJson(writer, value.nowGrow)
        writer.name("nextGrow")
        longAdapter.toJson(writer, value.nextGrow)
        writer.name("tagStatus")
        intAdapter.toJson(writer, value.tagStatus)
        writer.name("limit")
        intAdapter.toJson(writer, value.limit)
        writer.name("num")
        intAdapter.toJson(writer, value.num)
        writer.name("notauth")
        booleanAdapter.toJson(writer, value.notauth)
        writer.name("members")
        // Each element is written through FamilyMember's adapter obtained when this adapter was
        // built.
        nullableListOfFamilyMemberAdapter.toJson(writer, value.members)
        writer.name("familyCover")
        nullableStringAdapter.toJson(writer, value.familyCover)
        writer.name("someoneOnMic")
        booleanAdapter.toJson(writer, value.someoneOnMic)
        writer.name("ownerGender")
        nullableIntAdapter.toJson(writer, value.ownerGender)
        writer.name("malePercent")
        nullableIntAdapter.toJson(writer, value.malePercent)
        writer.name("femalePercent")
        nullableIntAdapter.toJson(writer, value.femalePercent)
        writer.name("myFamily")
        booleanAdapter.toJson(writer, value.myFamily)
        writer.name("yunxinRoomId")
        // Non-null adapter, matching the check fromJson applies when reading this key.
        stringAdapter.toJson(writer, value.yunxinRoomId)
        writer.name("visitorModel")
        intAdapter.toJson(writer, value.visitorModel)
        writer.endObject()
    }

    /**
     * Gives the adapter a readable label when Moshi prints it, e.g. in error messages listing
     * adapters.
     */
    override fun toString(): String {
        return StringBuilder(32)
            .append("GeneratedJsonAdapter(")
            .append("FamilyItem")
            .append(')')
            .toString()
    }
}
