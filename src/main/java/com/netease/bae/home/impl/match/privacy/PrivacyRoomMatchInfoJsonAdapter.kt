/*
 * Reads and writes PrivacyRoomMatchInfo as a JSON object with the keys userId and waitTime.
 * fromJson matches each key to its index in options, hands the value to a nullable Long adapter or
 * an Int adapter, and skips unknown keys. toJson always writes both keys in that order.
 */
package com.netease.bae.home.impl.match.privacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PrivacyRoomMatchInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PrivacyRoomMatchInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "waitTime")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "userId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "waitTime")

  override fun fromJson(reader: JsonReader): PrivacyRoomMatchInfo {
    var userId: Long? = null
    var waitTime: Int? = null
    // Tells an absent key apart from a null value. For example, {"userId":5} throws
    // missingProperty, while {"waitTime":null} throws unexpectedNull.
    var seenWaitTime = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null or absent userId both leave it as null.
        0 -> userId = nullableLongAdapter.fromJson(reader)
        1 -> { waitTime = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("waitTime", "waitTime", reader)
          seenWaitTime = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PrivacyRoomMatchInfo(
        userId = userId,
        waitTime = if (seenWaitTime) waitTime!! else throw Util.missingProperty("waitTime",
            "waitTime", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PrivacyRoomMatchInfo?) {
    // A null value is rejected here; callers that need to write null must use the nullSafe
    // wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("userId")
    nullableLongAdapter.toJson(writer, value.userId)

    writer.name("waitTime")
    intAdapter.toJson(writer, value.waitTime)

    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PrivacyRoomMatchInfo").append(')') }
}
