/*
 * Converts CoinRechargeReward to and from JSON objects with the keys num and wt, using one Int
 * adapter for both. fromJson gathers the fields into nullable locals and skips unknown keys. It
 * requires num, and sets wt only when the JSON contains it.
 */
package com.netease.bae.pay.impl.coin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoinRechargeRewardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoinRechargeReward>() {

    /**
     * The indices 0 and 1 that selectName returns match the order of these names in the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("num", "wt")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "num"
    )

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): CoinRechargeReward {
        var num: Int? = null
        var wt: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> num = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("num", "num", reader)
                1 -> wt = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("wt", "wt", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing num throws; an explicit null for either key has already thrown above.
        return CoinRechargeReward(
            num = num ?: throw Util.missingProperty("num", "num", reader)
        ).apply {
            // When wt is absent, the default of 0 from AbsRechargeReward is kept.
            this.wt = wt ?: this.wt
        }
    }

    override fun toJson(writer: JsonWriter, value: CoinRechargeReward?) {
        if (value == null) {
            // A null value is rejected, so nullable writes need nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("num")
        intAdapter.toJson(writer, value.num)
        writer.name("wt")
        intAdapter.toJson(writer, value.wt)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(").append("CoinRechargeReward").append(')')
        }
}
