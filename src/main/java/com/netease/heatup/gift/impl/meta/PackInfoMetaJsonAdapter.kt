/*
 * Reads and writes PackInfoMeta as JSON through Moshi. fromJson gathers the five known keys into
 * nullable locals and then builds the object. It throws if id, resourceType or resourceId is
 * absent or explicitly null, while propInfo and giftInfo may be absent or null. Nested values are
 * handled by adapters taken from the same Moshi instance, so Gift conversion depends on what that
 * instance provides. toJson writes the five keys in a fixed order.
 */
package com.netease.heatup.gift.impl.meta

import com.netease.play.gift.meta.Gift
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PackInfoMetaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PackInfoMeta>() {
    /**
     * The position of each name is the index returned by selectName, so it must match the branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "resourceType",
        "resourceId",
        "propInfo",
        "giftInfo"
    )

    /**
     * This one Long adapter serves both id and resourceId.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType, emptySet(),
            "id"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType, emptySet(),
            "resourceType"
        )

    private val nullablePackInfoPropAdapter: JsonAdapter<PackInfoProp?> =
        moshi.adapter(
            PackInfoProp::class.java,
            emptySet(), "propInfo"
        )

    private val nullableGiftAdapter: JsonAdapter<Gift?> =
        moshi.adapter(
            Gift::class.java,
            emptySet(), "giftInfo"
        )

    override fun fromJson(reader: JsonReader): PackInfoMeta {
        // Nullable locals tell a key that never appeared apart from one that was read, which
        // enables the missing-property checks after the loop.
        var id: Long? = null
        var resourceType: Int? = null
        var resourceId: Long? = null
        var propInfo: PackInfoProp? = null
        var giftInfo: Gift? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null raises unexpectedNull here. A key that is absent instead
                // fails later with missingProperty.
                0 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                1 -> resourceType = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "resourceType", "resourceType", reader
                    )
                2 -> resourceId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "resourceId", "resourceId", reader
                    )
                // For the optional fields, an absent key and a JSON null both leave the value
                // null.
                3 -> propInfo = nullablePackInfoPropAdapter.fromJson(reader)
                4 -> giftInfo = nullableGiftAdapter.fromJson(reader)
                else -> {
                    // Unrecognised keys are skipped so the loop can continue with the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":1,"resourceType":2} reaches this point with resourceId still null, so
        // missingProperty is thrown for "resourceId".
        return PackInfoMeta(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            resourceType = resourceType ?: throw Util.missingProperty(
                "resourceType", "resourceType", reader
            ),
            resourceId = resourceId ?: throw Util.missingProperty(
                "resourceId", "resourceId", reader
            ),
            propInfo = propInfo,
            giftInfo = giftInfo
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PackInfoMeta?
    ) {
        // A null value is rejected rather than written; nullSafe() is the way to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)

        writer.name("resourceType")
        intAdapter.toJson(writer, value_.resourceType)

        writer.name("resourceId")
        longAdapter.toJson(writer, value_.resourceId)

        // Null propInfo and giftInfo are passed straight to the nested adapters, which decide how
        // null is written.
        writer.name("propInfo")
        nullablePackInfoPropAdapter.toJson(writer, value_.propInfo)

        writer.name("giftInfo")
        nullableGiftAdapter.toJson(writer, value_.giftInfo)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(").append("PackInfoMeta").append(')')
        }
}
