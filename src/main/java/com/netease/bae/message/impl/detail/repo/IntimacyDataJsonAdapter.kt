/*
 * Turns IntimacyData to and from a JSON object with one entry per constructor field. fromJson
 * matches each key against a fixed name table, decodes the value with a shared nullable adapter
 * for its type and then calls the primary constructor. toJson writes the same ten keys in the same
 * order. realIntimacy is never read or written, so it is always recomputed from newIntimacy.
 */
package com.netease.bae.message.impl.detail.repo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IntimacyDataJsonAdapter(moshi: Moshi) : JsonAdapter<IntimacyData>() {
  /**
   * selectName returns the position in this list, so the order here must match the numbered
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("targetUserId",
      "newIntimacy", "curStageName", "curStageAcquire", "curStageReward", "nextStageName",
      "nextStageAcquire", "nextStageReward", "curStageGiftRnUrl", "increasedIntimacy")

  /**
   * One adapter serves all six String fields; the name is only used in error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "targetUserId")

  /**
   * Boxed Long type, so a JSON null becomes null rather than an error; shared by the three Long
   * fields.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "newIntimacy")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "increasedIntimacy")

  /**
   * Fields missing from the input stay null, and if a key repeats, the last value wins.
   */
  override fun fromJson(reader: JsonReader): IntimacyData {
    var targetUserId: String? = null
    var newIntimacy: Long? = null
    var curStageName: String? = null
    var curStageAcquire: Long? = null
    var curStageReward: String? = null
    var nextStageName: String? = null
    var nextStageAcquire: Long? = null
    var nextStageReward: String? = null
    var curStageGiftRnUrl: String? = null
    var increasedIntimacy: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Gives 0 to 9 for a known key and -1 otherwise.
      when (reader.selectName(options)) {
        0 -> targetUserId = nullableStringAdapter.fromJson(reader)
        1 -> newIntimacy = nullableLongAdapter.fromJson(reader)
        2 -> curStageName = nullableStringAdapter.fromJson(reader)
        3 -> curStageAcquire = nullableLongAdapter.fromJson(reader)
        4 -> curStageReward = nullableStringAdapter.fromJson(reader)
        5 -> nextStageName = nullableStringAdapter.fromJson(reader)
        6 -> nextStageAcquire = nullableLongAdapter.fromJson(reader)
        7 -> nextStageReward = nullableStringAdapter.fromJson(reader)
        8 -> curStageGiftRnUrl = nullableStringAdapter.fromJson(reader)
        9 -> increasedIntimacy = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The initializer computes realIntimacy here from the parsed newIntimacy.
    return IntimacyData(
        targetUserId = targetUserId,
        newIntimacy = newIntimacy,
        curStageName = curStageName,
        curStageAcquire = curStageAcquire,
        curStageReward = curStageReward,
        nextStageName = nextStageName,
        nextStageAcquire = nextStageAcquire,
        nextStageReward = nextStageReward,
        curStageGiftRnUrl = curStageGiftRnUrl,
        increasedIntimacy = increasedIntimacy
    )
  }

  /**
   * A null field is written as JSON null only when the writer serializes nulls; otherwise Moshi
   * drops both the key and the value.
   */
  override fun toJson(writer: JsonWriter, value_: IntimacyData?) {
    // A null object is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("targetUserId")
    nullableStringAdapter.toJson(writer, value_.targetUserId)
    writer.name("newIntimacy")
    nullableLongAdapter.toJson(writer, value_.newIntimacy)
    writer.name("curStageName")
    nullableStringAdapter.toJson(writer, value_.curStageName)
    writer.name("curStageAcquire")
    nullableLongAdapter.toJson(writer, value_.curStageAcquire)
    writer.name("curStageReward")
    nullableStringAdapter.toJson(writer, value_.curStageReward)
    writer.name("nextStageName")
    nullableStringAdapter.toJson(writer, value_.nextStageName)
    writer.name("nextStageAcquire")
    nullableLongAdapter.toJson(writer, value_.nextStageAcquire)
    writer.name("nextStageReward")
    nullableStringAdapter.toJson(writer, value_.nextStageReward)
    writer.name("curStageGiftRnUrl")
    nullableStringAdapter.toJson(writer, value_.curStageGiftRnUrl)
    writer.name("increasedIntimacy")
    nullableIntAdapter.toJson(writer, value_.increasedIntimacy)
    writer.endObject()
  }

  /**
   * 34 is the exact length of "GeneratedJsonAdapter(IntimacyData)".
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("IntimacyData").append(')')
  }
}
