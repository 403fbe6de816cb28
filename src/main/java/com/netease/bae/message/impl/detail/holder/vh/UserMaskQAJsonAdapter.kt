/*
 * Converts UserMaskQA to and from a JSON object with the keys matchRatio, sameAnswer, sameQuestion
 * and target, handing each value to the adapter Moshi supplies for its type. fromJson reads the
 * keys in any order into locals and then copies them onto a freshly constructed UserMaskQA. toJson
 * writes the four keys in a fixed order.
 */
package com.netease.bae.message.impl.detail.holder.vh

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserMaskQAJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserMaskQA>() {
  /**
   * selectName returns the position of a matched name in this list, so the when branches 0 to 3 in
   * fromJson must stay in the same order as these strings.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("matchRatio", "sameAnswer",
      "sameQuestion", "target")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "matchRatio")

  private val nullableAnswerAdapter: JsonAdapter<UserMaskQA.Answer?> =
      moshi.adapter(UserMaskQA.Answer::class.java, emptySet(), "sameAnswer")

  private val nullableQuestionAdapter: JsonAdapter<UserMaskQA.Question?> =
      moshi.adapter(UserMaskQA.Question::class.java, emptySet(), "sameQuestion")

  private val nullableMaskTargetAdapter: JsonAdapter<UserMaskQA.MaskTarget?> =
      moshi.adapter(UserMaskQA.MaskTarget::class.java, emptySet(), "target")

  override fun fromJson(reader: JsonReader): UserMaskQA? {
    var matchRatio: Int? = null
    var sameAnswer: UserMaskQA.Answer? = null
    var sameQuestion: UserMaskQA.Question? = null
    var target: UserMaskQA.MaskTarget? = null
    // Each flag records only that its key appeared. An explicit JSON null therefore overwrites the
    // value UserMaskQA() starts with, while an absent key leaves that value untouched.
    var matchRatioSet: Boolean = false
    var sameAnswerSet: Boolean = false
    var sameQuestionSet: Boolean = false
    var targetSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // If a key repeats in the object, it is read again and the last value wins.
          matchRatio = nullableIntAdapter.fromJson(reader)
          matchRatioSet = true
        }
        1 -> {
          sameAnswer = nullableAnswerAdapter.fromJson(reader)
          sameAnswerSet = true
        }
        2 -> {
          sameQuestion = nullableQuestionAdapter.fromJson(reader)
          sameQuestionSet = true
        }
        3 -> {
          target = nullableMaskTargetAdapter.fromJson(reader)
          targetSet = true
        }
      }
    }
    reader.endObject()
    // Values are assigned after construction rather than passed in, so the defaults come from
    // UserMaskQA's own initializers.
    val result = UserMaskQA()
    if (matchRatioSet) {
      result.matchRatio = matchRatio
    }
    if (sameAnswerSet) {
      result.sameAnswer = sameAnswer
    }
    if (sameQuestionSet) {
      result.sameQuestion = sameQuestion
    }
    if (targetSet) {
      result.target = target
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: UserMaskQA?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("matchRatio")
    nullableIntAdapter.toJson(writer, value.matchRatio)
    writer.name("sameAnswer")
    nullableAnswerAdapter.toJson(writer, value.sameAnswer)
    writer.name("sameQuestion")
    nullableQuestionAdapter.toJson(writer, value.sameQuestion)
    writer.name("target")
    nullableMaskTargetAdapter.toJson(writer, value.target)
    writer.endObject()
  }

  /**
   * The capacity 32 equals the output length: 21 characters for "GeneratedJsonAdapter(", 10 for
   * "UserMaskQA" and 1 for the closing parenthesis.
   */
  override fun toString(): String = StringBuilder(32)
      .append("GeneratedJsonAdapter(").append("UserMaskQA").append(')')
      .toString()
}
