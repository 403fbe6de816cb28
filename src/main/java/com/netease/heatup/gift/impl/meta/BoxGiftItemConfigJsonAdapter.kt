/*
 * Converts BoxGiftItemConfig to and from JSON, treating boxId, giftIds and animationUrl as
 * required and non-null. Keys are matched by index and unknown ones are skipped. Each value is
 * kept in a nullable local until the object closes, and then the constructor is called.
 */
package com.netease.heatup.gift.impl.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BoxGiftItemConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BoxGiftItemConfig>() {
    /**
     * Indices 0, 1 and 2 drive the when branches in fromJson, so reordering these names would send
     * values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("boxId",
        "giftIds",
        "animationUrl")

    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "boxId")

    /**
     * List elements use boxed Long because generic type arguments cannot be primitive.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
                emptySet(), "giftIds")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "animationUrl")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("BoxGiftItemConfig").append(')') }

    override fun fromJson(reader: JsonReader): BoxGiftItemConfig {
        var boxId: Long? = null
        var giftIds: List<Long>? = null
        var animationUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails at once: for example, {"boxId":null} throws before any
                // later key is read.
                0 -> boxId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("boxId", "boxId", reader)
                1 -> giftIds = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("giftIds", "giftIds", reader)
                2 -> animationUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("animationUrl", "animationUrl", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole unknown value, nested objects included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails here instead: {"boxId":3,"giftIds":[1]} throws a
        // missing-property error for animationUrl.
        return BoxGiftItemConfig(
            boxId = boxId ?: throw Util.missingProperty("boxId", "boxId", reader),
            giftIds = giftIds ?: throw Util.missingProperty("giftIds", "giftIds", reader),
            animationUrl = animationUrl ?: throw Util.missingProperty("animationUrl", "animationUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BoxGiftItemConfig?) {
        // Nullable values must go through a nullSafe() wrapper instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("boxId")
        longAdapter.toJson(writer, value.boxId)
        writer.name("giftIds")
        listOfLongAdapter.toJson(writer, value.giftIds)
        writer.name("animationUrl")
        stringAdapter.toJson(writer, value.animationUrl)
        writer.endObject()
    }
}
