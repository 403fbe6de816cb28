/*
 * Reads and writes UserMaskQA.Question as a JSON object holding a content string and an optional
 * answers array. Each array element is decoded or encoded by whatever adapter Moshi provides for
 * UserMaskQA.Answer. fromJson collects both keys before building Question(), and toJson writes
 * answers before content.
 */
package com.netease.bae.message.impl.detail.holder.vh

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserMaskQA_QuestionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserMaskQA.Question>() {
  private val options: JsonReader.Options = JsonReader.Options.of("answers", "content")

  private val nullableArrayOfAnswerAdapter: JsonAdapter<Array<UserMaskQA.Answer>?> =
      moshi.adapter(Types.arrayOf(UserMaskQA.Answer::class.java), emptySet(), "answers")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "content")

  override fun fromJson(reader: JsonReader): UserMaskQA.Question? {
    var answers: Array<UserMaskQA.Answer>? = null
    var content: String? = null
    // answers may be null, so this flag separates "answers": null, which clears the field, from a
    // missing key, which keeps the value Question() starts with.
    var answersSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          answers = nullableArrayOfAnswerAdapter.fromJson(reader)
          answersSet = true
        }
        1 -> {
          // content must be a string: a JSON null throws here, while an absent key falls back to
          // the default at the elvis below.
          content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
              "content", reader)
        }
      }
    }
    reader.endObject()
    val result = UserMaskQA.Question()
    if (answersSet) {
      result.answers = answers
    }
    result.content = content ?: result.content
    return result
  }

  override fun toJson(writer: JsonWriter, value: UserMaskQA.Question?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("answers")
    nullableArrayOfAnswerAdapter.toJson(writer, value.answers)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  /**
   * 41 counts 21 for "GeneratedJsonAdapter(", 19 for "UserMaskQA.Question" and 1 for ")".
   */
  override fun toString(): String = StringBuilder(41)
      .append("GeneratedJsonAdapter(").append("UserMaskQA.Question").append(')')
      .toString()
}
