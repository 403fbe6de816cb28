/*
 * Reads and writes UserProcessResponse JSON for Moshi by matching keys against a fixed option list
 * and handing each value to a shared String, Int or Boolean adapter. fromJson records in a bitmask
 * which of the seven properties it saw. When all seven are present, it calls the primary
 * constructor. Otherwise it calls the Kotlin defaults constructor, which is looked up by
 * reflection once and then cached, so absent keys take the class's defaults. toJson writes every
 * property in a fixed order.
 */
package com.netease.cloudmusic.live.demo.room.operator.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UserProcessResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserProcessResponse>() {
    /**
     * Each key's position in this list is the index selectName returns, so the when branches 0 to
     * 6 depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("agoraToken", "queueType",
            "rtcRoomNo", "sort", "sourceSort", "transfer", "userNo")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "agoraToken")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "queueType")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "transfer")

    /**
     * Volatile so that a constructor cached by one thread is visible to the others; a race at
     * worst repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UserProcessResponse>? = null

    override fun fromJson(reader: JsonReader): UserProcessResponse {
        // These starting values matter only when a key is missing, and then the matching mask bit
        // stays set, so the defaults constructor replaces them.
        var agoraToken: String? = null
        var queueType: Int? = 0
        var rtcRoomNo: String? = null
        var sort: Int? = 0
        var sourceSort: Int? = 0
        var transfer: Boolean? = false
        var userNo: Int? = 0
        // All 32 bits start set, and each property read clears its own bit, from bit 0 for
        // agoraToken through bit 6 for userNo.
        var mask0 = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws instead of falling back to the default, because
                    // the property is non-null.
                    agoraToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agoraToken",
                            "agoraToken", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    queueType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("queueType", "queueType",
                            reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    rtcRoomNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rtcRoomNo",
                            "rtcRoomNo", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    sort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort", "sort", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    sourceSort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceSort", "sourceSort",
                            reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    transfer = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transfer", "transfer",
                            reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    userNo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userNo", "userNo", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // Only bits 7 to 31 remain when all seven keys appeared, giving 0xffffff80; a payload
        // missing sort keeps bit 3 set and takes the reflective path.
        return if (mask0 == 0xffffff80.toInt()) {
            // The casts and non-null assertions cannot fail here, because a cleared bit means its
            // variable was assigned from a non-null read.
            UserProcessResponse(
                    agoraToken = agoraToken as String,
                    queueType = queueType!!,
                    rtcRoomNo = rtcRoomNo as String,
                    sort = sort!!,
                    sourceSort = sourceSort!!,
                    transfer = transfer!!,
                    userNo = userNo!!
            )
        } else {
            // The parameter list is the seven property types followed by an Int mask and the
            // marker class, which matches the synthetic constructor Kotlin generates for default
            // arguments.
            val localConstructor: Constructor<UserProcessResponse> = this.constructorRef ?:
            UserProcessResponse::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Set bits in mask0 tell the constructor which arguments to replace with declared
            // defaults; for example, omitting queueType leaves bit 1 set, so the placeholder 0
            // becomes -1.
            localConstructor.newInstance(agoraToken,
                    queueType,
                    rtcRoomNo,
                    sort,
                    sourceSort,
                    transfer,
                    userNo,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UserProcessResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, defaults included, so reading the output back through
        // fromJson clears all seven bits and takes the primary constructor path.
        writer.beginObject()
        writer.name("agoraToken")
        stringAdapter.toJson(writer, value.agoraToken)
        writer.name("queueType")
        intAdapter.toJson(writer, value.queueType)
        writer.name("rtcRoomNo")
        stringAdapter.toJson(writer, value.rtcRoomNo)
        writer.name("sort")
        intAdapter.toJson(writer, value.sort)
        writer.name("sourceSort")
        intAdapter.toJson(writer, value.sourceSort)
        writer.name("transfer")
        booleanAdapter.toJson(writer, value.transfer)
        writer.name("userNo")
        intAdapter.toJson(writer, value.userNo)
        writer.endObject()
    }

    /**
     * The capacity of 41 is the exact length of the final text: 21 plus 19 plus 1 characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("UserProcessResponse").append(')')
    }
}
