/*
 * Converts PrivacyRoomRelationMeta to and from JSON with Moshi. fromJson gathers each known key
 * into a local, matching keys by their position in options. It then checks the required fields,
 * builds the object, and sets source last because source is not a constructor parameter. toJson
 * writes every property, source included, in a fixed order through the same per-type adapters.
 */
package com.netease.bae.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.XhwEntryPoint

/**
 * JsonAdapter for [PrivacyRoomRelationMeta].
 */
internal class PrivacyRoomRelationMetaJsonAdapter(moshi: Moshi) : JsonAdapter<PrivacyRoomRelationMeta>() {
  /**
   * The order of these keys sets the indices that selectName returns in fromJson, so adding or
   * reordering a key means changing the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("secretRoomEnable", "liveRoomNo",
      "userId", "targetUserId", "targetUserAvatar", "chatTimeSeconds", "serverTime",
      "newSecretRoom", "chatTimeRewardExists", "roomName", "firstChat","source")

  /**
   * One Boolean adapter serves all four Boolean properties; the name argument is used in Moshi's
   * error messages.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "secretRoomEnable")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "liveRoomNo")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "chatTimeSeconds")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "serverTime")

  private val nullablePrivacyEnterSourceAdapter: JsonAdapter<XhwEntryPoint?> =
      moshi.adapter(XhwEntryPoint::class.java, emptySet(),
          "source")

  override fun fromJson(reader: JsonReader): PrivacyRoomRelationMeta? {
    // Required values start as null, so a key missing from the input can be told apart from one
    // that was read.
    var secretRoomEnable: Boolean? = null
    var liveRoomNo: String? = null
    var userId: String? = null
    var targetUserId: String? = null
    var targetUserAvatar: String? = null
    var chatTimeSeconds: Int? = null
    var serverTime: Long? = null
    var newSecretRoom: Boolean? = null
    // These two default to false when the key is absent, matching the constructor defaults, but an
    // explicit null for them still throws.
    var chatTimeRewardExists: Boolean = false
    var roomName: String? = null
    var firstChat: Boolean = false
    var source: XhwEntryPoint? = null
    // Records whether a source key was read, so the property is assigned only in that case.
    var hasSource = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required primitive throws here, inside the loop, while an absent key
        // is caught only after the object ends.
        0 -> secretRoomEnable = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("secretRoomEnable", "secretRoomEnable", reader)
        1 -> liveRoomNo = nullableStringAdapter.fromJson(reader)
        2 -> userId = nullableStringAdapter.fromJson(reader)
        3 -> targetUserId = nullableStringAdapter.fromJson(reader)
        4 -> targetUserAvatar = nullableStringAdapter.fromJson(reader)
        5 -> chatTimeSeconds = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("chatTimeSeconds", "chatTimeSeconds", reader)
        6 -> serverTime = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("serverTime", "serverTime", reader)
        7 -> newSecretRoom = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("newSecretRoom", "newSecretRoom", reader)
        8 -> chatTimeRewardExists = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatTimeRewardExists", "chatTimeRewardExists", reader)
        9 -> roomName = nullableStringAdapter.fromJson(reader)
        10 -> firstChat = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstChat", "firstChat", reader)
        11->{
          source = nullablePrivacyEnterSourceAdapter.fromJson(reader)
          hasSource = true;
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example,
    // {"secretRoomEnable":true,"chatTimeSeconds":30,"serverTime":5,"newSecretRoom":false} gives
    // null liveRoomNo, userId and roomName, both optional flags false, and a null source, so
    // hasRoom() returns false.
    val result = PrivacyRoomRelationMeta(
        secretRoomEnable = secretRoomEnable ?: throw Util.missingProperty("secretRoomEnable",
            "secretRoomEnable", reader),
        liveRoomNo = liveRoomNo,
        userId = userId,
        targetUserId = targetUserId,
        targetUserAvatar = targetUserAvatar,
        chatTimeSeconds = chatTimeSeconds ?: throw Util.missingProperty("chatTimeSeconds",
            "chatTimeSeconds", reader),
        serverTime = serverTime ?: throw Util.missingProperty("serverTime", "serverTime", reader),
        newSecretRoom = newSecretRoom ?: throw Util.missingProperty("newSecretRoom",
            "newSecretRoom", reader),
        chatTimeRewardExists = chatTimeRewardExists,
        roomName = roomName,
        firstChat = firstChat
    )

    // Without a source key, the property keeps the default from its declaration.
    if(hasSource){
      result.source = source
    }
    return result
  }

  /**
   * Properties are written in declaration order, then source; a null value is rejected instead of
   * written, so callers that need null must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: PrivacyRoomRelationMeta?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("secretRoomEnable")
    booleanAdapter.toJson(writer, value.secretRoomEnable)
    writer.name("liveRoomNo")
    nullableStringAdapter.toJson(writer, value.liveRoomNo)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value.userId)
    writer.name("targetUserId")
    nullableStringAdapter.toJson(writer, value.targetUserId)
    writer.name("targetUserAvatar")
    nullableStringAdapter.toJson(writer, value.targetUserAvatar)
    writer.name("chatTimeSeconds")
    intAdapter.toJson(writer, value.chatTimeSeconds)
    writer.name("serverTime")
    longAdapter.toJson(writer, value.serverTime)
    writer.name("newSecretRoom")
    booleanAdapter.toJson(writer, value.newSecretRoom)
    writer.name("chatTimeRewardExists")
    booleanAdapter.toJson(writer, value.chatTimeRewardExists)
    writer.name("roomName")
    nullableStringAdapter.toJson(writer, value.roomName)
    writer.name("firstChat")
    booleanAdapter.toJson(writer, value.firstChat)
    writer.name("source")
    nullablePrivacyEnterSourceAdapter.toJson(writer, value.source)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(45) {
          append("GeneratedJsonAdapter(").append("PrivacyRoomRelationMeta").append(')')
      }
}
