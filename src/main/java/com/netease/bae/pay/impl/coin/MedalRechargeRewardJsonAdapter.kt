/*
 * Converts MedalRechargeReward to and from a JSON object with a string imgUrl and an integer wt.
 * fromJson walks the keys, skipping unknown ones, and needs a non-null imgUrl to construct the
 * object. It applies wt afterward only when that key appeared. toJson always emits imgUrl, then
 * wt.
 */
package com.netease.bae.pay.impl.coin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MedalRechargeRewardJsonAdapter(moshi: Moshi) : JsonAdapter<MedalRechargeReward>() {
    private val options: JsonReader.Options = JsonReader.Options.of("imgUrl", "wt")

    /**
     * Separate String and Int adapters are needed because the two keys have different types.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "imgUrl")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "wt")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MedalRechargeReward").append(')')
    }

    override fun fromJson(reader: JsonReader): MedalRechargeReward {
        var stringValue: String? = null
        var intValue: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A present but null imgUrl throws unexpectedNull here, while an absent one
                    // throws missingProperty after endObject.
                    stringValue = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("imgUrl", "imgUrl", reader)
                }
                1 -> {
                    intValue = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wt", "wt",reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MedalRechargeReward(
            stringValue ?: throw Util.missingProperty("imgUrl", "imgUrl", reader)
        ).also {
            // wt is not a constructor argument, so it is assigned after construction and left
            // untouched when the key is absent.
            it.wt = intValue ?: it.wt
        }
    }

    override fun toJson(writer: JsonWriter, value: MedalRechargeReward?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imgUrl")
        this.stringAdapter.toJson(writer, value.imgUrl)
        writer.name("wt")
        this.intAdapter.toJson(writer, value.wt)
        writer.endObject()
    }
}
