/*
 * Converts RocketBonus to and from a JSON object with Moshi, reading and writing the two string
 * keys rewardPic and rewardName through one shared String adapter. fromJson collects both values
 * and skips any other keys. It builds the object only after the JSON object has closed.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant.rocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RocketBonusJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RocketBonus>() {
  /**
   * Order matters: selectName returns 0 for rewardPic and 1 for rewardName, and the when branches
   * below rely on those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rewardPic", "rewardName")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "rewardPic")

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("RocketBonus").append(')') }

  public override fun fromJson(reader: JsonReader): RocketBonus {
    var rewardPic: String? = null
    var rewardName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null throws here, while an absent key throws later at
        // construction. For example, {"rewardPic":null} fails on rewardPic, and {} fails as a
        // missing rewardPic.
        0 -> rewardPic = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardPic",
            "rewardPic", reader)
        1 -> rewardName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardName",
            "rewardName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RocketBonus(
        rewardPic = rewardPic ?: throw Util.missingProperty("rewardPic", "rewardPic", reader),
        rewardName = rewardName ?: throw Util.missingProperty("rewardName", "rewardName", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RocketBonus?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rewardPic")
    stringAdapter.toJson(writer, value_.rewardPic)
    writer.name("rewardName")
    stringAdapter.toJson(writer, value_.rewardName)
    writer.endObject()
  }
}
