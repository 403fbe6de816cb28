/*
 * Reads and writes FreeTimeChargeReward as a JSON object with the integer keys voiceTime,
 * videoTime and wt, all handled by one shared Int adapter. fromJson accepts keys in any order and
 * keeps the last value for a repeated key. It builds the object from voiceTime and videoTime, then
 * overwrites wt only when that key was present. toJson always writes the three keys in that fixed
 * order.
 */
package com.netease.bae.pay.impl.coin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FreeTimeChargeRewardJsonAdapter(moshi: Moshi) : JsonAdapter<FreeTimeChargeReward>() {
    /**
     * Positions here are the indexes selectName returns, so the when branches below must follow
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("voiceTime", "videoTime", "wt")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "voiceTime")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("FreeTimeChargeReward").append(')')
    }

    override fun fromJson(reader: JsonReader): FreeTimeChargeReward {
        var intValue0: Int? = null
        var intValue1: Int? = null
        var intValue2: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null fails here, unlike a missing key, which fails only
                    // after the whole object has been read.
                    intValue0 = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voiceTime", "voiceTime", reader)
                }
                1 -> {
                    intValue1 = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoTime", "videoTime", reader)
                }
                2 -> {
                    intValue2 = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wt", "wt",reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FreeTimeChargeReward(
            intValue0 ?: throw Util.missingProperty("voiceTime", "voiceTime", reader),
            intValue1 ?: throw Util.missingProperty("videoTime", "videoTime", reader),
        ).also {
            // Without a wt key, wt keeps the value the new object already holds, and toJson still
            // writes that value.
            it.wt = intValue2 ?: it.wt
        }
    }

    override fun toJson(writer: JsonWriter, value: FreeTimeChargeReward?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("voiceTime")
        this.intAdapter.toJson(writer, value.voiceTime)
        writer.name("videoTime")
        this.intAdapter.toJson(writer, value.videoTime)
        writer.name("wt")
        this.intAdapter.toJson(writer, value.wt)
        writer.endObject()
    }
}
