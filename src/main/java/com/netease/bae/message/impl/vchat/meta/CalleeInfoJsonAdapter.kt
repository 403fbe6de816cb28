/*
 * Converts CalleeInfo objects to and from JSON objects with seventeen named fields, using Moshi's
 * streaming reader and writer. fromJson matches each incoming name against options and reads its
 * value through one of three shared type adapters. It also records in the bit mask mask0 which of
 * the last six fields appeared, while the first eleven fields must appear and be non-null. After
 * the object closes, the mask chooses between a direct constructor call and a reflective call to a
 * constructor that fills absent fields with the class's defaults; that constructor lookup is
 * cached in constructorRef. toJson writes every field back in the same fixed order.
 */
package com.netease.bae.message.impl.vchat.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * 被叫方
 */
class CalleeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CalleeInfo>() {
    /**
     * Each name's position in this list is the number selectName returns in fromJson. Reordering
     * or inserting a name therefore has to be matched in the when branches and in the mask bits; a
     * name not in the list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("beingCalled",
            "channel",
            "thatUserId",
            "thatUserNo",
            "thatUserName",
            "thatUserAge",
            "thatUserGender",
            "thatUserAvatar",
            "type",
            "thatUserCity",
            "thatUserConstellation",
            "thatUserJob",
            "supplier",
            "price",
            "receivePrice",
            "freeTime",
            "targetUserType")

    /**
     * One adapter per value type is shared by every field of that type, and the third argument
     * names only the first field that uses it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "beingCalled")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "channel")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "thatUserNo")

    /**
     * Caches the reflective lookup from the defaults path of fromJson. The field is volatile so a
     * constructor stored by one thread is visible to others; concurrent first calls may each do
     * the lookup, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<CalleeInfo>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("CalleeInfo").append(')')
    }

    /**
     * Errors surface as JsonDataException from Util: missingProperty when a required field is
     * absent, and unexpectedNull when any known field holds an explicit null.
     */
    override fun fromJson(reader: JsonReader): CalleeInfo {
        var beingCalled: Boolean? = null
        var channel: String? = null
        var thatUserId: String? = null
        var thatUserNo: Int? = null
        var thatUserName: String? = null
        var thatUserAge: Int? = null
        var thatUserGender: Int? = null
        var thatUserAvatar: String? = null
        var type: Int? = null
        var thatUserCity: String? = null
        var thatUserConstellation: String? = null
        var thatUserJob: String? = null
        // supplier, freeTime and targetUserType start at 0 rather than null. On the reflective
        // path, a set mask bit makes the constructor use the class default in place of that 0.
        var supplier: Int? = 0
        var price: String? = null
        var receivePrice: String? = null
        var freeTime: Int? = 0
        var targetUserType: Int? = 0
        // Starts with every bit set. Reading the field at index i, for i from 11 to 16, clears bit
        // i, so a set bit among those six marks a field that never appeared. Bits 0 to 10 stay set
        // because those fields are checked for presence separately.
        var mask0 = -1
        reader.beginObject()
        // Duplicate names are accepted: each occurrence overwrites the local, so the last value
        // wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value has to be skipped along with the name, otherwise the next
                    // selectName would be called while the reader is positioned on that value.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null is an error for every field, including the six optional
                    // ones; for fields 11 to 16 only absence is tolerated.
                    beingCalled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("beingCalled",
                            "beingCalled",
                            reader)
                }
                1 -> {
                    channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "channel",
                            reader)
                }
                2 -> {
                    thatUserId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thatUserId",
                            "thatUserId",
                            reader)
                }
                3 -> {
                    thatUserNo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thatUserNo",
                            "thatUserNo",
                            reader)
                }
                4 -> {
                    thatUserName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thatUserName",
                            "thatUserName",
                            reader)
                }
                5 -> {
                    thatUserAge = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thatUserAge",
                            "thatUserAge",
                            reader)
                }
                6 -> {
                    thatUserGender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thatUserGender",
                            "thatUserGender",
                            reader)
                }
                7 -> {
                    thatUserAvatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thatUserAvatar",
                            "thatUserAvatar",
                            reader)
                }
                8 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                9 -> {
                    thatUserCity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thatUserCity",
                            "thatUserCity",
                            reader)
                }
                10 -> {
                    thatUserConstellation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thatUserConstellation",
                            "thatUserConstellation",
                            reader)
                }
                11 -> {
                    thatUserJob = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thatUserJob",
                            "thatUserJob",
                            reader)
                    // 0x800 is 1 shl 11, the bit for thatUserJob at index 11; each later branch
                    // clears the bit equal to its own index.
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    supplier = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supplier",
                            "supplier",
                            reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    price = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
                            reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    receivePrice = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receivePrice",
                            "receivePrice",
                            reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    freeTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("freeTime",
                            "freeTime",
                            reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    targetUserType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetUserType",
                            "targetUserType",
                            reader)
                    // 0x10000 is 1 shl 16, the bit for the last optional field.
                    mask0 = mask0 and 0x10000.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffe07ff is -1 with bits 11 through 16 cleared (0xffffffff minus 0x1f800), so the
        // direct call is taken only when all six optional fields were read. For example, if only
        // supplier is missing, bit 12 stays set, mask0 is 0xfffe17ff, and the reflective branch
        // runs. The non-null casts in the direct call depend on this test, because thatUserJob,
        // price and receivePrice are otherwise still null.
        if (mask0 == 0xfffe07ff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return CalleeInfo(
                    beingCalled = beingCalled ?: throw Util.missingProperty("beingCalled",
                            "beingCalled", reader),
                    channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
                    thatUserId = thatUserId ?: throw Util.missingProperty("thatUserId",
                            "thatUserId", reader),
                    thatUserNo = thatUserNo ?: throw Util.missingProperty("thatUserNo",
                            "thatUserNo", reader),
                    thatUserName = thatUserName ?: throw Util.missingProperty("thatUserName",
                            "thatUserName", reader),
                    thatUserAge = thatUserAge ?: throw Util.missingProperty("thatUserAge",
                            "thatUserAge", reader),
                    thatUserGender = thatUserGender ?: throw Util.missingProperty("thatUserGender",
                            "thatUserGender", reader),
                    thatUserAvatar = thatUserAvatar ?: throw Util.missingProperty("thatUserAvatar",
                            "thatUserAvatar", reader),
                    type = type ?: throw Util.missingProperty("type", "type", reader),
                    thatUserCity = thatUserCity ?: throw Util.missingProperty("thatUserCity",
                            "thatUserCity", reader),
                    thatUserConstellation = thatUserConstellation ?: throw Util.missingProperty("thatUserConstellation",
                            "thatUserConstellation", reader),
                    thatUserJob = thatUserJob as String,
                    supplier = supplier as Int,
                    price = price as String,
                    receivePrice = receivePrice as String,
                    freeTime = freeTime as Int,
                    targetUserType = targetUserType as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CalleeInfo> = this.constructorRef ?: CalleeInfo::class.java.getDeclaredConstructor(Boolean::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    String::class.java,
                    Int::class.java,
                    Int::class.java,
                    String::class.java,
                    Int::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef  = it }
            // Arguments follow the declared parameter order, then mask0, whose set bits tell the
            // constructor which parameters take their defaults, then null for the trailing marker
            // parameter. The lookup asks for 17 field types plus an Int mask plus the marker, so
            // adding a field means extending options, the branches, the type list and this
            // argument list together.
            return localConstructor.newInstance(
                    beingCalled ?: throw Util.missingProperty("beingCalled", "beingCalled", reader),
                    channel ?: throw Util.missingProperty("channel", "channel", reader),
                    thatUserId ?: throw Util.missingProperty("thatUserId", "thatUserId", reader),
                    thatUserNo ?: throw Util.missingProperty("thatUserNo", "thatUserNo", reader),
                    thatUserName ?: throw Util.missingProperty("thatUserName", "thatUserName",
                            reader),
                    thatUserAge ?: throw Util.missingProperty("thatUserAge", "thatUserAge", reader),
                    thatUserGender ?: throw Util.missingProperty("thatUserGender",
                            "thatUserGender", reader),
                    thatUserAvatar ?: throw Util.missingProperty("thatUserAvatar",
                            "thatUserAvatar", reader),
                    type ?: throw Util.missingProperty("type", "type", reader),
                    thatUserCity ?: throw Util.missingProperty("thatUserCity", "thatUserCity",
                            reader),
                    thatUserConstellation ?: throw Util.missingProperty("thatUserConstellation",
                            "thatUserConstellation", reader),
                    thatUserJob, // optional
                    supplier, // optional
                    price,
                    receivePrice,
                    freeTime,
                    targetUserType,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes all seventeen fields unconditionally in options order. Default values are written
     * like any other and are never omitted.
     */
    override fun toJson(writer: JsonWriter, value: CalleeInfo?) {
        // A null top-level value is rejected. Callers that need JSON null output wrap this adapter
        // with nullSafe(), which handles null before reaching this method.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // JsonWriter requires each name call to be followed by exactly one value, which is why
        // every name below is paired with one adapter write.
        writer.beginObject()
        writer.name("beingCalled")
        booleanAdapter.toJson(writer, value.beingCalled)
        writer.name("channel")
        stringAdapter.toJson(writer, value.channel)
        writer.name("thatUserId")
        stringAdapter.toJson(writer, value.thatUserId)
        writer.name("thatUserNo")
        intAdapter.toJson(writer, value.thatUserNo)
        writer.name("thatUserName")
        stringAdapter.toJson(writer, value.thatUserName)
        writer.name("thatUserAge")
        intAdapter.toJson(writer, value.thatUserAge)
        writer.name("thatUserGender")
        intAdapter.toJson(writer, value.thatUserGender)
        writer.name("thatUserAvatar")
        stringAdapter.toJson(writer, value.thatUserAvatar)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("thatUserCity")
        stringAdapter.toJson(writer, value.thatUserCity)
        writer.name("thatUserConstellation")
        stringAdapter.toJson(writer, value.thatUserConstellation)
        writer.name("thatUserJob")
        stringAdapter.toJson(writer, value.thatUserJob)
        writer.name("supplier")
        intAdapter.toJson(writer, value.supplier)
        writer.name("price")
        stringAdapter.toJson(writer, value.price)
        writer.name("receivePrice")
        stringAdapter.toJson(writer, value.receivePrice)
        writer.name("freeTime")
        intAdapter.toJson(writer, value.freeTime)
        writer.name("targetUserType")
        intAdapter.toJson(writer, value.targetUserType)
        writer.endObject()
    }
}
