/*
 * Reads and writes VipRechargeReward as a JSON object with a required "days" and an optional "wt".
 * Since wt is not a constructor argument, it is applied to the object after construction.
 */
package com.netease.bae.pay.impl.coin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VipRechargeRewardJsonAdapter(moshi: Moshi) : JsonAdapter<VipRechargeReward>() {
    private val options: JsonReader.Options = JsonReader.Options.of("days",
        "wt")
    /**
     * A single Int adapter serves both fields.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "days")

    override fun fromJson(reader: JsonReader): VipRechargeReward {
        var days: Int? = null
        var wt: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for days fails immediately instead of being treated as
                    // absent.
                    days = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("days", "days",
                        reader)
                }
                1 -> {
                    wt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wt", "wt", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "days" never appeared in the object, reading fails with a missing-property error.
        return VipRechargeReward(days ?: throw Util.missingProperty("days", "days",
            reader)).apply {
            // If wt was absent, the object keeps its own wt value; for example {"days":7} yields
            // days 7 with wt unchanged.
            this.wt = wt ?: this.wt
        }
    }

    override fun toJson(writer: JsonWriter, value: VipRechargeReward?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("days")
        intAdapter.toJson(writer, value.days)
        writer.name("wt")
        // wt is always written, using whatever value the object currently holds.
        intAdapter.toJson(writer, value.wt)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("VipRechargeReward").append(')')
    }
}
