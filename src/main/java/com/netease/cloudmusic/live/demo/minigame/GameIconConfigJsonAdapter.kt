/*
 * Converts GameIconConfig to and from JSON with Moshi. It hands each field to a nullable adapter
 * that is built once in the constructor. Reading matches each object name against a fixed option
 * list, keeps the three values in locals, and builds the config once the object closes. Writing
 * emits all three names in a fixed order, and null values are written as well.
 */
package com.netease.cloudmusic.live.demo.minigame

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated JSON adapter for [GameIconConfig].
 */
public class GameIconConfigJsonAdapter(moshi: Moshi) : JsonAdapter<GameIconConfig>() {
    /**
     * The index order here must match the 0, 1 and 2 branches in fromJson, so reordering these
     * names would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coin", "notice", "reward")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "coin")
    private val nullableNoticeGameIconAdapter: JsonAdapter<NoticeGameIcon?> =
            moshi.adapter(NoticeGameIcon::class.java, emptySet(), "notice")
    private val nullableRewardGameIconAdapter: JsonAdapter<RewardGameIcon?> =
            moshi.adapter(RewardGameIcon::class.java, emptySet(), "reward")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("GameIconConfig").append(')') }

    override fun fromJson(reader: JsonReader): GameIconConfig {
        reader.beginObject()
        // Any field absent from the JSON stays null, so an empty object yields a config with all
        // three values null; a repeated name keeps its last value.
        var coin: String? = null
        var notice: NoticeGameIcon? = null
        var reward: RewardGameIcon? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> coin = nullableStringAdapter.fromJson(reader)
                1 -> notice = nullableNoticeGameIconAdapter.fromJson(reader)
                2 -> reward = nullableRewardGameIconAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GameIconConfig(
                coin = coin,
                notice = notice,
                reward = reward
        )
    }

    override fun toJson(writer: JsonWriter, value_: GameIconConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written even when it is null, so the output always carries the coin,
        // notice and reward keys.
        writer.beginObject()
        writer.name("coin")
        nullableStringAdapter.toJson(writer, value_.coin)
        writer.name("notice")
        nullableNoticeGameIconAdapter.toJson(writer, value_.notice)
        writer.name("reward")
        nullableRewardGameIconAdapter.toJson(writer, value_.reward)
        writer.endObject()
    }
}
