/*
 * Converts TurnGame objects to and from JSON through Moshi. fromJson reads the object once. It
 * matches each key to its index in a fixed name table and hands the value to a per-type adapter.
 * TurnGame is built only after the whole object has been read, and the method throws if a required
 * key was absent. toJson writes all thirteen keys in one fixed order, including the nullable ones.
 * The per-type adapters are obtained once, from the Moshi instance passed to the constructor, and
 * are reused on every call.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant.turn

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TurnGameJsonAdapter(
        moshi: Moshi
) : JsonAdapter<TurnGame>() {
  /**
   * The position of each name here is the index selectName returns, so every branch number in
   * fromJson must match this order. Inserting a name shifts the index of every name after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "statusText", "icon", "joinUserCount",
      "leftUserCount", "currentSysTime", "nextRoundTime", "gameId", "winnerUserDto",
      "knockedOutInterval", "knockedOutUserIdx", "knockedOutUserList", "loginUserJoin")

  /**
   * Shared by status, joinUserCount and leftUserCount. A JSON null for any of them is rejected in
   * fromJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  /**
   * Shared by statusText and icon. Both are required, and neither may be null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "statusText")

  /**
   * Shared by currentSysTime, nextRoundTime and gameId.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "currentSysTime")

  /**
   * Used only for winnerUserDto, which may be absent or null without causing an error.
   */
  private val nullableGameWheelUserAdapter: JsonAdapter<GameWheelUser?> =
      moshi.adapter(GameWheelUser::class.java, emptySet(), "winnerUserDto")

  /**
   * javaObjectType asks for the boxed Long, so that a JSON null for knockedOutInterval can be read
   * as null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "knockedOutInterval")

  /**
   * Boxed Int, so knockedOutUserIdx may be null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "knockedOutUserIdx")

  /**
   * The list type is built with Types so that the element type GameWheelUser reaches Moshi. The
   * list itself may be null.
   */
  private val nullableListOfGameWheelUserAdapter: JsonAdapter<List<GameWheelUser>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GameWheelUser::class.java),
      emptySet(), "knockedOutUserList")

  /**
   * loginUserJoin is required. A missing key or a null value both fail.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "loginUserJoin")

  override fun fromJson(reader: JsonReader): TurnGame {
    // Null here means "not seen yet". If a key appears twice, the last value wins. Required fields
    // are checked only after the loop.
    var status: Int? = null
    var statusText: String? = null
    var icon: String? = null
    var joinUserCount: Int? = null
    var leftUserCount: Int? = null
    var currentSysTime: Long? = null
    var nextRoundTime: Long? = null
    var gameId: Long? = null
    var winnerUserDto: GameWheelUser? = null
    var knockedOutInterval: Long? = null
    var knockedOutUserIdx: Int? = null
    var knockedOutUserList: List<GameWheelUser>? = null
    var loginUserJoin: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a name that is not in options.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed as well as the name, or the reader would treat it as the
          // next name.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null fails here, at once, as unexpectedNull. A key that is simply
          // missing fails later, as missingProperty.
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
        }
        1 -> {
          statusText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusText",
              "statusText", reader)
        }
        2 -> {
          icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
        }
        3 -> {
          joinUserCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("joinUserCount",
              "joinUserCount", reader)
        }
        4 -> {
          leftUserCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leftUserCount",
              "leftUserCount", reader)
        }
        5 -> {
          currentSysTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentSysTime",
              "currentSysTime", reader)
        }
        6 -> {
          nextRoundTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextRoundTime",
              "nextRoundTime", reader)
        }
        7 -> {
          gameId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameId", "gameId",
              reader)
        }
        8 -> {
          // An optional field stays null whether its key is absent or set to null.
          winnerUserDto = nullableGameWheelUserAdapter.fromJson(reader)
        }
        9 -> {
          knockedOutInterval = nullableLongAdapter.fromJson(reader)
        }
        10 -> {
          knockedOutUserIdx = nullableIntAdapter.fromJson(reader)
        }
        11 -> {
          knockedOutUserList = nullableListOfGameWheelUserAdapter.fromJson(reader)
        }
        12 -> {
          loginUserJoin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "loginUserJoin", "loginUserJoin", reader)
        }
      }
    }
    reader.endObject()
    // For example, {"status":1} reads without error, but it throws missingProperty for statusText
    // at this point. The five optional fields are passed on as they are.
    return TurnGame(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        statusText = statusText ?: throw Util.missingProperty("statusText", "statusText", reader),
        icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
        joinUserCount = joinUserCount ?: throw Util.missingProperty("joinUserCount",
            "joinUserCount", reader),
        leftUserCount = leftUserCount ?: throw Util.missingProperty("leftUserCount",
            "leftUserCount", reader),
        currentSysTime = currentSysTime ?: throw Util.missingProperty("currentSysTime",
            "currentSysTime", reader),
        nextRoundTime = nextRoundTime ?: throw Util.missingProperty("nextRoundTime",
            "nextRoundTime", reader),
        gameId = gameId ?: throw Util.missingProperty("gameId", "gameId", reader),
        winnerUserDto = winnerUserDto,
        knockedOutInterval = knockedOutInterval,
        knockedOutUserIdx = knockedOutUserIdx,
        knockedOutUserList = knockedOutUserList,
        loginUserJoin = loginUserJoin ?: throw Util.missingProperty("loginUserJoin", "loginUserJoin",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TurnGame?) {
    // Null is rejected here, so a nullable TurnGame can only be written through a nullSafe
    // wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("statusText")
    stringAdapter.toJson(writer, value.statusText)
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.name("joinUserCount")
    intAdapter.toJson(writer, value.joinUserCount)
    writer.name("leftUserCount")
    intAdapter.toJson(writer, value.leftUserCount)
    writer.name("currentSysTime")
    longAdapter.toJson(writer, value.currentSysTime)
    writer.name("nextRoundTime")
    longAdapter.toJson(writer, value.nextRoundTime)
    writer.name("gameId")
    longAdapter.toJson(writer, value.gameId)
    // Nullable fields are always written with their key, even when the value is null.
    writer.name("winnerUserDto")
    nullableGameWheelUserAdapter.toJson(writer, value.winnerUserDto)
    writer.name("knockedOutInterval")
    nullableLongAdapter.toJson(writer, value.knockedOutInterval)
    writer.name("knockedOutUserIdx")
    nullableIntAdapter.toJson(writer, value.knockedOutUserIdx)
    writer.name("knockedOutUserList")
    nullableListOfGameWheelUserAdapter.toJson(writer, value.knockedOutUserList)
    writer.name("loginUserJoin")
    booleanAdapter.toJson(writer, value.loginUserJoin)
    writer.endObject()
  }

  override fun toString(): String = StringBuilder(30)
      .append("GeneratedJsonAdapter(").append("TurnGame").append(')')
      .toString()
}
