/*
 * Converts the bubble-coin tips record to and from JSON with Moshi. Reading fills nullable locals
 * field by field and builds the record at the end, with defaults for absent fields. Writing emits
 * all six fields in a fixed order. The Moshi adapters built in the constructor are reused for
 * every call.
 */
package com.netease.heatup.gift.impl.page

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BubbleCoinChangeMetaJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BubbleCoinChangeMeta>() {
    /**
     * Field names in the index order used by selectName in fromJson; reordering this list changes
     * which branch reads which key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "gender",
        "show",
        "exchangeCoinsAmount",
        "showIntervalMinutes",
        "dailyLimit",
        "userCoinsAmount"
    )
    /**
     * One int adapter serves gender, showIntervalMinutes and dailyLimit.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "gender")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "show")
    /**
     * The boxed Double type lets this adapter read and write null for both amount fields.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType, emptySet(), "exchangeCoinsAmount")

    override fun fromJson(reader: JsonReader): BubbleCoinChangeMeta {
        reader.beginObject()
        var gender: Int? = null
        var show: Boolean? = null
        var exchangeCoinsAmount: Double? = null
        var showIntervalMinutes: Int? = null
        var dailyLimit: Int? = null
        var userCoinsAmount: Double? = null

        while (reader.hasNext()) {
            // selectName gives the name's index in options, or -1 for a key not listed, which
            // falls to the else branch.
            when (reader.selectName(options)) {
                // An explicit JSON null for a non-null field throws, while a missing key only
                // leaves the local null so the default applies below.
                0 -> gender = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("gender", "gender", reader)
                1 -> show = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("show", "show", reader)
                // Amounts may be null, so no null check is made here.
                2 -> exchangeCoinsAmount = nullableDoubleAdapter.fromJson(reader)
                3 -> showIntervalMinutes = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("showIntervalMinutes", "showIntervalMinutes", reader)
                4 -> dailyLimit = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dailyLimit", "dailyLimit", reader)
                5 -> userCoinsAmount = nullableDoubleAdapter.fromJson(reader)
                else -> {
                    // Both the unknown name and its value must be skipped to keep the reader
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys take the defaults: for {"show":true} this gives gender 0,
        // showIntervalMinutes 30, dailyLimit 3 and both amounts null.
        return BubbleCoinChangeMeta(
            gender = gender ?: 0,
            show = show ?: false,
            exchangeCoinsAmount = exchangeCoinsAmount,
            showIntervalMinutes = showIntervalMinutes ?: 30,
            dailyLimit = dailyLimit ?: 3,
            userCoinsAmount = userCoinsAmount
        )
    }

    /**
     * A null record throws here; callers needing null output must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: BubbleCoinChangeMeta?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gender")
        intAdapter.toJson(writer, value.gender)
        writer.name("show")
        booleanAdapter.toJson(writer, value.show)
        writer.name("exchangeCoinsAmount")
        nullableDoubleAdapter.toJson(writer, value.exchangeCoinsAmount)
        writer.name("showIntervalMinutes")
        intAdapter.toJson(writer, value.showIntervalMinutes)
        writer.name("dailyLimit")
        intAdapter.toJson(writer, value.dailyLimit)
        writer.name("userCoinsAmount")
        nullableDoubleAdapter.toJson(writer, value.userCoinsAmount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BubbleCoinChangeMeta)"
}
