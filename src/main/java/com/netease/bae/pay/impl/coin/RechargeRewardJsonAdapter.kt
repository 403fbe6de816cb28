/*
 * Converts RechargeReward to and from a JSON object holding up to five nested rewards: vip, level,
 * medal, coin and freeTime. Each nested value is handed to its own adapter, which is obtained from
 * Moshi once in the constructor. Reading walks the object's keys by matching each against a fixed
 * option list, and writing emits the five keys in that same order.
 */
package com.netease.bae.pay.impl.coin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RechargeRewardJsonAdapter(moshi: Moshi) : JsonAdapter<RechargeReward>() {
    /**
     * The order here defines the indices 0 to 4 that fromJson switches on, so adding or reordering
     * a name means updating the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "vip",
        "level",
        "medal",
        "coin",
        "freeTime")
    /**
     * Each adapter is typed nullable, so a missing or null nested reward leaves the matching field
     * null instead of failing.
     */
    private val nullableVipRechargeRewardAdapter: JsonAdapter<VipRechargeReward?> =
        moshi.adapter(VipRechargeReward::class.java, emptySet(), "vip")
    private val nullableLevelRechargeRewardAdapter: JsonAdapter<LevelRechargeReward?> =
        moshi.adapter(LevelRechargeReward::class.java, emptySet(), "level")
    private val nullableMedalRechargeRewardAdapter: JsonAdapter<MedalRechargeReward?> =
        moshi.adapter(MedalRechargeReward::class.java, emptySet(), "medal")
    private val nullableCoinRechargeRewardAdapter: JsonAdapter<CoinRechargeReward?> =
        moshi.adapter(CoinRechargeReward::class.java, emptySet(), "coin")
    private val nullableFreeTimeChargeRewardAdapter: JsonAdapter<FreeTimeChargeReward?> =
        moshi.adapter(FreeTimeChargeReward::class.java, emptySet(), "freeTime")

    override fun fromJson(reader: JsonReader): RechargeReward {
        // All fields start as null; any key absent from the JSON leaves its field null in the
        // result.
        var vip: VipRechargeReward? = null
        var level: LevelRechargeReward? = null
        var medal: MedalRechargeReward? = null
        var coin: CoinRechargeReward? = null
        var freeTime: FreeTimeChargeReward? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matched option, or -1 for a name not in the
            // list; if a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> vip = nullableVipRechargeRewardAdapter.fromJson(reader)
                1 -> level = nullableLevelRechargeRewardAdapter.fromJson(reader)
                2 -> medal = nullableMedalRechargeRewardAdapter.fromJson(reader)
                3 -> coin = nullableCoinRechargeRewardAdapter.fromJson(reader)
                4 -> freeTime = nullableFreeTimeChargeRewardAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are discarded together with their whole value, so for example
                    // "extra": {"a":1} is skipped without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RechargeReward(
            vip,
            level,
            medal,
            coin,
            freeTime
        )
    }

    override fun toJson(writer: JsonWriter, value: RechargeReward?) {
        if (value == null) {
            // Null is rejected here; callers that need to write a nullable reward must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written in the same fixed order as the options list, each followed by its
        // nested adapter's output.
        writer.name("vip")
        nullableVipRechargeRewardAdapter.toJson(writer, value.vip)
        writer.name("level")
        nullableLevelRechargeRewardAdapter.toJson(writer, value.level)
        writer.name("medal")
        nullableMedalRechargeRewardAdapter.toJson(writer, value.medal)
        writer.name("coin")
        nullableCoinRechargeRewardAdapter.toJson(writer, value.coin)
        writer.name("freeTime")
        nullableFreeTimeChargeRewardAdapter.toJson(writer, value.freeTime)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("RechargeReward").append(')')
    }
}
