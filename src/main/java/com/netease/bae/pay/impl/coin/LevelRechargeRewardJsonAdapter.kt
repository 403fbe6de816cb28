/*
 * Converts LevelRechargeReward to and from a JSON object with the integer keys num and wt, both
 * read through one Int adapter. Reading requires num, sets wt on the built object only when that
 * key is present, and skips any other key. Writing always emits num, then wt. A JSON null for
 * either key throws, and so does a missing num.
 */
package com.netease.bae.pay.impl.coin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LevelRechargeRewardJsonAdapter(moshi: Moshi) : JsonAdapter<LevelRechargeReward>() {
    /**
     * Index 0 maps to num and 1 to wt in the when below, so reordering these names changes which
     * branch runs.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("num", "wt")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "num")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("LevelRechargeReward").append(')')
    }

    override fun fromJson(reader: JsonReader): LevelRechargeReward {
        var intValue0: Int? = null
        var intValue1: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                        intValue0 = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("num", "num",reader)
                    }
                1 -> {
                        intValue1 = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wt", "wt", reader)
                    }
                -1 -> {
                        // For an unknown key, both its name and its whole value, nested or not,
                        // are consumed so the loop stays aligned on the next name.
                        reader.skipName()
                        reader.skipValue()
                    }
            }
        }
        reader.endObject()
        return LevelRechargeReward(
            num = intValue0 ?: throw Util.missingProperty("num", "num",reader),
        ).also {
            // wt is not a constructor argument, so it is assigned after construction and left at
            // its constructed value when absent.
            it.wt = intValue1 ?: it.wt
        }
    }

    override fun toJson(writer: JsonWriter, value: LevelRechargeReward?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("num")
        this.intAdapter.toJson(writer, value.num)
        writer.name("wt")
        this.intAdapter.toJson(writer, value.wt)
        writer.endObject()
    }
}
