/*
 * Reads and writes TeamOnlineNumMeta as a JSON object with the keys callPeriod, groupId and
 * onlineNum, using Moshi. fromJson walks the object once. It stores each known key's value and
 * clears that key's bit in a mask. If all three keys were seen, it calls the plain constructor.
 * Otherwise it passes the mask to a defaults constructor, which is found by reflection and cached
 * in constructorRef. toJson writes all three names in a fixed order.
 */
package com.netease.bae.message.impl.team.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

@Suppress("unused")
internal class TeamOnlineNumMetaJsonAdapter(moshi: Moshi) :
        JsonAdapter<TeamOnlineNumMeta>() {
    /**
     * The index order here is what selectName returns in fromJson: 0 is callPeriod, 1 is groupId
     * and 2 is onlineNum.
     */
    private val options: JsonReader.Options = 
            JsonReader.Options.of("callPeriod", "groupId", "onlineNum")
    /**
     * This adapter is shared by callPeriod and onlineNum.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "callPeriod")
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "groupId")

    /**
     * Volatile so that a constructor looked up on one thread is seen by other threads; a race only
     * repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TeamOnlineNumMeta>? = null

    /**
     * The capacity of 39 is the exact length of GeneratedJsonAdapter(TeamOnlineNumMeta).
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TeamOnlineNumMeta").append(')')
    }

    override fun fromJson(reader: JsonReader): TeamOnlineNumMeta {
        var callPeriod: Int? = null
        var groupId: Long? = null
        var onlineNum: Int? = null
        // A cleared bit marks a property that was read from the JSON
        var mask0 = -1
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    callPeriod = nullableIntAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the null replaces the
                    // property's default.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    groupId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    onlineNum = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // -1 means a name that is not in options; both the name and its value are
                    // skipped, so unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, reading all three keys gives -1 & ~1 & ~2 & ~4 = -8. If groupId is missing,
        // the mask is -6, bit 1 stays set, and the path below gives groupId its default.
        if (mask0 == -8) {
            return TeamOnlineNumMeta(
                    callPeriod,
                    groupId,
                    onlineNum
            )
        }
        // Some properties were missing: use the defaults constructor so their default values apply
        val localConstructor: Constructor<TeamOnlineNumMeta> = this.constructorRef
                ?: TeamOnlineNumMeta::class.java.getDeclaredConstructor(
                        Int::class.javaObjectType,
                        Long::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // mask0 marks which arguments take their defaults, and the trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
                callPeriod,
                groupId,
                onlineNum,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: TeamOnlineNumMeta?) {
        // A null value is rejected here rather than being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("callPeriod")
        nullableIntAdapter.toJson(writer, value.callPeriod)
        writer.name("groupId")
        nullableLongAdapter.toJson(writer, value.groupId)
        writer.name("onlineNum")
        nullableIntAdapter.toJson(writer, value.onlineNum)
        writer.endObject()
    }
}
