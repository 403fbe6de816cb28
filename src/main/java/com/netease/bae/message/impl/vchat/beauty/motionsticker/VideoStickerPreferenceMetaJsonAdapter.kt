/*
 * Reads and writes VideoStickerPreferenceMeta as a JSON object whose four keys, id, url, path and
 * md5, are all required. fromJson collects values into nullable locals as keys arrive in any order
 * and skips unknown keys. Only after the object ends does it check that each key was seen. toJson
 * writes the four keys in a fixed order. One string adapter serves url, path and md5, so any
 * change to string handling affects all three.
 */
package com.netease.bae.message.impl.vchat.beauty.motionsticker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class VideoStickerPreferenceMetaJsonAdapter(moshi: Moshi) : JsonAdapter<VideoStickerPreferenceMeta>() {

  /**
   * The positions (0 id, 1 url, 2 path, 3 md5) are the numbers matched by the when in fromJson and
   * must stay in step with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "url",
      "path",
      "md5")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * This adapter is shared by url, path and md5; each call site turns a null result into an
   * unexpectedNull error that names its own field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun fromJson(reader: JsonReader): VideoStickerPreferenceMeta {
    var id: Long? = null
    var url: String? = null
    var path: String? = null
    var md5: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        2 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path",
            reader)
        3 -> md5 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("md5", "md5", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If, for example, md5 is absent from the input, the first three checks pass and the last one
    // throws missingProperty for md5, so no partial object is ever returned.
    return VideoStickerPreferenceMeta(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        path = path ?: throw Util.missingProperty("path", "path", reader),
        md5 = md5 ?: throw Util.missingProperty("md5", "md5", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: VideoStickerPreferenceMeta?) {
    // Null is refused here; a nullable value has to go through nullSafe() instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("path")
    stringAdapter.toJson(writer, value.path)
    writer.name("md5")
    stringAdapter.toJson(writer, value.md5)
    writer.endObject()
  }

  override fun toString(): String {
    // 48 = 21 prefix characters + 26 for the type name + 1 closing parenthesis.
    return buildString(48) {
      append("GeneratedJsonAdapter(").append("VideoStickerPreferenceMeta").append(')')
    }
  }
}
