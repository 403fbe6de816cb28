/*
 * Converts FaceMatchNotify to and from a JSON object. fromJson reads known names into nullable
 * locals, builds the object from the four constructor fields, then applies realSource, which is a
 * body property and not a constructor parameter. toJson writes all five fields in a fixed order.
 * One shared int adapter handles type, source and realSource.
 */
package com.netease.bae.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FaceMatchNotifyJsonAdapter(moshi: Moshi) : JsonAdapter<FaceMatchNotify>() {
  /**
   * The order here sets the indices selectName returns, 0 for "type" up to 4 for "realSource", and
   * it must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "avatarImgList",
      "source", "showTxt", "realSource")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "type")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "avatarImgList")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "showTxt")

  /**
   * An explicit null for any known name throws unexpectedNull at once; a missing required name
   * throws missingProperty after the object closes. For example,
   * {"type":2001,"avatarImgList":[],"source":3,"showTxt":"hi"} yields realSource 3 through the
   * constructor default.
   */
  override fun fromJson(reader: JsonReader): FaceMatchNotify {
    var type: Int? = null
    var avatarImgList: List<String>? = null
    var source: Int? = null
    var showTxt: String? = null
    var realSource: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        1 -> {
            avatarImgList = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("avatarImgList", "avatarImgList", reader)
        }
        2 -> {
            source = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
              "source", reader)
        }
        3 -> {
            showTxt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showTxt",
              "showTxt", reader)
        }
        4 -> {
            realSource = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("realSource",
              "realSource", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed to keep the reader aligned.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = FaceMatchNotify(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        avatarImgList = avatarImgList ?: throw Util.missingProperty("avatarImgList",
            "avatarImgList", reader),
        source = source ?: throw Util.missingProperty("source", "source", reader),
        showTxt = showTxt ?: throw Util.missingProperty("showTxt", "showTxt", reader)
    )
    // When realSource was absent, the default copied from source stays; with source 3 and
    // realSource 7 the result holds 7.
    return result.apply {
      this.realSource = realSource ?: this.realSource
    }
  }

  override fun toJson(writer: JsonWriter, value: FaceMatchNotify?) {
    // Null values are rejected here; a nullSafe wrapper is needed to write them.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.name("avatarImgList")
    listOfStringAdapter.toJson(writer, value.avatarImgList)
    writer.name("source")
    intAdapter.toJson(writer, value.source)
    writer.name("showTxt")
    stringAdapter.toJson(writer, value.showTxt)
    writer.name("realSource")
    intAdapter.toJson(writer, value.realSource)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("FaceMatchNotify").append(')')
    }
}
