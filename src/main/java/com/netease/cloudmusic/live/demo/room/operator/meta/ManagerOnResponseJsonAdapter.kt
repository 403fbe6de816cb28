/*
 * Converts ManagerOnResponse to and from JSON through Moshi. fromJson reads five keys in any order
 * and clears a mask bit for each key it reads. It builds the object directly when all keys are
 * present, and otherwise through a cached reflective constructor that applies the data class
 * defaults. toJson always writes all five keys.
 */
package com.netease.cloudmusic.live.demo.room.operator.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ManagerOnResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ManagerOnResponse>() {
    /**
     * Index order must match cases 0 to 4 below, which also fixes the mask bit for each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pos",
            "rtcRoomNo",
            "token",
            "tokenExpire",
            "userNo")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "pos")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "rtcRoomNo")
    /**
     * Only tokenExpire is a Long, so this adapter serves one property.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "tokenExpire")

    /**
     * Filled lazily on the first incomplete object and reused afterwards; volatile for visibility
     * across threads.
     */
    @Volatile
    private var constructorRef: Constructor<ManagerOnResponse>? = null

    override fun fromJson(reader: JsonReader): ManagerOnResponse {
        reader.beginObject()
        var pos: Int? = 0
        var rtcRoomNo: String? = null
        var token: String? = null
        var tokenExpire: Long? = 0
        var userNo: Int? = 0
        // Bit n stays set while key n is missing; those set bits tell the defaults constructor
        // which parameters to replace.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pos = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("pos", "pos", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    rtcRoomNo = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("rtcRoomNo", "rtcRoomNo", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    token = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("token", "token", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    // A JSON null throws here rather than using the 0 default; only an absent key
                    // gets the default.
                    tokenExpire = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tokenExpire", "tokenExpire", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    userNo = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userNo", "userNo", reader)
                    mask = mask and 16.inv()
                }
                -1 -> {
                    // Unrecognized keys are skipped, name and value together.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // -1 with bits 0 to 4 cleared is -32. If tokenExpire is absent, mask is -1 & ~23 = -24,
        // bit 3 stays set, and tokenExpire becomes 0.
        if (mask == -32) {
            /**
             * Every property was present, so the primary constructor can be used.
             */
            return ManagerOnResponse(
                    pos = pos!!,
                    rtcRoomNo = rtcRoomNo as String,
                    token = token as String,
                    tokenExpire = tokenExpire!!,
                    userNo = userNo!!
            )
        } else {
            /**
             * Reflectively invoke the synthetic defaults constructor.
             */
            val constructor = this.constructorRef ?: ManagerOnResponse::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask goes in the Int slot after userNo and null fills the marker slot;
            // placeholder values for missing keys are ignored.
            return constructor.newInstance(pos, rtcRoomNo, token, tokenExpire, userNo, mask, null)
        }
    }

    /**
     * Null values throw; wrap the adapter with nullSafe() to write JSON null.
     */
    override fun toJson(writer: JsonWriter, response: ManagerOnResponse?) {
        response
                ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("pos")
        intAdapter.toJson(writer, response.pos)
        writer.name("rtcRoomNo")
        stringAdapter.toJson(writer, response.rtcRoomNo)
        writer.name("token")
        stringAdapter.toJson(writer, response.token)
        writer.name("tokenExpire")
        longAdapter.toJson(writer, response.tokenExpire)
        writer.name("userNo")
        intAdapter.toJson(writer, response.userNo)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(39).append("GeneratedJsonAdapter(").append("ManagerOnResponse").append(
                ')').toString()
    }

}
