/*
 * Converts FamilyNotify objects to and from JSON objects with seven keys, using Moshi. fromJson
 * reads keys in any order and matches them through the options table. It parses each value with an
 * adapter shared by all properties of that type, rejects JSON nulls, and records in a bit mask
 * which keys it saw. When every key appeared it calls the constructor directly; otherwise it
 * passes the mask to the Kotlin default-argument constructor, found by reflection and cached, so
 * that absent keys get their declared defaults. toJson always writes all seven keys in a fixed
 * order.
 */
package com.netease.cloudmusic.live.demo.family.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FamilyNotifyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FamilyNotify>() {

    /**
     * selectName returns the index of a name in this list, so the order must match the when
     * branches in fromJson: 0 is familyId and 6 is notifyType.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "familyId", "familyLevel", "familyName", "familyWeekActVal", "unread", "show", "notifyType"
        )

    /**
     * longAdapter serves both familyId and familyWeekActVal, and intAdapter serves both
     * familyLevel and notifyType, as the reads in fromJson show.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "familyId")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "familyLevel")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "familyName")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "unread")

    @Volatile
    private var constructorRef: Constructor<FamilyNotify>? = null

    override fun fromJson(reader: JsonReader): FamilyNotify {
        // These starting values reach the object only for a missing key, and then the mask bit
        // tells the default-argument constructor to ignore them; familyName stays null until it is
        // read.
        var familyId: Long? = 0L
        var familyLevel: Int? = 0
        var familyName: String? = null
        var familyWeekActVal: Long? = 0L
        var unread: Boolean? = false
        var show: Boolean? = false
        var notifyType: Int? = 0
        // Marks the properties still unread: it starts with every bit set, and each parsed key
        // clears its own bit, from 0x1 for familyId up to 0x40 for notifyType.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { familyId = longAdapter.fromJson(reader)
                    if (familyId == null) {
                        // A JSON null is rejected here instead of falling back to the default, so
                        // {"familyId":null} throws while an absent familyId does not.
                        throw Util.unexpectedNull(
                            "familyId",
                            "familyId",
                            reader
                        )
                    }
                    // Clearing a bit that is already clear changes nothing, so a repeated key just
                    // overwrites the earlier value.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> { familyLevel = intAdapter.fromJson(reader)
                    if (familyLevel == null) {
                        throw Util.unexpectedNull(
                            "familyLevel",
                            "familyLevel",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> { familyName = stringAdapter.fromJson(reader)
                    if (familyName == null) {
                        throw Util.unexpectedNull(
                            "familyName",
                            "familyName",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> { familyWeekActVal = longAdapter.fromJson(reader)
                    if (familyWeekActVal == null) {
                        throw Util.unexpectedNull(
                            "familyWeekActVal",
                            "familyWeekActVal",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> { unread = booleanAdapter.fromJson(reader)
                    if (unread == null) {
                        throw Util.unexpectedNull(
                            "unread",
                            "unread",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> { show = booleanAdapter.fromJson(reader)
                    if (show == null) {
                        throw Util.unexpectedNull(
                            "show",
                            "show",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> { notifyType = intAdapter.fromJson(reader)
                    if (notifyType == null) {
                        throw Util.unexpectedNull(
                            "notifyType",
                            "notifyType",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Keys outside the options table are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All seven properties were present, so the primary constructor can be used directly
        if (mask0 == 0xffffff80.toInt()) {
            return FamilyNotify(
                familyId = familyId as Long,
                familyLevel = familyLevel as Int,
                familyName = familyName as String,
                familyWeekActVal = familyWeekActVal as Long,
                unread = unread as Boolean,
                show = show as Boolean,
                notifyType = notifyType as Int
            )
        }
        // Example: JSON without "show" leaves only bit 0x20 of the low seven set, giving mask0 =
        // 0xffffffa0, so the code reaches this path and the default-argument constructor fills in
        // show itself.
        val constructorRef =
            this.constructorRef
                ?: FamilyNotify::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // The mask goes in the slot after the seven values, and null fills the
        // DefaultConstructorMarker parameter, matching the signature looked up above.
        return constructorRef.newInstance(
            familyId,
            familyLevel,
            familyName,
            familyWeekActVal,
            unread,
            show,
            notifyType,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: FamilyNotify?) {
        // Nullable values must go through nullSafe(), which handles null before this adapter is
        // called.
        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        // Every key is written, including ones that only held defaults, so the output always
        // carries all seven properties.
        writer.name("familyId")
        longAdapter.toJson(writer, value.familyId)
        writer.name("familyLevel")
        intAdapter.toJson(writer, value.familyLevel)
        writer.name("familyName")
        stringAdapter.toJson(writer, value.familyName)
        writer.name("familyWeekActVal")
        longAdapter.toJson(writer, value.familyWeekActVal)
        writer.name("unread")
        booleanAdapter.toJson(writer, value.unread)
        writer.name("show")
        booleanAdapter.toJson(writer, value.show)
        writer.name("notifyType")
        intAdapter.toJson(writer, value.notifyType)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(34) { append("GeneratedJsonAdapter(").append("FamilyNotify").append(')') }
    }
}
