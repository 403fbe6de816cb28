/*
 * Converts RoomItem to and from JSON with Moshi, using one delegate adapter per field type taken
 * from the Moshi instance at construction. fromJson reads keys in any order into locals and
 * records in a bitmask which of the fourteen constructor parameters appeared. It then builds the
 * object through the plain constructor or through Kotlin's defaults constructor, and assigns
 * colorConfig and index as properties afterwards. toJson writes all sixteen keys in a fixed order.
 * The only mutable state is the cached reflective constructor.
 */
package com.netease.cloudmusic.live.demo.liveroom.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoomItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RoomItem>() {
  /**
   * The position of each name here is the index selectName returns, which the when branches in
   * fromJson and the mask bits depend on, so reordering this list means changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("liveRoomNo",
      "gender", "numOfPeople", "roomCover", "slogan", "roomType", "rocketStatus", "rocketIcon",
      "wheelStatus", "numOfPos", "nationalFlagUrl", "wheelNumber", "gameLobby", "pkId",
      "colorConfig", "index")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "liveRoomNo")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "gender")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "roomCover")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "wheelNumber")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "gameLobby")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "pkId")

  private val nullableRoomColorAdapter: JsonAdapter<RoomColor?> =
      moshi.adapter(RoomColor::class.java, emptySet(), "colorConfig")

  @Volatile
  private var constructorRef: Constructor<RoomItem>? = null

  /**
   * Capacity 30 matches the built text exactly: 21 characters of prefix, 8 of the class name and
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("RoomItem").append(')')
    }

  override fun fromJson(reader: JsonReader): RoomItem {
    var liveRoomNo: Long? = null
    var gender: Int? = null
    var numOfPeople: Long? = null
    var roomCover: String? = null
    var slogan: String? = null
    var roomType: Int? = null
    var rocketStatus: Int? = null
    var rocketIcon: String? = null
    var wheelStatus: Int? = null
    var numOfPos: Long? = null
    var nationalFlagUrl: String? = null
    // Placeholders for the non-null parameters; they only matter when their key was read, because
    // otherwise the mask bit makes the constructor use the default.
    var wheelNumber: Int = 0
    var gameLobby: Boolean = false
    var pkId: Long = 0L
    var colorConfig: RoomColor? = null
    // Separates an absent colorConfig key from one present with null, so only a present key
    // overwrites the property.
    var _colorConfig_set: Boolean = false
    var index: Int? = null
    // Starts with every bit set; reading key i clears bit i for i from 0 to 13, so a bit still set
    // means that parameter takes its default.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          liveRoomNo = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          gender = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          numOfPeople = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          roomCover = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          slogan = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          roomType = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          rocketStatus = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          rocketIcon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          wheelStatus = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          numOfPos = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          nationalFlagUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          // JSON null is rejected for wheelNumber, gameLobby and pkId, while an absent key is
          // allowed and falls back to the constructor default.
          wheelNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wheelNumber",
              "wheelNumber", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          gameLobby = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameLobby",
              "gameLobby", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          pkId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pkId", "pkId", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          // colorConfig is not a constructor parameter, so it has no mask bit.
          colorConfig = nullableRoomColorAdapter.fromJson(reader)
          _colorConfig_set = true
        }
        // index is also outside the constructor; null throws here, so a null local after the loop
        // means the key was absent.
        15 -> index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index",
              reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffc000 has bits 0 to 13 clear, meaning all fourteen keys were seen. With only liveRoomNo
    // and pkId in the JSON, mask0 ends at 0xffffdffe, so the reflective branch runs and the other
    // twelve parameters take their defaults.
    val result = if (mask0 == 0xffffc000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      RoomItem(
        liveRoomNo = liveRoomNo,
        gender = gender,
        numOfPeople = numOfPeople,
        roomCover = roomCover,
        slogan = slogan,
        roomType = roomType,
        rocketStatus = rocketStatus,
        rocketIcon = rocketIcon,
        wheelStatus = wheelStatus,
        numOfPos = numOfPos,
        nationalFlagUrl = nationalFlagUrl ?: "",
        wheelNumber = wheelNumber,
        gameLobby = gameLobby,
        pkId = pkId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: RoomItem::class.java.getDeclaredConstructor(
          Long::class.javaObjectType,
          Int::class.javaObjectType,
          Long::class.javaObjectType,
          String::class.java,
          String::class.java,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          String::class.java,
          Int::class.javaObjectType,
          Long::class.javaObjectType,
          String::class.java,
          Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the parameter order, then the mask and a null marker; a value passed
      // where the bit is still set is replaced by the default. A nationalFlagUrl read as null is
      // passed as an empty string in both branches.
      localConstructor.newInstance(
          liveRoomNo,
          /* 1 */ gender,
          /* 2 */ numOfPeople,
          /* 3 */ roomCover,
          /* 4 */ slogan,
          /* 5 */ roomType,
          /* 6 */ rocketStatus,
          /* 7 */ rocketIcon,
          /* 8 */ wheelStatus,
          /* 9 */ numOfPos,
          /* 10 */ nationalFlagUrl ?: "",
          /* 11 */ wheelNumber,
          /* 12 */ gameLobby,
          /* 13 */ pkId,
          /* 14 */ mask0,
          /* 15 */ null
      )
    }
    if (_colorConfig_set) {
      result.colorConfig = colorConfig
    }
    // Keeps the value the constructed object already holds when index was absent.
    result.index = index ?: result.index
    return result
  }

  override fun toJson(writer: JsonWriter, value_: RoomItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written on every call, so output always carries all sixteen names; nullable
    // values go to their adapters even when null.
    writer.beginObject()
    writer.name("liveRoomNo")
    nullableLongAdapter.toJson(writer, value_.liveRoomNo)
    writer.name("gender")
    nullableIntAdapter.toJson(writer, value_.gender)
    writer.name("numOfPeople")
    nullableLongAdapter.toJson(writer, value_.numOfPeople)
    writer.name("roomCover")
    nullableStringAdapter.toJson(writer, value_.roomCover)
    writer.name("slogan")
    nullableStringAdapter.toJson(writer, value_.slogan)
    writer.name("roomType")
    nullableIntAdapter.toJson(writer, value_.roomType)
    writer.name("rocketStatus")
    nullableIntAdapter.toJson(writer, value_.rocketStatus)
    writer.name("rocketIcon")
    nullableStringAdapter.toJson(writer, value_.rocketIcon)
    writer.name("wheelStatus")
    nullableIntAdapter.toJson(writer, value_.wheelStatus)
    writer.name("numOfPos")
    nullableLongAdapter.toJson(writer, value_.numOfPos)
    writer.name("nationalFlagUrl")
    nullableStringAdapter.toJson(writer, value_.nationalFlagUrl)
    writer.name("wheelNumber")
    intAdapter.toJson(writer, value_.wheelNumber)
    writer.name("gameLobby")
    booleanAdapter.toJson(writer, value_.gameLobby)
    writer.name("pkId")
    longAdapter.toJson(writer, value_.pkId)
    writer.name("colorConfig")
    nullableRoomColorAdapter.toJson(writer, value_.colorConfig)
    writer.name("index")
    intAdapter.toJson(writer, value_.index)
    writer.endObject()
  }
}
