/*
 * Converts UserBanInfo to and from JSON objects with Moshi, using one Long adapter and one String
 * adapter.
 */
package com.netease.bae.user.ban.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserBanInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserBanInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("expiredDuration", "reason")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "expiredDuration")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "reason")

  /**
   * Any key that is missing keeps the default from UserBanInfo (0 or ""). A key that is present
   * with a null value throws.
   */
  override fun fromJson(reader: JsonReader): UserBanInfo {
    var expiredDuration: Long? = null
    var reason: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The indices match the order of names in options: 0 is expiredDuration and 1 is reason.
      // Unknown names return -1.
      when (reader.selectName(options)) {
        0 -> expiredDuration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiredDuration",
            "expiredDuration", reader)
        1 -> reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason", "reason", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserBanInfo().apply {
      this.expiredDuration = expiredDuration ?: this.expiredDuration
      this.reason = reason ?: this.reason
    }
  }

  /**
   * A null value throws, so nullable use needs nullSafe(). Both fields are always written.
   */
  override fun toJson(writer: JsonWriter, value: UserBanInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("expiredDuration")
    longAdapter.toJson(writer, value.expiredDuration)
    writer.name("reason")
    stringAdapter.toJson(writer, value.reason)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("UserBanInfo").append(')') }
}
