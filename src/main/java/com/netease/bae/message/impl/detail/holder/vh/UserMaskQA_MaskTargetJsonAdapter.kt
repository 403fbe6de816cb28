/*
 * Reads and writes UserMaskQA.MaskTarget as a JSON object with seven keys: six scalar fields that
 * must not be JSON null, and tags, an optional string array. fromJson gathers the values into
 * locals, then builds MaskTarget() and copies over only what the JSON supplied. toJson always
 * writes all seven keys in the order listed in options.
 */
package com.netease.bae.message.impl.detail.holder.vh

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserMaskQA_MaskTargetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserMaskQA.MaskTarget>() {
  /**
   * The when branches in fromJson use each name's index in this list; for example, "gender" is 3
   * and "tags" is 6. Adding or reordering names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("avatarImgUrl", "code", "desc",
      "gender", "key", "nickname", "tags")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "avatarImgUrl")

  /**
   * gender is the only numeric field and is read as a plain Int, so a JSON null for it fails the
   * read instead of keeping the default.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "gender")

  private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "tags")

  override fun fromJson(reader: JsonReader): UserMaskQA.MaskTarget? {
    var avatarImgUrl: String? = null
    var code: String? = null
    var desc: String? = null
    var gender: Int? = null
    var key: String? = null
    var nickname: String? = null
    var tags: Array<String>? = null
    // Only tags has a presence flag, because it is the one field allowed to be null. An explicit
    // "tags": null clears it, while a missing key keeps whatever MaskTarget() set.
    var tagsSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          avatarImgUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatarImgUrl",
              "avatarImgUrl", reader)
        }
        1 -> {
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        }
        2 -> {
          desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
        }
        3 -> {
          gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender",
              reader)
        }
        4 -> {
          key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        }
        5 -> {
          nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
              "nickname", reader)
        }
        6 -> {
          tags = nullableArrayOfStringAdapter.fromJson(reader)
          tagsSet = true
        }
      }
    }
    reader.endObject()
    val result = UserMaskQA.MaskTarget()
    // Fields whose keys were absent stay null locally and fall back to MaskTarget()'s own values,
    // so {"nickname":"n"} changes only nickname.
    result.avatarImgUrl = avatarImgUrl ?: result.avatarImgUrl
    result.code = code ?: result.code
    result.desc = desc ?: result.desc
    result.gender = gender ?: result.gender
    result.key = key ?: result.key
    result.nickname = nickname ?: result.nickname
    if (tagsSet) {
      result.tags = tags
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: UserMaskQA.MaskTarget?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("avatarImgUrl")
    stringAdapter.toJson(writer, value.avatarImgUrl)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("gender")
    intAdapter.toJson(writer, value.gender)
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.name("nickname")
    stringAdapter.toJson(writer, value.nickname)
    writer.name("tags")
    nullableArrayOfStringAdapter.toJson(writer, value.tags)
    writer.endObject()
  }

  /**
   * 43 counts 21 for "GeneratedJsonAdapter(", 21 for "UserMaskQA.MaskTarget" and 1 for ")".
   */
  override fun toString(): String = StringBuilder(43)
      .append("GeneratedJsonAdapter(").append("UserMaskQA.MaskTarget").append(')')
      .toString()
}
