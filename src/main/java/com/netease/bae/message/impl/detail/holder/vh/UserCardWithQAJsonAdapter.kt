/*
 * Moshi adapter for UserCardWithQA that reads and writes its two nullable fields, "info" and "qa",
 * through delegate adapters taken from the Moshi instance. Reading matches each key against a
 * fixed options table, skips unknown keys, and leaves a missing key as null. Writing always emits
 * both keys in order and hands each value, null or not, to its delegate.
 */
package com.netease.bae.message.impl.detail.holder.vh

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class UserCardWithQAJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserCardWithQA>() {
  /**
   * The index order matters: 0 is "info" and 1 is "qa", matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("info", "qa")

  private val nullableUserIMCardInfoAdapter: JsonAdapter<UserIMCardInfo?> =
      moshi.adapter(UserIMCardInfo::class.java, emptySet(), "info")

  private val nullableUserMaskQAAdapter: JsonAdapter<UserMaskQA?> =
      moshi.adapter(UserMaskQA::class.java, emptySet(), "qa")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UserCardWithQA").append(')')
 }

  public override fun fromJson(reader: JsonReader): UserCardWithQA {
    var info: UserIMCardInfo? = null
    var qa: UserMaskQA? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matched option index, or -1 for a name not in the table.
      when (reader.selectName(options)) {
        0 -> info = nullableUserIMCardInfoAdapter.fromJson(reader)
        1 -> qa = nullableUserMaskQAAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped, or the reader would stay stuck on the
          // unknown entry.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"qa":{...},"x":1}, info stays null, qa is parsed and "x" is skipped.
    return UserCardWithQA(
        info = info,
        qa = qa
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UserCardWithQA?) {
    // A null top-level value is rejected here; a nullSafe() wrapper writes it as JSON null
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both keys are written even when the field is null.
    writer.name("info")
    nullableUserIMCardInfoAdapter.toJson(writer, value_.info)
    writer.name("qa")
    nullableUserMaskQAAdapter.toJson(writer, value_.qa)
    writer.endObject()
  }
}
