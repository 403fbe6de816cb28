/*
 * Converts VideoStickerResourceItem to and from a JSON object with the keys id, url, md5, preview
 * and title. Only id is required. The four string fields accept null or absence and stay null.
 * fromJson skips unknown keys and builds the item after the object closes. toJson writes every key
 * in a fixed order. The transient select flag is neither read nor written, so a parsed item always
 * starts with select false.
 */
package com.netease.bae.message.impl.vchat.beauty.motionsticker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class VideoStickerResourceItemJsonAdapter(moshi: Moshi) : JsonAdapter<VideoStickerResourceItem>() {

  /**
   * The five indexes here (0 id through 4 title) drive the when in fromJson; adding or reordering
   * a key means changing both places together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "url",
      "md5",
      "preview",
      "title")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * One nullable adapter serves url, md5, preview and title, so a JSON null and a missing key both
   * leave the field null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "url")

  override fun fromJson(reader: JsonReader): VideoStickerResourceItem {
    var id: Long? = null
    var url: String? = null
    var md5: String? = null
    var preview: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id is the only field guarded against null, so {"id":7} alone yields a valid item with
        // every string field null.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> url = nullableStringAdapter.fromJson(reader)
        2 -> md5 = nullableStringAdapter.fromJson(reader)
        3 -> preview = nullableStringAdapter.fromJson(reader)
        4 -> title = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VideoStickerResourceItem(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        url = url,
        md5 = md5,
        preview = preview,
        title = title
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: VideoStickerResourceItem?) {
    if (value == null) {
      // Writing a null item throws; wrap the adapter with nullSafe() to emit JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("md5")
    nullableStringAdapter.toJson(writer, value.md5)
    writer.name("preview")
    nullableStringAdapter.toJson(writer, value.preview)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.endObject()
  }

  override fun toString(): String {
    // 46 = 21 prefix characters + 24 for the type name + 1 closing parenthesis.
    return buildString(46) {
      append("GeneratedJsonAdapter(").append("VideoStickerResourceItem").append(')')
    }
  }
}
