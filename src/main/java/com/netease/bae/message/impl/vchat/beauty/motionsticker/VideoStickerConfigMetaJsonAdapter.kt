/*
 * Converts VideoStickerConfigMeta to and from a JSON object with the keys id, preview and
 * resources. fromJson reads the keys in any order into nullable locals and builds the object only
 * after the reader has closed the object. The fields id and resources are required: a null or
 * absent value for either throws. preview may be null or missing. toJson always writes all three
 * keys in a fixed order.
 */
package com.netease.bae.message.impl.vchat.beauty.motionsticker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class VideoStickerConfigMetaJsonAdapter(moshi: Moshi) : JsonAdapter<VideoStickerConfigMeta>() {

  /**
   * The index order here (0 id, 1 preview, 2 resources) must match the branches of the when in
   * fromJson; reordering one without the other sends values to the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "preview",
      "resources")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "preview")

  private val listOfVideoStickerResourceItemAdapter:
      JsonAdapter<List<VideoStickerResourceItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VideoStickerResourceItem::class.java),
      emptySet(), "resources")

  override fun fromJson(reader: JsonReader): VideoStickerConfigMeta {
    var id: Long? = null
    var preview: String? = null
    var resources: List<VideoStickerResourceItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> preview = nullableStringAdapter.fromJson(reader)
        2 -> resources = listOfVideoStickerResourceItemAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("resources", "resources", reader)
        -1 -> {
          // selectName returns -1 for an unknown key; skipping both the name and its value keeps
          // the reader aligned on the next key, so extra fields are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run only after endObject. A key present with a JSON null has already failed
    // above as unexpectedNull, while a key that never appeared fails here as missingProperty.
    return VideoStickerConfigMeta(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        preview = preview,
        resources = resources ?: throw Util.missingProperty("resources", "resources", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: VideoStickerConfigMeta?) {
    // A null value is rejected rather than written as JSON null; callers that need null output
    // must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("preview")
    nullableStringAdapter.toJson(writer, value.preview)
    writer.name("resources")
    listOfVideoStickerResourceItemAdapter.toJson(writer, value.resources)
    writer.endObject()
  }

  override fun toString(): String {
    // The capacity 44 is the exact label length: 21 for the prefix, 22 for the type name and 1 for
    // the closing parenthesis.
    return buildString(44) {
      append("GeneratedJsonAdapter(").append("VideoStickerConfigMeta").append(')')
    }
  }
}
