/*
 * Moshi JSON adapter for CpInfoChangeMessageMeta. fromJson reads the object one entry at a time
 * and matches each name to options by index. It rejects explicit nulls for the Long and Int
 * fields, skips unknown names, and records in a bit mask which fields it saw. If all nine fields
 * appeared, it calls the primary constructor; otherwise a reflective, defaults-aware constructor
 * fills in the missing ones. toJson writes all nine fields in a fixed order.
 */
package com.netease.cloudmusic.live.demo.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CpInfoChangeMessageMetaJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CpInfoChangeMessageMeta>() {
    /**
     * Indices 0 to 8 here are the branch numbers in fromJson, so reordering or inserting a name
     * must be mirrored in the when branches and in the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("roomId", "userId", "targetUserId", "roomLevelL",
        "roomLevelName", "roomIcon", "roomSecondLevel", "relationName", "relationLevel")

    /**
     * Shared by roomId, userId and targetUserId.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "roomId")
    /**
     * Shared by all four Int fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "roomLevelL")
    /**
     * Accepts JSON null, so the three String fields may end up null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "roomLevelName")

    /**
     * Caches the defaults-aware constructor after its first reflective lookup; Volatile makes the
     * cached value visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<CpInfoChangeMessageMeta>? = null

    override fun fromJson(reader: JsonReader): CpInfoChangeMessageMeta {
        // These start values are kept only for fields actually read; for any field whose mask bit
        // stays set, the constructor substitutes the declared default instead.
        var roomId: Long = 0
        var userId: Long = 0
        var targetUserId: Long = 0
        var roomLevelL: Int = 0
        var roomLevelName: String? = null
        var roomIcon: String? = null
        var roomSecondLevel: Int = 0
        var relationName: String? = null
        var relationLevel: Int = 0
        // 读到某个字段时清除对应位，全部读到时直接调用主构造
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws, but a missing key does not, because the field
                    // keeps its bit and later gets its default.
                    roomId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId", "roomId", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    targetUserId =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetUserId", "targetUserId", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    roomLevelL = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomLevelL",
                        "roomLevelL",
                        reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    // Null is accepted here and still clears the bit, so the field counts as read.
                    roomLevelName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    roomIcon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    roomSecondLevel =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomSecondLevel",
                            "roomSecondLevel",
                            reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    relationName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    relationLevel =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("relationLevel",
                            "relationLevel",
                            reader)
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    // selectName gives -1 for a name not in options, and the name and its value
                    // are both skipped so the reader moves on to the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each read clears one of bits 0 to 8, so with all nine read, -1 and not 0x1FF leaves -512
        // (0xFFFFFE00). A missing field keeps its bit set; for example, a missing relationLevel
        // leaves -256.
        if (mask0 == -512) {
            return CpInfoChangeMessageMeta(roomId = roomId,
                userId = userId,
                targetUserId = targetUserId,
                roomLevelL = roomLevelL,
                roomLevelName = roomLevelName,
                roomIcon = roomIcon,
                roomSecondLevel = roomSecondLevel,
                relationName = relationName,
                relationLevel = relationLevel)
        }
        // The parameter list is the nine properties followed by an Int mask and the marker type,
        // which matches the constructor Kotlin generates for default arguments.
        val localConstructor: Constructor<CpInfoChangeMessageMeta> = this.constructorRef
            ?: CpInfoChangeMessageMeta::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // mask0 tells the constructor which arguments to replace with their declared defaults, and
        // the marker slot is passed null.
        return localConstructor.newInstance(
            roomId,
            userId,
            targetUserId,
            roomLevelL,
            roomLevelName,
            roomIcon,
            roomSecondLevel,
            relationName,
            relationLevel,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: CpInfoChangeMessageMeta?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written in the same order as options, and the nullable strings are passed
        // through even when null.
        writer.beginObject()
        writer.name("roomId")
        longAdapter.toJson(writer, value.roomId)
        writer.name("userId")
        longAdapter.toJson(writer, value.userId)
        writer.name("targetUserId")
        longAdapter.toJson(writer, value.targetUserId)
        writer.name("roomLevelL")
        intAdapter.toJson(writer, value.roomLevelL)
        writer.name("roomLevelName")
        nullableStringAdapter.toJson(writer, value.roomLevelName)
        writer.name("roomIcon")
        nullableStringAdapter.toJson(writer, value.roomIcon)
        writer.name("roomSecondLevel")
        intAdapter.toJson(writer, value.roomSecondLevel)
        writer.name("relationName")
        nullableStringAdapter.toJson(writer, value.relationName)
        writer.name("relationLevel")
        intAdapter.toJson(writer, value.relationLevel)
        writer.endObject()
    }

    override fun toString(): String {
        // Produces GeneratedJsonAdapter(CpInfoChangeMessageMeta); 45 is only the builder's initial
        // capacity.
        return buildString(45) {
            append("GeneratedJsonAdapter(")
            append("CpInfoChangeMessageMeta")
            append(')')
        }
    }
}
