/*
 * Converts TeamUserDetailExtraMeta to and from a JSON object with four keys. fromJson records
 * which keys appeared as cleared bits in a mask. If all four appeared, it calls the normal
 * constructor. Otherwise it calls, through reflection, the constructor Kotlin uses for default
 * arguments, so missing keys take the class defaults. That constructor is looked up once and
 * cached. toJson always writes all four keys in the same order as the options.
 */
package com.netease.bae.message.impl.userdetail.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeamUserDetailExtraMetaJsonAdapter(moshi: Moshi) : JsonAdapter<TeamUserDetailExtraMeta>() {
    /**
     * The order here fixes the indices 0 to 3 that selectName returns below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("groupId", "silenceStatus",
        "userId", "userRole")

    /**
     * This one adapter serves both groupId and userId. The Int adapter serves silenceStatus and
     * userRole.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "groupId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "silenceStatus")

    /**
     * Two threads may both look up the constructor, but they get the same result, so the race does
     * no harm.
     */
    @Volatile
    private var constructorRef: Constructor<TeamUserDetailExtraMeta>? = null

    override fun fromJson(reader: JsonReader): TeamUserDetailExtraMeta {
        var groupId: Long? = null
        var silenceStatus: Int? = null
        var userId: Long? = null
        var userRole: Int? = null
        // Starts with all bits set. Reading key i clears bit i, and each bit still set means that
        // field takes its default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    groupId = nullableLongAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the field becomes null rather
                    // than the default 0.
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    silenceStatus = nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    userId = nullableLongAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    userRole = nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was read: call the primary constructor; otherwise the synthetic
        // default-arguments constructor fills in the missing ones.
        if (mask == -16) {
            return TeamUserDetailExtraMeta(
                    groupId = groupId,
                    silenceStatus = silenceStatus,
                    userId = userId,
                    userRole = userRole
            )
        }
        // The parameter list is the four fields, then the Int mask, then the marker.
        val localConstructor: Constructor<TeamUserDetailExtraMeta> = this.constructorRef
            ?: TeamUserDetailExtraMeta::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                Int::class.javaObjectType, Long::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The marker argument is passed as null.
        return localConstructor.newInstance(groupId, silenceStatus, userId, userRole, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: TeamUserDetailExtraMeta?) {
        // A null object is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("groupId")
        // Null fields are written as JSON null, not left out.
        nullableLongAdapter.toJson(writer, value.groupId)
        writer.name("silenceStatus")
        nullableIntAdapter.toJson(writer, value.silenceStatus)
        writer.name("userId")
        nullableLongAdapter.toJson(writer, value.userId)
        writer.name("userRole")
        nullableIntAdapter.toJson(writer, value.userRole)
        writer.endObject()
    }

    /**
     * 45 is only the buffer's starting capacity.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("TeamUserDetailExtraMeta").append(')')
    }
}
