/*
 * Converts GiftWallLeveInfo to and from a JSON object with six named fields through Moshi.
 * fromJson matches each name against options, reads the value with a shared adapter, and records
 * in a bitmask which fields appeared. When all six appeared it calls the plain constructor;
 * otherwise it passes the mask to Kotlin's synthetic defaults constructor, looked up by reflection
 * and cached in constructorRef. toJson writes the same six names in a fixed order.
 */
package com.netease.bae.user.i.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * Moshi代码生成，谨慎修改
 */
@Suppress("PropertyName", "UNCHECKED_CAST")
class GiftWallLeveInfoJsonAdapter(moshi: Moshi) : JsonAdapter<GiftWallLeveInfo>() {
    /**
     * Indices 0 to 5 follow this order, and the when branches and mask bits in fromJson depend on
     * it, so reordering names means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "level",
        "iconUrl",
        "credit",
        "nextLevelCredit",
        "currentLevelCredit",
        "levelType"
    )

    /**
     * Shared by level and levelType, just as longAdapter serves all three credit fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "level")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "iconUrl")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "credit")

    /**
     * Filled the first time an object lacks a field; Volatile lets other threads see the cached
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<GiftWallLeveInfo>? = null

    /**
     * Capacity 38 is the exact length of the produced text.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("GiftWallLeveInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): GiftWallLeveInfo {
        // Locals start at the property defaults and are nullable only to receive adapter results;
        // the non-null ones never end up null because a JSON null throws.
        var level: Int? = 0
        var iconUrl: String? = null
        var credit: Long? = 0L
        var nextLevelCredit: Long? = 0L
        var currentLevelCredit: Long? = 0L
        var levelType: Int? = 0
        // Starts with all bits set; reading a field clears its bit (level 1, iconUrl 2, credit 4,
        // nextLevelCredit 8, currentLevelCredit 0x10, levelType 0x20), so a bit still set means
        // that field was absent.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are dropped along with their values; a repeated known name
                    // overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null field throws a JsonDataException naming the field
                    // and the reader path.
                    level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "level",
                        "level",
                        reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    // An explicit null is accepted and still clears the bit, which gives the same
                    // result as the default.
                    iconUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    credit = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "credit",
                        "credit",
                        reader
                    )
                    mask = mask and 4.inv()
                }
                3 -> {
                    nextLevelCredit = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "nextLevelCredit",
                        "nextLevelCredit",
                        reader
                    )
                    mask = mask and 8.inv()
                }
                4 -> {
                    currentLevelCredit = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currentLevelCredit",
                        "currentLevelCredit",
                        reader
                    )
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    levelType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "levelType",
                        "levelType",
                        reader
                    )
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with the low six bits cleared, so this holds only when every field
        // appeared.
        if (mask == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GiftWallLeveInfo(
                level!!,
                iconUrl,
                credit!!,
                nextLevelCredit!!,
                currentLevelCredit!!,
                levelType!!
            )
        }
        // Some fields are missing: use the synthetic defaults constructor with the presence mask
        val localConstructor: Constructor<GiftWallLeveInfo> = this.constructorRef
            ?: GiftWallLeveInfo::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells the synthetic constructor which arguments to replace with defaults.
        // Example: JSON with only level and credit gives -1 & ~1 & ~4 = 0xfffffffa, so iconUrl,
        // nextLevelCredit, currentLevelCredit and levelType take their defaults.
        return localConstructor.newInstance(
            level,
            iconUrl,
            credit,
            nextLevelCredit,
            currentLevelCredit,
            levelType,
            mask,
            /* DefaultConstructorMarker */ null
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: GiftWallLeveInfo?) {
        if (value == null) {
            // Null is rejected rather than written, so callers that need null output must use a
            // nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("level")
        intAdapter.toJson(writer, value.level)
        writer.name("iconUrl")
        // Whether a null iconUrl appears in the output depends on the writer's serializeNulls
        // setting.
        nullableStringAdapter.toJson(writer, value.iconUrl)
        writer.name("credit")
        longAdapter.toJson(writer, value.credit)
        writer.name("nextLevelCredit")
        longAdapter.toJson(writer, value.nextLevelCredit)
        writer.name("currentLevelCredit")
        longAdapter.toJson(writer, value.currentLevelCredit)
        writer.name("levelType")
        intAdapter.toJson(writer, value.levelType)
        writer.endObject()
    }
}
