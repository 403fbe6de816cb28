/*
 * Converts PosInfoDto to and from a JSON object keyed onPos and liveRoomNo, using value adapters
 * taken from the Moshi instance at construction. fromJson gathers fields into locals, then builds
 * the model; toJson writes both keys in that order.
 */
package com.netease.bae.home.impl.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PosInfoDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PosInfoDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("onPos", "liveRoomNo")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(),
      "onPos")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      setOf(), "liveRoomNo")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("PosInfoDto").append(')') }

  override fun fromJson(reader: JsonReader): PosInfoDto {
    // Starts at false, so a missing onPos key yields false rather than an error.
    var onPos: Boolean = false
    var liveRoomNo: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null result from the boolean adapter is rejected with an unexpected-null error.
        0 -> onPos = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onPos",
            "onPos", reader)
        1 -> liveRoomNo = nullableLongAdapter.fromJson(reader)
        else -> {
          // Unknown keys are skipped with their values, so extra fields in the payload are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PosInfoDto(
        onPos = onPos,
        liveRoomNo = liveRoomNo
    )
  }

  override fun toJson(writer: JsonWriter, value: PosInfoDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("onPos")
    booleanAdapter.toJson(writer, value.onPos)
    writer.name("liveRoomNo")
    nullableLongAdapter.toJson(writer, value.liveRoomNo)
    writer.endObject()
  }
}
