/*
 * Reads and writes WordImage objects as JSON through Moshi, resolving one delegate adapter per
 * value type when constructed. Reading stores each known name in a nullable local, skips unknown
 * names, then copies the present values onto a new WordImage. Every property is non-null, so an
 * explicit JSON null is an error and an absent name keeps the class default.
 */
package com.netease.cloudmusic.live.demo.notice.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Generated Moshi JsonAdapter for [WordImage]  */
class WordImageJsonAdapter(moshi: Moshi) : JsonAdapter<WordImage>() {

  /**
   * Case numbers in fromJson are indices into this alphabetical list, so height is 0 and width is
   * 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("height", "rounded", "url",
      "width")

  /**
   * Serves both height and width, since one adapter per type is enough.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "height")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "rounded")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun fromJson(reader: JsonReader): WordImage {
    var height: Float? = null
    var rounded: Boolean? = null
    var url: String? = null
    var width: Float? = null
    reader.beginObject()
    // The loop ends when the object has no more names; the loop label is not referenced by any
    // jump.
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any property throws an error naming the property and the reader path
        // rather than keeping the default.
        0 -> height = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
            reader)
        1 -> rounded = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rounded",
            "rounded", reader)
        2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        3 -> width = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = WordImage()
    // A null local can only mean the name was absent, so the elvis keeps the constructor default,
    // for example a url of "" when "url" is missing.
    result.height = height ?: result.height
    result.rounded = rounded ?: result.rounded
    result.url = url ?: result.url
    result.width = width ?: result.width
    return result
  }

  /**
   * A null WordImage is refused; wrapping the adapter with nullSafe is the way to write null.
   */
  override fun toJson(writer: JsonWriter, value_: WordImage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four names are always written, in the same order as options.
    writer.beginObject()
    writer.name("height")
    floatAdapter.toJson(writer, value_.height)
    writer.name("rounded")
    booleanAdapter.toJson(writer, value_.rounded)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("width")
    floatAdapter.toJson(writer, value_.width)
    writer.endObject()
  }

  /**
   * The capacity of 31 equals the length of "GeneratedJsonAdapter(WordImage)".
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("WordImage").append(')')
  }
}
