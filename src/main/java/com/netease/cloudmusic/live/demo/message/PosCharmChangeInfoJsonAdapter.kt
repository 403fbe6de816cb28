/*
 * Reads and writes PosCharmChangeInfo as a Moshi adapter. fromJson walks the object once and
 * matches each key to an index through options. It keeps the last value seen for each key and
 * skips unknown keys. It then builds the record, throwing if any of the four fields is absent or
 * null. toJson writes the same four keys in a fixed order.
 */
package com.netease.cloudmusic.live.demo.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PosCharmChangeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PosCharmChangeInfo>() {
  /**
   * The position of each name here is the index selectName returns, so reordering it breaks the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("incomeUserId",
      "posChangeCharmValue", "posSumCharmValue", "position")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "incomeUserId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "posChangeCharmValue")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "position")

  override fun fromJson(reader: JsonReader): PosCharmChangeInfo {
    var incomeUserId: String? = null
    var posChangeCharmValue: Long? = null
    var posSumCharmValue: Long? = null
    var position: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once, before the missing-property checks after the loop are
        // reached.
        0 -> incomeUserId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("incomeUserId", "incomeUserId", reader)
        1 -> posChangeCharmValue = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("posChangeCharmValue", "posChangeCharmValue", reader)
        2 -> posSumCharmValue = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("posSumCharmValue", "posSumCharmValue", reader)
        3 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in argument order, so {"position":2} alone fails on incomeUserId first. Repeated
    // keys keep their last value.
    return PosCharmChangeInfo(
        incomeUserId = incomeUserId ?: throw Util.missingProperty("incomeUserId", "incomeUserId", reader),
        posChangeCharmValue = posChangeCharmValue ?: throw Util.missingProperty("posChangeCharmValue", "posChangeCharmValue", reader),
        posSumCharmValue = posSumCharmValue ?: throw Util.missingProperty("posSumCharmValue", "posSumCharmValue", reader),
        position = position ?: throw Util.missingProperty("position", "position", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PosCharmChangeInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in the same order as options, so the output reads back through fromJson
    // unchanged.
    writer.beginObject()
    writer.name("incomeUserId")
    stringAdapter.toJson(writer, value.incomeUserId)
    writer.name("posChangeCharmValue")
    longAdapter.toJson(writer, value.posChangeCharmValue)
    writer.name("posSumCharmValue")
    longAdapter.toJson(writer, value.posSumCharmValue)
    writer.name("position")
    intAdapter.toJson(writer, value.position)
    writer.endObject()
  }

  /**
   * A capacity of 40 exactly fits "GeneratedJsonAdapter(PosCharmChangeInfo)": 21 + 18 + 1
   * characters.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PosCharmChangeInfo").append(')')
  }
}
