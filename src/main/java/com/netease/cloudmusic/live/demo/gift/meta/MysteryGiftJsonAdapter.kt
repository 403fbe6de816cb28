/*
 * Converts MysteryGift to and from a JSON object with the keys giftId, count and giftName.
 * fromJson matches keys by their position in options and skips unknown ones. It fails on a JSON
 * null for any of the three keys or on a missing giftId. toJson always writes all three keys and
 * rejects a null MysteryGift.
 */
package com.netease.cloudmusic.live.demo.gift.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MysteryGiftJsonAdapter(moshi: Moshi) : JsonAdapter<MysteryGift>() {
  /**
   * This order fixes the indices 0, 1 and 2 that fromJson matches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("giftId", "count", "giftName")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "giftId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "count")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "giftName")

  override fun fromJson(reader: JsonReader): MysteryGift {
    var giftId: Long? = null
    var count: Int? = null
    var giftName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> giftId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("giftId", "giftId",
            reader)
        1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        2 -> giftName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("giftName",
            "giftName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing count or giftName keeps the constructor default, so {"giftId":5} yields count 0
    // and the default giftName.
    return MysteryGift(
        giftId = giftId ?: throw Util.missingProperty("giftId", "giftId", reader)
    ).apply {
      this.count = count ?: this.count
      this.giftName = giftName ?: this.giftName
    }
  }

  override fun toJson(writer: JsonWriter, value: MysteryGift?) {
    if (value == null) {
      // Wrapping this adapter with nullSafe writes a null value as JSON null instead of reaching
      // this throw.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("giftId")
    longAdapter.toJson(writer, value.giftId)
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.name("giftName")
    stringAdapter.toJson(writer, value.giftName)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("MysteryGift").append(')') }
}
