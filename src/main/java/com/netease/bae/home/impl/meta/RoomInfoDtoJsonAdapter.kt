/*
 * Converts RoomInfoDto to and from JSON objects with Moshi. fromJson matches each key against a
 * fixed name table, hands the value to one of three shared nullable adapters, and records in a
 * bitmask which properties were present. It then builds the object directly when all sixteen were
 * seen, or otherwise through the Kotlin defaults constructor, found by reflection and cached.
 * toJson writes all sixteen properties in the same order.
 */
package com.netease.bae.home.impl.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoomInfoDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RoomInfoDto>() {
  /**
   * The position of each name here is the index that selectName returns, so it must stay in step
   * with the branches in fromJson and the bits they clear.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId",
      "liveRoomNo", "specialLiveRoomNo", "chatRoomId", "rtcRoomNo", "roomType",
      "modeType", "lockType", "onPosType", "status", "themeId", "theme", "slogan",
      "notice", "icon", "extInfo")

  /**
   * One adapter per value type is shared by every property of that type; the last argument only
   * names a property for error reporting.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "userId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "rtcRoomNo")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "roomType")

  @Volatile
  private var constructorRef: Constructor<RoomInfoDto>? = null

  override fun fromJson(reader: JsonReader): RoomInfoDto {
    var userId: Long? = null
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
    var notice: String? = null
    var icon: String? = null
    var extInfo: String? = null
    // Starts with every bit set; each property read clears its own bit, so a set bit in the low 16
    // means "use the constructor default".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again and its later value wins; a JSON null still clears the bit,
      // because the key was present.
      when (reader.selectName(options)) {
        0 -> {
          userId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x0001.inv()
        }
        1 -> {
          liveRoomNo = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x0002.inv()
        }
        2 -> {
          specialLiveRoomNo = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x0004.inv()
        }
        3 -> {
          chatRoomId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x0008.inv()
        }
        4 -> {
          rtcRoomNo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0010.inv()
        }
        5 -> {
          roomType = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x0020.inv()
        }
        6 -> {
          modeType = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x0040.inv()
        }
        7 -> {
          lockType = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x0080.inv()
        }
        8 -> {
          onPosType = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x0100.inv()
        }
        9 -> {
          status = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x0200.inv()
        }
        10 -> {
          themeId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x0400.inv()
        }
        11 -> {
          theme = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0800.inv()
        }
        12 -> {
          slogan = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          notice = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          icon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          extInfo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only 16 bits are ever cleared, so the upper half stays set; if all sixteen keys were
    // present, mask0 is exactly 0xFFFF0000. For example, a document with only userId and status
    // clears 0x0001 and 0x0200, leaving 0xFFFFFDFE, and that takes the reflective path.
    return if (mask0 == 0xFFFF0000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      RoomInfoDto(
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
          notice = notice,
          icon = icon,
          extInfo = extInfo
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: (RoomInfoDto::class.java.getDeclaredConstructor(
          Long::class.javaObjectType,
          Long::class.javaObjectType,
          Long::class.javaObjectType,
          Long::class.javaObjectType,
          String::class.java,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Long::class.javaObjectType,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
      // The parameter list used in the lookup above mirrors the declared property order, followed
      // by the int mask and the marker. Reordering or adding properties in RoomInfoDto therefore
      // needs matching changes here. The constructor fills the masked parameters with their
      // defaults, all null for this class.
      localConstructor.newInstance(
          userId,liveRoomNo,specialLiveRoomNo,chatRoomId,rtcRoomNo,roomType,modeType,lockType,
          onPosType,status,themeId,theme,slogan,notice,icon,extInfo,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Only non-null objects are accepted; callers needing null must wrap the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: RoomInfoDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    // Null properties are handed to the writer as nulls; whether their names appear in the output
    // depends on the writer's serializeNulls setting.
    nullableLongAdapter.toJson(writer, value.userId)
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
    writer.name("notice")
    nullableStringAdapter.toJson(writer, value.notice)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value.icon)
    writer.name("extInfo")
    nullableStringAdapter.toJson(writer, value.extInfo)
    writer.endObject()
  }

  /**
   * The capacity 33 is the exact length of "GeneratedJsonAdapter(" (21), "RoomInfoDto" (11) and
   * ")" (1).
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("RoomInfoDto").append(')')
  }
}
