/*
 * Converts PrivacyEnable to and from a JSON object with one key, secretRoomEnable, delegating the
 * value to a boolean adapter from Moshi. Unlike PosInfoDtoJsonAdapter, fromJson requires the key
 * to be present.
 */
package com.netease.bae.home.impl.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PrivacyEnableJsonAdapter(moshi: Moshi) : JsonAdapter<PrivacyEnable>() {
  private val options: JsonReader.Options = JsonReader.Options.of("secretRoomEnable")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(),
      "secretRoomEnable")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PrivacyEnable").append(')') }

  override fun fromJson(reader: JsonReader): PrivacyEnable {
    // Nullable local so the end of parsing can tell an absent key from a parsed false.
    var secretRoomEnable: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the key repeats, the last value read wins.
        0 -> secretRoomEnable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "secretRoomEnable", "secretRoomEnable", reader)
        else -> {
          // Any other key and its value are skipped without error.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, parsing fails with a missing-property error instead of
    // defaulting.
    return PrivacyEnable(
        secretRoomEnable = secretRoomEnable ?: throw Util.missingProperty("secretRoomEnable",
        "secretRoomEnable", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PrivacyEnable?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("secretRoomEnable")
    booleanAdapter.toJson(writer, value.secretRoomEnable)
    writer.endObject()
  }
}
