/*
 * Reads and writes UserMaskQA.Answer as a JSON object with two string keys, code and content, both
 * handled by one shared String adapter.
 */
package com.netease.bae.message.impl.detail.holder.vh

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserMaskQA_AnswerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserMaskQA.Answer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "content")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun fromJson(reader: JsonReader): UserMaskQA.Answer? {
    var code: String? = null
    var content: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for either key throws through Util.unexpectedNull, because both
          // properties are treated as non-null strings.
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        }
        1 -> {
          content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
              "content", reader)
        }
      }
    }
    reader.endObject()
    val result = UserMaskQA.Answer()
    // A key absent from the JSON leaves its local null, so the elvis keeps the default from
    // Answer(). For example, {"code":"a"} sets code to "a", and content keeps its initial value.
    result.code = code ?: result.code
    result.content = content ?: result.content
    return result
  }

  override fun toJson(writer: JsonWriter, value: UserMaskQA.Answer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  /**
   * 39 is the output length: 21 for "GeneratedJsonAdapter(", 17 for "UserMaskQA.Answer" and 1 for
   * ")".
   */
  override fun toString(): String = StringBuilder(39)
      .append("GeneratedJsonAdapter(").append("UserMaskQA.Answer").append(')')
      .toString()
}
