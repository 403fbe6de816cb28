/*
 * Reads and writes PrivacyHeartbeatInfo as a JSON object through Moshi, with all seven properties
 * required and non-null. fromJson uses the index from options to store each value in a local,
 * throws at once on a JSON null, skips unknown names, and throws after the object ends if any
 * property never appeared. toJson writes the seven names in options order through two shared
 * adapters. Unlike MyRoomJsonAdapter, it has no mask and no reflective constructor; the primary
 * constructor is the only one called.
 */
package com.netease.cloudmusic.live.demo.liveroom.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PrivacyHeartbeatInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PrivacyHeartbeatInfo>() {

  /**
   * The order of these names sets the index each when branch handles: chatId is 0 and serverTime
   * is 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("chatId", "state", "chatTimeSeconds",
      "notReceiveCredit", "heatBeatSeconds", "endTime", "serverTime")

  /**
   * This non-null String adapter is shared by chatId, notReceiveCredit, endTime and serverTime.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "chatId")

  /**
   * This adapter is shared by state, chatTimeSeconds and heatBeatSeconds.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "state")

  override fun fromJson(reader: JsonReader): PrivacyHeartbeatInfo {
    reader.beginObject()
    // A local that is still null after the loop marks a property that never appeared in the JSON.
    var state: Int? = null
    var chatTimeSeconds: Int? = null
    var chatId: String? = null
    var heatBeatSeconds: Int? = null
    var notReceiveCredit: String? = null
    var endTime: String? = null
    var serverTime: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          chatId = stringAdapter.fromJson(reader)
          // An explicit JSON null is rejected here at once, so it never reaches the
          // missing-property check below.
          if (chatId == null) {
            throw Util.unexpectedNull("chatId", "chatId", reader)
          }
        }
        1 -> {
          state = intAdapter.fromJson(reader)
          if (state == null) {
            throw Util.unexpectedNull("state", "state", reader)
          }
        }
        2 -> {
          chatTimeSeconds = intAdapter.fromJson(reader)
          if (chatTimeSeconds == null) {
            throw Util.unexpectedNull("chatTimeSeconds", "chatTimeSeconds", reader)
          }
        }
        3 -> {
          notReceiveCredit = stringAdapter.fromJson(reader)
          if (notReceiveCredit == null) {
            throw Util.unexpectedNull("notReceiveCredit", "notReceiveCredit", reader)
          }
        }
        4 -> {
          heatBeatSeconds = intAdapter.fromJson(reader)
          if (heatBeatSeconds == null) {
            throw Util.unexpectedNull("heatBeatSeconds", "heatBeatSeconds", reader)
          }
        }
        5 -> {
          endTime = stringAdapter.fromJson(reader)
          if (endTime == null) {
            throw Util.unexpectedNull("endTime", "endTime", reader)
          }
        }
        6 -> {
          serverTime = stringAdapter.fromJson(reader)
          if (serverTime == null) {
            throw Util.unexpectedNull("serverTime", "serverTime", reader)
          }
        }
        -1 -> {
          // Unknown names and their values are consumed and dropped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each elvis throws for a property that was absent. For example, a heartbeat without endTime
    // fails here even if the other six were read. A key that appears twice keeps its last value.
    return PrivacyHeartbeatInfo(
        chatId = chatId ?: throw Util.missingProperty("chatId", "chatId", reader),
        state = state ?: throw Util.missingProperty("state", "state", reader),
        chatTimeSeconds = chatTimeSeconds ?: throw Util.missingProperty("chatTimeSeconds",
            "chatTimeSeconds", reader),
        notReceiveCredit = notReceiveCredit ?: throw Util.missingProperty("notReceiveCredit",
            "notReceiveCredit", reader),
        heatBeatSeconds = heatBeatSeconds ?: throw Util.missingProperty("heatBeatSeconds",
            "heatBeatSeconds", reader),
        endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
        serverTime = serverTime ?: throw Util.missingProperty("serverTime", "serverTime", reader))
  }

  /**
   * Writes the same seven names in options order; a null instance throws instead of writing a JSON
   * null.
   */
  override fun toJson(writer: JsonWriter, instance: PrivacyHeartbeatInfo?) {
    if (instance == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chatId")
    stringAdapter.toJson(writer, instance.chatId)
    writer.name("state")
    intAdapter.toJson(writer, instance.state)
    writer.name("chatTimeSeconds")
    intAdapter.toJson(writer, instance.chatTimeSeconds)
    writer.name("notReceiveCredit")
    stringAdapter.toJson(writer, instance.notReceiveCredit)
    writer.name("heatBeatSeconds")
    intAdapter.toJson(writer, instance.heatBeatSeconds)
    writer.name("endTime")
    stringAdapter.toJson(writer, instance.endTime)
    writer.name("serverTime")
    stringAdapter.toJson(writer, instance.serverTime)
    writer.endObject()
  }

  /**
   * The 42 is the builder's starting capacity, which equals the length of the finished text.
   */
  override fun toString(): String {
    return buildString(42) { append("GeneratedJsonAdapter(").append("PrivacyHeartbeatInfo").append(')') }
  }
}
