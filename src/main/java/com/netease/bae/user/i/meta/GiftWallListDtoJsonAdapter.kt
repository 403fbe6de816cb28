/*
 * Converts GiftWallListDto to and from a JSON object with four named fields through Moshi. Nested
 * values go to the adapters Moshi returns for a List of GiftWallListInfoDto and for
 * GiftWallLeveInfo. fromJson tracks which fields appeared in a bitmask. A complete object uses the
 * plain constructor, and a partial one uses the reflected defaults constructor cached in
 * constructorRef.
 */
package com.netease.bae.user.i.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

@Suppress("PropertyName", "UNCHECKED_CAST")
class GiftWallListDtoJsonAdapter(moshi: Moshi) : JsonAdapter<GiftWallListDto>() {
    /**
     * Indices 0 to 3 match the when branches and mask bits in fromJson, so the order must stay in
     * step with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "activeCount",
        "allCount",
        "giftWallDetailInfoList",
        "levelInfo"
    )

    /**
     * Shared by activeCount and allCount.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "activeCount")

    /**
     * The parameterized List type makes Moshi build a list adapter that decodes each element as
     * GiftWallListInfoDto.
     */
    private val nullableListOfGiftWallListInfoDtoAdapter: JsonAdapter<List<GiftWallListInfoDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, GiftWallListInfoDto::class.java),
            emptySet(),
            "giftWallDetailInfoList"
        )

    /**
     * Each nested levelInfo object is read by whatever adapter Moshi returns for GiftWallLeveInfo,
     * so missing inner fields follow that type's own defaults.
     */
    private val nullableGiftWallLeveInfoAdapter: JsonAdapter<GiftWallLeveInfo?> =
        moshi.adapter(GiftWallLeveInfo::class.java, emptySet(), "levelInfo")

    @Volatile
    private var constructorRef: Constructor<GiftWallListDto>? = null

    /**
     * Capacity 37 is the exact length of the produced text.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("GiftWallListDto").append(')')
    }

    override fun fromJson(reader: JsonReader): GiftWallListDto {
        var activeCount: Int? = 0
        var allCount: Int? = 0
        var giftWallDetailInfoList: List<GiftWallListInfoDto>? = null
        var levelInfo: GiftWallLeveInfo? = null
        // Bits 1, 2, 4 and 8 stand for activeCount, allCount, giftWallDetailInfoList and
        // levelInfo; each is cleared when its field is read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names and their values are skipped; a repeated known name overwrites
                    // the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for either count throws a JsonDataException naming the field and
                    // path instead of falling back to 0.
                    activeCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "activeCount",
                        "activeCount",
                        reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    allCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "allCount",
                        "allCount",
                        reader
                    )
                    mask = mask and 2.inv()
                }
                2 -> {
                    // A JSON null list is kept as null and still clears the bit.
                    giftWallDetailInfoList = nullableListOfGiftWallListInfoDtoAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    levelInfo = nullableGiftWallLeveInfoAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 is -1 with the low four bits cleared, so this holds only when all four fields
        // appeared.
        if (mask == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GiftWallListDto(
                activeCount!!,
                allCount!!,
                giftWallDetailInfoList,
                levelInfo
            )
        }
        // Some fields are missing: use the synthetic defaults constructor with the presence mask
        val localConstructor: Constructor<GiftWallListDto> = this.constructorRef
            ?: GiftWallListDto::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                List::class.java,
                GiftWallLeveInfo::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask marks which arguments take defaults. Example: JSON with only allCount and
        // levelInfo gives -1 & ~2 & ~8 = 0xfffffff5, so activeCount becomes 0 and
        // giftWallDetailInfoList becomes null.
        return localConstructor.newInstance(
            activeCount,
            allCount,
            giftWallDetailInfoList,
            levelInfo,
            mask,
            /* DefaultConstructorMarker */ null
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: GiftWallListDto?) {
        if (value == null) {
            // Null is rejected here; writing null requires a nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activeCount")
        intAdapter.toJson(writer, value.activeCount)
        writer.name("allCount")
        intAdapter.toJson(writer, value.allCount)
        writer.name("giftWallDetailInfoList")
        // A null list or levelInfo is handed to the nested adapter, and the writer's
        // serializeNulls setting decides whether it appears.
        nullableListOfGiftWallListInfoDtoAdapter.toJson(writer, value.giftWallDetailInfoList)
        writer.name("levelInfo")
        nullableGiftWallLeveInfoAdapter.toJson(writer, value.levelInfo)
        writer.endObject()
    }
}
