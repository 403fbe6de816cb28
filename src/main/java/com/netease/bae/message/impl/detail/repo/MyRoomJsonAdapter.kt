/*
 * Converts MyRoom to and from JSON with Moshi's streaming reader and writer. fromJson matches each
 * key against the options table by index and routes its value to one of three shared nullable
 * adapters. It builds MyRoom only after the object closes. toJson writes every field in the same
 * key order. The JSON key "num" differs from the Kotlin name numOfPeople, so both methods must
 * keep that mapping in step.
 */
package com.netease.bae.message.impl.detail.repo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MyRoomJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MyRoom>() {
  /**
   * Index order here is the contract with the when branches in fromJson: selectName returns the
   * position of the matched name, so inserting or reordering a key shifts every branch. For
   * example, "num" sits at index 13 and therefore fills numOfPeople.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId",
      "liveRoomNo", "specialLiveRoomNo", "chatRoomId", "rtcRoomNo", "roomType", "modeType",
      "lockType", "onPosType", "status", "themeId", "theme", "slogan", "num", "peopleNumber",
      "notice", "icon", "createTime")

  /**
   * One adapter serves all six String fields; a JSON null becomes a Kotlin null instead of
   * failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "userId")

  /**
   * The boxed Long type lets a JSON null map to null; this adapter is shared by the seven Long
   * fields, including numOfPeople.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "liveRoomNo")

  /**
   * The boxed Int adapter covers the five Int fields such as lockType; a fractional or
   * out-of-range number makes Moshi throw JsonDataException.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "roomType")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("MyRoom").append(')')
  }

  /**
   * Locals start as null, so an absent key leaves the matching MyRoom property null, and a key
   * repeated in the input overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): MyRoom {
    var userId: String? = null
    var liveRoomNo: Long? = null
    var specialLiveRoomNo: Long? = null
    var chatRoomId: Long? = null
    var rtcRoomNo: String? = null
    var roomType: Int? = null
    var modeType: Int? = null
    var lockType: Int? = null
    var onPosType: Int? = null
    var status: Int? = null
    var themeId: Long? = null
    var theme: String? = null
    var slogan: String? = null
    var numOfPeople: Long? = null
    var peopleNumber: Long? = null
    var notice: String? = null
    var icon: String? = null
    var createTime: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes the name only when it matches; on -1 the name is still pending, which
      // is why the unknown branch calls skipName before skipValue.
      when (reader.selectName(options)) {
      0 -> userId = nullableStringAdapter.fromJson(reader)
      1 -> liveRoomNo = nullableLongAdapter.fromJson(reader)
      2 -> specialLiveRoomNo = nullableLongAdapter.fromJson(reader)
      3 -> chatRoomId = nullableLongAdapter.fromJson(reader)
      4 -> rtcRoomNo = nullableStringAdapter.fromJson(reader)
      5 -> roomType = nullableIntAdapter.fromJson(reader)
      6 -> modeType = nullableIntAdapter.fromJson(reader)
      7 -> lockType = nullableIntAdapter.fromJson(reader)
      8 -> onPosType = nullableIntAdapter.fromJson(reader)
      9 -> status = nullableIntAdapter.fromJson(reader)
      10 -> themeId = nullableLongAdapter.fromJson(reader)
      11 -> theme = nullableStringAdapter.fromJson(reader)
      12 -> slogan = nullableStringAdapter.fromJson(reader)
      13 -> numOfPeople = nullableLongAdapter.fromJson(reader)
      14 -> peopleNumber = nullableLongAdapter.fromJson(reader)
      15 -> notice = nullableStringAdapter.fromJson(reader)
      16 -> icon = nullableStringAdapter.fromJson(reader)
      17 -> createTime = nullableLongAdapter.fromJson(reader)
      -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // This call consumes the closing brace, leaving the reader positioned for whatever follows in
    // an enclosing document.
    reader.endObject()
    // Nothing is checked for presence, so an empty object {} yields a MyRoom with every property
    // null.
    return MyRoom(
        userId = userId,
        liveRoomNo = liveRoomNo,
        specialLiveRoomNo = specialLiveRoomNo,
        chatRoomId = chatRoomId,
        rtcRoomNo = rtcRoomNo,
        roomType = roomType,
        modeType = modeType,
        lockType = lockType,
        onPosType = onPosType,
        status = status,
        themeId = themeId,
        theme = theme,
        slogan = slogan,
        numOfPeople = numOfPeople,
        peopleNumber = peopleNumber,
        notice = notice,
        icon = icon,
        createTime = createTime
    )
  }

  override fun toJson(writer: JsonWriter, value: MyRoom?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each null property goes through writer.nullValue, which writes null or drops the name
    // depending on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value.userId)
    writer.name("liveRoomNo")
    nullableLongAdapter.toJson(writer, value.liveRoomNo)
    writer.name("specialLiveRoomNo")
    nullableLongAdapter.toJson(writer, value.specialLiveRoomNo)
    writer.name("chatRoomId")
    nullableLongAdapter.toJson(writer, value.chatRoomId)
    writer.name("rtcRoomNo")
    nullableStringAdapter.toJson(writer, value.rtcRoomNo)
    writer.name("roomType")
    nullableIntAdapter.toJson(writer, value.roomType)
    writer.name("modeType")
    nullableIntAdapter.toJson(writer, value.modeType)
    writer.name("lockType")
    nullableIntAdapter.toJson(writer, value.lockType)
    writer.name("onPosType")
    nullableIntAdapter.toJson(writer, value.onPosType)
    writer.name("status")
    nullableIntAdapter.toJson(writer, value.status)
    writer.name("themeId")
    nullableLongAdapter.toJson(writer, value.themeId)
    writer.name("theme")
    nullableStringAdapter.toJson(writer, value.theme)
    writer.name("slogan")
    nullableStringAdapter.toJson(writer, value.slogan)
    // The value is written under "num" rather than the Kotlin name, so the output reads back
    // through index 13 in fromJson.
    writer.name("num")
    nullableLongAdapter.toJson(writer, value.numOfPeople)
    writer.name("peopleNumber")
    nullableLongAdapter.toJson(writer, value.peopleNumber)
    writer.name("notice")
    nullableStringAdapter.toJson(writer, value.notice)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value.icon)
    writer.name("createTime")
    nullableLongAdapter.toJson(writer, value.createTime)
    writer.endObject()
  }
}
