/*
 * Converts PackInfoMeta to and from a JSON object with Moshi. fromJson walks the keys, matches
 * each against options by position and hands the value to a per-type adapter built once from the
 * Moshi instance. id, resourceType and resourceId must be present and non-null. propInfo and
 * giftInfo may be absent or null. toJson writes all five keys in a fixed order.
 */
package com.netease.cloudmusic.live.demo.giftguide

import com.netease.play.gift.meta.Gift
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PackInfoMetaJsonAdapter(moshi: Moshi) : JsonAdapter<PackInfoMeta>() {
    /**
     * selectName returns positions in this list, so cases 0 to 4 in fromJson must stay in the same
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "resourceType",
            "resourceId", "propInfo", "giftInfo")

    /**
     * Serves both id and resourceId.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!,
            emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "resourceType")

    private val nullablePackInfoPropAdapter: JsonAdapter<PackInfoProp?> =
            moshi.adapter<PackInfoProp?>(PackInfoProp::class.java, emptySet(), "propInfo")

    private val nullableGiftAdapter: JsonAdapter<Gift?> =
            moshi.adapter<Gift?>(Gift::class.java, emptySet(), "giftInfo")

    /**
     * Locals start null so that a key never seen can be detected after the loop; if a key repeats,
     * its last value wins.
     */
    override fun fromJson(reader: JsonReader): PackInfoMeta {
        var id: Long? = null
        var resourceType: Int? = null
        var resourceId: Long? = null
        var propInfo: PackInfoProp? = null
        var giftInfo: Gift? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    // An explicit null fails at once, for example {"id":null}, before any later
                    // key is read.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    resourceType = intAdapter.fromJson(reader)
                    if (resourceType == null) {
                        throw Util.unexpectedNull("resourceType", "resourceType", reader)
                    }
                }
                2 -> {
                    resourceId = longAdapter.fromJson(reader)
                    if (resourceId == null) {
                        throw Util.unexpectedNull("resourceId", "resourceId", reader)
                    }
                }
                3 -> propInfo = nullablePackInfoPropAdapter.fromJson(reader)
                4 -> giftInfo = nullableGiftAdapter.fromJson(reader)
                else -> {
                    // Unrecognised keys are consumed together with their values, so extra fields
                    // do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are caught here. For {"resourceType":1,"resourceId":2}, id is
        // still null, so missingProperty is thrown. Absent propInfo and giftInfo simply stay null.
        return PackInfoMeta(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            resourceType = resourceType ?: throw Util.missingProperty("resourceType",
                    "resourceType", reader),
            resourceId = resourceId ?: throw Util.missingProperty("resourceId", "resourceId",
                    reader),
            propInfo = propInfo,
            giftInfo = giftInfo
        )
    }

    override fun toJson(writer: JsonWriter, value: PackInfoMeta?) {
        // This adapter cannot write a null PackInfoMeta; callers that need null output wrap it
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("resourceType")
        intAdapter.toJson(writer, value.resourceType)
        writer.name("resourceId")
        longAdapter.toJson(writer, value.resourceId)
        writer.name("propInfo")
        // Each key is written before its value is handed to the nested adapter, even when propInfo
        // or giftInfo is null.
        nullablePackInfoPropAdapter.toJson(writer, value.propInfo)
        writer.name("giftInfo")
        nullableGiftAdapter.toJson(writer, value.giftInfo)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 is only the builder's starting capacity.
        return StringBuilder(34).append("GeneratedJsonAdapter(").append("PackInfoMeta")
                .append(')').toString()
    }
}
