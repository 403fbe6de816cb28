/*
 * Converts EjectIm to and from a JSON object by handing each of the three fields to an adapter
 * that the given Moshi instance supplies at construction. Reading walks the object keys once and
 * matches them against a prebuilt name table. It skips unknown keys and builds the instance only
 * after the closing brace. Writing emits all three keys in a fixed order.
 */
package com.netease.bae.message.impl.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EjectImJsonAdapter(moshi: Moshi) : JsonAdapter<EjectIm>() {

  /**
   * The order sets the selectName results: 0 is emoji, 1 is count, 2 is eject, and any other key
   * gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("emoji", "count", "eject")

  private val emoticonItemAdapter: JsonAdapter<EmoticonItem> = moshi.adapter<EmoticonItem>(EmoticonItem::class.java, emptySet(), "emoji")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "count")

  private val nullableEjectParamAdapter: JsonAdapter<EjectParam?> = moshi.adapter<EjectParam?>(EjectParam::class.java, emptySet(), "eject")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("EjectIm").append(')') }

  override fun fromJson(reader: JsonReader): EjectIm {
      var emoji: EmoticonItem? = null
      var count: Int? = null
      var eject: EjectParam? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(this.options)) {
          0 -> emoji = this.emoticonItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emoji", "emoji", reader)
          1 -> count = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
          // An explicit null and an absent key both leave eject null, whereas an explicit null for
          // emoji or count throws at once.
          2 -> eject = this.nullableEjectParamAdapter.fromJson(reader)
          -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
              }
          }
      }
      reader.endObject()
      // Checks for absent required keys run only here, after the whole object is consumed, so a
      // missing emoji throws before count is checked.
      return EjectIm(
          emoji = emoji ?: throw Util.missingProperty("emoji", "emoji", reader),
          count = count ?: throw Util.missingProperty("count", "count", reader),
          eject = eject
      )
  }

  override fun toJson(writer: JsonWriter, im_: EjectIm?) {
      if (im_ == null) {
          // Null input is rejected; callers that need null support must wrap this adapter with
          // nullSafe().
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("emoji")
      this.emoticonItemAdapter.toJson(writer, im_.emoji)
      writer.name("count")
      this.intAdapter.toJson(writer, im_.count)
      writer.name("eject")
      this.nullableEjectParamAdapter.toJson(writer, im_.eject)
      writer.endObject()
  }
}
