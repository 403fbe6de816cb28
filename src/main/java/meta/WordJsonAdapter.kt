/*
 * Converts Word objects to and from JSON objects with eight keys. It uses Moshi adapters for the
 * String, Int, Boolean and Profile values, each created once per adapter instance. fromJson
 * collects each known key into a nullable local and skips unknown keys. It builds the Word only
 * after the object ends, so every key except profile must appear. toJson writes all eight keys in
 * declaration order. No mask or reflective constructor is needed because Word declares no default
 * values.
 */
package meta

import com.netease.bae.user.i.meta.Profile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WordJsonAdapter(moshi: Moshi) : JsonAdapter<Word>() {
  /**
   * The position of each name here is what selectName returns, and it must match the when branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("index", "type", "content",
      "color", "underline", "bold", "url", "profile")

  /**
   * Reused for the four string properties: index, content, color and url.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "index")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

  /**
   * Reused for both underline and bold.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "underline")

  private val nullableProfileAdapter: JsonAdapter<Profile?> = moshi.adapter(Profile::class.java,
      emptySet(), "profile")

  override fun fromJson(reader: JsonReader): Word {
    // Every local starts as null, so after the loop a null means the key never appeared. type,
    // underline and bold are nullable for the same reason.
    var index: String? = null
    var type: Int? = null
    var content: String? = null
    var color: String? = null
    var underline: Boolean? = null
    var bold: Boolean? = null
    var url: String? = null
    var profile: Profile? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A key that is present with a JSON null throws unexpectedNull here. An absent key is
        // reported later by missingProperty.
        0 -> index = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index",
            reader)
        1 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        2 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        3 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color",
            reader)
        4 -> underline = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("underline",
            "underline", reader)
        5 -> bold = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bold", "bold",
            reader)
        6 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        // Only profile accepts JSON null, and it may also be missing; either way it stays null.
        7 -> profile = nullableProfileAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Required locals are checked in parameter order, so the first missing key decides the error.
    // For example, an object lacking both color and url fails on color.
    return Word(
        index = index ?: throw Util.missingProperty("index", "index", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader),
        color = color ?: throw Util.missingProperty("color", "color", reader),
        underline = underline ?: throw Util.missingProperty("underline", "underline", reader),
        bold = bold ?: throw Util.missingProperty("bold", "bold", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        profile = profile
    )
  }

  override fun toJson(writer: JsonWriter, value: Word?) {
    // Null values are refused; wrap the adapter with nullSafe to handle them.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("index")
    stringAdapter.toJson(writer, value.index)
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.name("color")
    stringAdapter.toJson(writer, value.color)
    writer.name("underline")
    booleanAdapter.toJson(writer, value.underline)
    writer.name("bold")
    booleanAdapter.toJson(writer, value.bold)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("profile")
    nullableProfileAdapter.toJson(writer, value.profile)
    writer.endObject()
  }

  override fun toString(): String = buildString(26) {
    append("GeneratedJsonAdapter(").append("Word").append(')')
  }
}
