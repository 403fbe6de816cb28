/*
 * Moshi adapter between a JSON object and AudioMatchParams. fromJson reads keys in any order into
 * nullable locals and skips unknown ones. It builds the object only after the whole JSON object is
 * read, so a required key may appear anywhere in it. Ten fields are required and non-null; topic
 * alone may be null or missing. toJson writes all eleven keys in declaration order.
 */
package com.netease.bae.home.impl.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AudioMatchParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AudioMatchParams>() {
  /**
   * Each name's index is its branch number in the when of fromJson, so names and branches must
   * stay in the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "type", "freeMinutes",
      "costPerMin", "incomePerMin", "freeCount", "surplusFreeCount", "incCount", "credit", "coin",
      "topic")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "userId")

  /**
   * One adapter serves all seven Int fields, and stringAdapter below serves both costPerMin and
   * incomePerMin.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "costPerMin")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "topic")

  override fun fromJson(reader: JsonReader): AudioMatchParams {
    // Null here means the key has not been read yet; for required fields it becomes a
    // missingProperty error at the end.
    var userId: Long? = null
    var type: Int? = null
    var freeMinutes: Int? = null
    var costPerMin: String? = null
    var incomePerMin: String? = null
    var freeCount: Int? = null
    var surplusFreeCount: Int? = null
    var incCount: Int? = null
    var credit: Int? = null
    var coin: Int? = null
    var topic: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field throws unexpectedNull at once, which is
        // distinct from the missing-key error raised after the loop.
        0 -> userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
            reader)
        1 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        2 -> freeMinutes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("freeMinutes",
            "freeMinutes", reader)
        3 -> costPerMin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("costPerMin",
            "costPerMin", reader)
        4 -> incomePerMin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("incomePerMin",
            "incomePerMin", reader)
        5 -> freeCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("freeCount",
            "freeCount", reader)
        6 -> surplusFreeCount = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("surplusFreeCount", "surplusFreeCount", reader)
        7 -> incCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("incCount",
            "incCount", reader)
        8 -> credit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("credit", "credit",
            reader)
        9 -> coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin", "coin", reader)
        // topic accepts JSON null, and a repeated key simply overwrites the earlier value, as in
        // every branch.
        10 -> topic = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader positioned at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in field order, so if both userId and coin are absent the error names userId.
    return AudioMatchParams(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        freeMinutes = freeMinutes ?: throw Util.missingProperty("freeMinutes", "freeMinutes",
            reader),
        costPerMin = costPerMin ?: throw Util.missingProperty("costPerMin", "costPerMin", reader),
        incomePerMin = incomePerMin ?: throw Util.missingProperty("incomePerMin", "incomePerMin",
            reader),
        freeCount = freeCount ?: throw Util.missingProperty("freeCount", "freeCount", reader),
        surplusFreeCount = surplusFreeCount ?: throw Util.missingProperty("surplusFreeCount",
            "surplusFreeCount", reader),
        incCount = incCount ?: throw Util.missingProperty("incCount", "incCount", reader),
        credit = credit ?: throw Util.missingProperty("credit", "credit", reader),
        coin = coin ?: throw Util.missingProperty("coin", "coin", reader),
        topic = topic
    )
  }

  /**
   * Null input throws, so callers that may hold null need the nullSafe wrapper named in the
   * message.
   */
  override fun toJson(writer: JsonWriter, value: AudioMatchParams?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("userId")
    longAdapter.toJson(writer, value.userId)

    writer.name("type")
    intAdapter.toJson(writer, value.type)

    writer.name("freeMinutes")
    intAdapter.toJson(writer, value.freeMinutes)

    writer.name("costPerMin")
    stringAdapter.toJson(writer, value.costPerMin)

    writer.name("incomePerMin")
    stringAdapter.toJson(writer, value.incomePerMin)

    writer.name("freeCount")
    intAdapter.toJson(writer, value.freeCount)

    writer.name("surplusFreeCount")
    intAdapter.toJson(writer, value.surplusFreeCount)

    writer.name("incCount")
    intAdapter.toJson(writer, value.incCount)

    writer.name("credit")
    intAdapter.toJson(writer, value.credit)

    writer.name("coin")
    intAdapter.toJson(writer, value.coin)

    writer.name("topic")
    nullableStringAdapter.toJson(writer, value.topic)

    writer.endObject()
  }

  /**
   * Capacity 38 is the exact length: 21 for the prefix, 16 for AudioMatchParams and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AudioMatchParams").append(')') }
}
