/*
 * Reads and writes EjectParam as a JSON object with only position, vx, vy, reset and av. A decoded
 * instance therefore keeps the constructor defaults for count, the circle and touch coordinates,
 * self and lastY. One float adapter serves all four float keys. position is required, absent float
 * keys fall back to 0f, and an explicit null for any known key throws.
 */
package com.netease.bae.message.impl.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EjectParamJsonAdapter(moshi: Moshi) : JsonAdapter<EjectParam>() {

  /**
   * The key order sets the selectName results, 0 for position through 4 for av; any other key
   * gives -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("position", "vx", "vy", "reset",
      "av")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "position")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.java,
      emptySet(), "vx")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("EjectParam").append(')') }

  override fun fromJson(reader: JsonReader): EjectParam {
      var position: Int? = null
      // The floats start at 0f, matching the constructor defaults, so an absent key needs no
      // missing-property check, unlike position.
      var vx: Float = 0f
      var vy: Float = 0f
      var reset: Float = 0f
      var av: Float = 0f
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(this.options)) {
          0 -> position = this.intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("position", "position", reader)
          1 -> vx = this.floatAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("vx", "vx", reader)
          2 -> vy = this.floatAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("vy", "vy", reader)
          3 -> reset = this.floatAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("reset", "reset", reader)
          4 -> av = this.floatAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("av", "av", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
          }
      }
      reader.endObject()
      // Only position can be missing here: {"vx":1.5} throws missingProperty for position, while
      // {"position":2} yields 0f for all four floats.
      return EjectParam(
          position = position ?: throw Util.missingProperty("position", "position", reader),
          vx = vx,
          vy = vy,
          reset = reset,
          av = av
      )
  }

  override fun toJson(writer: JsonWriter, param_: EjectParam?) {
      if (param_ == null) {
          // Null input is rejected; callers that need null support must wrap this adapter with
          // nullSafe().
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Output always contains all five keys in the same order as the options table.
      writer.beginObject()
      writer.name("position")
      this.intAdapter.toJson(writer, param_.position)
      writer.name("vx")
      this.floatAdapter.toJson(writer, param_.vx)
      writer.name("vy")
      this.floatAdapter.toJson(writer, param_.vy)
      writer.name("reset")
      this.floatAdapter.toJson(writer, param_.reset)
      writer.name("av")
      this.floatAdapter.toJson(writer, param_.av)
      writer.endObject()
  }
}
