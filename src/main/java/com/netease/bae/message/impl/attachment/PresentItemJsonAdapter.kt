/*
 * Converts PresentItem to and from a JSON object with the keys userId, currency and amount.
 * Reading walks the object once and routes each known key, by its index in options, to a nullable
 * Long or String adapter. It skips unknown keys and builds the item from whatever was found.
 * Writing emits all three keys in fixed order and hands each field, null or not, to its adapter.
 */
package com.netease.bae.message.impl.attachment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class PresentItemJsonAdapter(moshi: Moshi): JsonAdapter<PresentItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "currency",
            "amount")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "userId")

    /**
     * One adapter is shared by currency and amount; the "currency" argument only names it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "currency")

    @ExperimentalStdlibApi
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PresentItem").append(')') }

    override fun fromJson(reader: JsonReader): PresentItem {
        var userId: Long? = null
        var currency: String? = null
        var amount: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userId = nullableLongAdapter.fromJson(reader)
                1 -> currency = nullableStringAdapter.fromJson(reader)
                2 -> amount = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                } } }
        reader.endObject()
        // Absent keys stay null, so {} yields PresentItem(null, null, null), and a repeated key
        // keeps its last value.
        return PresentItem(
            userId,
            currency,
            amount
        )
    }

    override fun toJson(writer: JsonWriter, item: PresentItem?) {
        if (item == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        nullableLongAdapter.toJson(writer, item.userId)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, item.currency)
        writer.name("amount")
        nullableStringAdapter.toJson(writer, item.amount)
        writer.endObject()
    }
}
