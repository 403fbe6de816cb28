/*
 * Converts ApplyMicResult to and from a JSON object with seven keys through Moshi. fromJson
 * accepts the keys in any order, decodes each value with one of three shared type adapters, and
 * clears one bit of a mask per key it reads. Once the object closes, the mask chooses between the
 * plain constructor and a reflective defaults constructor cached in constructorRef. toJson writes
 * every property back in a fixed key order.
 */
package com.netease.cloudmusic.live.demo.room.operator.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApplyMicResultJsonAdapter(moshi: Moshi) : JsonAdapter<ApplyMicResult>() {
    /**
     * Positions here are the indices selectName returns, so this order must match cases 0 to 6 in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("queueType", "rtcRoomNo",
            "sort", "sourceSort", "token", "transfer", "userNo")

    /**
     * One adapter per value type serves every property of that type; queueType, sort, sourceSort
     * and userNo all go through this one.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "queueType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "rtcRoomNo")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "transfer")

    /**
     * Cached reflective lookup; volatile so other threads see it, and a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ApplyMicResult>? = null

    public override fun fromJson(reader: JsonReader): ApplyMicResult {
        var queueType: Int? = 0
        var rtcRoomNo: String? = null
        var sort: Int? = 0
        var sourceSort: Int? = 0
        var token: String? = null
        var transfer: Boolean? = false
        var userNo: Int? = 0
        // All bits start set; bit n is cleared when option n is read, so any of bits 0 to 6 still
        // set names a missing key.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their whole value, so extra fields do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with a JSON null throws instead of falling back to a default.
                    queueType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("queueType",
                            "queueType", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    rtcRoomNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rtcRoomNo",
                            "rtcRoomNo", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    sort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort", "sort", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    sourceSort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceSort",
                            "sourceSort", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
                            reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    transfer = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transfer",
                            "transfer", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    userNo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userNo", "userNo",
                            reader)
                    mask = mask and 64.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 to 6 cleared is -128, so this holds only when all seven keys were read; a
        // missing userNo alone leaves -64 and takes the reflective path.
        if (mask == -128) {
            return ApplyMicResult(
                    queueType = queueType!!,
                    rtcRoomNo = rtcRoomNo as String,
                    sort = sort!!,
                    sourceSort = sourceSort!!,
                    token = token as String,
                    transfer = transfer!!,
                    userNo = userNo!!
            )
        } else {
            var localConstructor: Constructor<ApplyMicResult>? = this.constructorRef
            if (localConstructor == null) {
                // The signature is the seven property types, then the Int mask, then the marker
                // type that Kotlin adds to its synthetic defaults constructor.
                localConstructor = ApplyMicResult::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Passing the mask lets the constructor substitute declared defaults for every
            // parameter whose bit is set, so the placeholder values of missing keys are ignored;
            // the trailing null fills the marker slot.
            return localConstructor!!.newInstance(queueType, rtcRoomNo, sort, sourceSort, token,
                    transfer, userNo, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, result: ApplyMicResult?) {
        if (result == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // All seven keys are written even when a value equals its default, so the output
            // always has the full object.
            writer.beginObject()
            writer.name("queueType")
            intAdapter.toJson(writer, result.queueType)
            writer.name("rtcRoomNo")
            stringAdapter.toJson(writer, result.rtcRoomNo)
            writer.name("sort")
            intAdapter.toJson(writer, result.sort)
            writer.name("sourceSort")
            intAdapter.toJson(writer, result.sourceSort)
            writer.name("token")
            stringAdapter.toJson(writer, result.token)
            writer.name("transfer")
            booleanAdapter.toJson(writer, result.transfer)
            writer.name("userNo")
            intAdapter.toJson(writer, result.userNo)
            writer.endObject()
        }
    }

    public override fun toString(): String {
        return StringBuilder(36).append("GeneratedJsonAdapter(").append("ApplyMicResult")
                .append(')').toString()
    }
}
