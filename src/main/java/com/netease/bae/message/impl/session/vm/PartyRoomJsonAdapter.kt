/*
 * Reads and writes PartyRoom as a JSON object with thirteen nullable properties. fromJson matches
 * each key against options by index and decodes its value with one of five shared type adapters.
 * It records in a bitmask which keys appeared. When every key was present it calls the plain
 * constructor; otherwise it calls the default-argument constructor by reflection, passing that
 * mask, and caches the constructor in constructorRef. toJson writes all thirteen properties in the
 * order of options.
 */
package com.netease.bae.message.impl.session.vm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class PartyRoomJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PartyRoom>() {

    /**
     * The index order here must match the when branches in fromJson: index 0 is liveRoomNo and
     * index 12 is source.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "liveRoomNo", "gender", "numOfPeople", "roomCover", "slogan",
            "roomType", "userId", "roomCoverList", "sloganList", "rcmdUserIdList",
            "title", "prizeIcon", "source"
        )

    /**
     * There is one adapter per value type, shared by every property of that type, so liveRoomNo,
     * numOfPeople and userId all decode through this one.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "liveRoomNo")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "gender")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "roomCover")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "roomCoverList")

    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "rcmdUserIdList")

    @Volatile
    private var constructorRef: Constructor<PartyRoom>? = null

    override fun fromJson(reader: JsonReader): PartyRoom {
        var liveRoomNo: Long? = null
        var gender: Int? = null
        var numOfPeople: Long? = null
        var roomCover: String? = null
        var slogan: String? = null
        var roomType: Int? = null
        var userId: Long? = null
        var roomCoverList: List<String>? = null
        var sloganList: List<String>? = null
        var rcmdUserIdList: List<Long>? = null
        var title: String? = null
        var prizeIcon: String? = null
        var source: String? = null
        // The mask starts with all 32 bits set, and each key read clears its own bit, from bit 0
        // for liveRoomNo to bit 12 for source. A JSON null still clears the bit, so an explicit
        // null replaces the property's default. A repeated key overwrites the earlier value.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for keys not in options; those keys are skipped along with
            // their values, so unknown fields are ignored.
            when (reader.selectName(options)) {
                0 -> { liveRoomNo = nullableLongAdapter.fromJson(reader); mask = mask and 0x1.inv() }
                1 -> { gender = nullableIntAdapter.fromJson(reader); mask = mask and 0x2.inv() }
                2 -> { numOfPeople = nullableLongAdapter.fromJson(reader); mask = mask and 0x4.inv() }
                3 -> { roomCover = nullableStringAdapter.fromJson(reader); mask = mask and 0x8.inv() }
                4 -> { slogan = nullableStringAdapter.fromJson(reader); mask = mask and 0x10.inv() }
                5 -> { roomType = nullableIntAdapter.fromJson(reader); mask = mask and 0x20.inv() }
                6 -> { userId = nullableLongAdapter.fromJson(reader); mask = mask and 0x40.inv() }
                7 -> { roomCoverList = nullableListOfStringAdapter.fromJson(reader); mask = mask and 0x80.inv() }
                8 -> { sloganList = nullableListOfStringAdapter.fromJson(reader); mask = mask and 0x100.inv() }
                9 -> { rcmdUserIdList = nullableListOfLongAdapter.fromJson(reader); mask = mask and 0x200.inv() }
                10 -> { title = nullableStringAdapter.fromJson(reader); mask = mask and 0x400.inv() }
                11 -> { prizeIcon = nullableStringAdapter.fromJson(reader); mask = mask and 0x800.inv() }
                12 -> { source = nullableStringAdapter.fromJson(reader); mask = mask and 0x1000.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Bits still set mark properties absent from the JSON; those take their default values.
        if (mask == 0xffffe000.toInt()) {
            // 0xffffe000 has only the low 13 bits clear, so with all 13 keys present the mask goes
            // from -1 to exactly this value and no defaults are needed.
            return PartyRoom(
                liveRoomNo, gender, numOfPeople, roomCover, slogan, roomType,
                userId, roomCoverList, sloganList, rcmdUserIdList, title, prizeIcon, source
            )
        } else {
            // Suppose only liveRoomNo and title are present: mask is -1 with 0x1 and 0x400
            // cleared. The eleven low bits still set tell this constructor, picked out by its
            // extra int and marker parameters, which properties get their defaults.
            val localConstructor = this.constructorRef
                ?: PartyRoom::class.java.getDeclaredConstructor(
                    Long::class.javaObjectType, Int::class.javaObjectType, Long::class.javaObjectType,
                    String::class.java, String::class.java, Int::class.javaObjectType, Long::class.javaObjectType,
                    List::class.java, List::class.java, List::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments follow the parameter list above: the thirteen values, then mask, then
            // null for the marker.
            return localConstructor.newInstance(
                liveRoomNo, gender, numOfPeople, roomCover, slogan, roomType,
                userId, roomCoverList, sloganList, rcmdUserIdList, title, prizeIcon, source,
                mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PartyRoom?) {
        // This throws NullPointerException on null, so the ?. calls below always receive a
        // non-null value.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        // All thirteen names are written every time; whether null properties appear depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("liveRoomNo"); nullableLongAdapter.toJson(writer, value_?.liveRoomNo)
        writer.name("gender"); nullableIntAdapter.toJson(writer, value_?.gender)
        writer.name("numOfPeople"); nullableLongAdapter.toJson(writer, value_?.numOfPeople)
        writer.name("roomCover"); nullableStringAdapter.toJson(writer, value_?.roomCover)
        writer.name("slogan"); nullableStringAdapter.toJson(writer, value_?.slogan)
        writer.name("roomType"); nullableIntAdapter.toJson(writer, value_?.roomType)
        writer.name("userId"); nullableLongAdapter.toJson(writer, value_?.userId)
        writer.name("roomCoverList"); nullableListOfStringAdapter.toJson(writer, value_?.roomCoverList)
        writer.name("sloganList"); nullableListOfStringAdapter.toJson(writer, value_?.sloganList)
        writer.name("rcmdUserIdList"); nullableListOfLongAdapter.toJson(writer, value_?.rcmdUserIdList)
        writer.name("title"); nullableStringAdapter.toJson(writer, value_?.title)
        writer.name("prizeIcon"); nullableStringAdapter.toJson(writer, value_?.prizeIcon)
        writer.name("source"); nullableStringAdapter.toJson(writer, value_?.source)
        writer.endObject()
    }

    /**
     * 31 is the builder's starting capacity, the exact length of the result.
     */
    override fun toString(): String =
        buildString(31) {
            append("GeneratedJsonAdapter(").append("PartyRoom").append(')')
        }
}
