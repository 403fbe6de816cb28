/*
 * Converts PartyRoom objects to and from JSON objects with three keys using Moshi, passing each
 * value to a sub-adapter built once in the constructor. When reading, the shared options table
 * matches key names by index, the values are collected in locals, and they are copied onto a newly
 * built PartyRoom. When writing, all three keys are written in a fixed order.
 */
package com.netease.cloudmusic.live.demo.family.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PartyRoomJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PartyRoom>() {
  /**
   * Index order here must match the branches in fromJson: 0 is liveRoomNo, 1 is rcmdUserIdList, 2
   * is roomCoverList.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("liveRoomNo",
      "rcmdUserIdList", "roomCoverList")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "liveRoomNo")

  private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "rcmdUserIdList")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "roomCoverList")

  override fun fromJson(reader: JsonReader): PartyRoom {
    var liveRoomNo: Long? = null
    var rcmdUserIdList: List<Long>? = null
    var roomCoverList: List<String>? = null
    // These flags tell an explicit null apart from an absent key, so a JSON null still overwrites
    // the default while a missing key keeps it.
    var rcmdUserIdListSet = false
    var roomCoverListSet = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for liveRoomNo throws an error naming the field instead of being stored.
        0 -> liveRoomNo = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liveRoomNo",
            "liveRoomNo", reader)
        1 -> {
          rcmdUserIdList = nullableListOfLongAdapter.fromJson(reader)
          rcmdUserIdListSet = true
        }
        2 -> {
          roomCoverList = nullableListOfStringAdapter.fromJson(reader)
          roomCoverListSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PartyRoom().also {
      // When liveRoomNo is absent, the value PartyRoom's constructor assigned is kept.
      it.liveRoomNo = liveRoomNo ?: it.liveRoomNo
      if (rcmdUserIdListSet) {
        it.rcmdUserIdList = rcmdUserIdList
      }
      if (roomCoverListSet) {
        it.roomCoverList = roomCoverList
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: PartyRoom?) {
    if (value == null) {
      // A null top-level value is rejected; callers that need nulls wrap this adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("liveRoomNo")
    longAdapter.toJson(writer, value.liveRoomNo)
    writer.name("rcmdUserIdList")
    nullableListOfLongAdapter.toJson(writer, value.rcmdUserIdList)
    writer.name("roomCoverList")
    nullableListOfStringAdapter.toJson(writer, value.roomCoverList)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("PartyRoom").append(')') }
}
