/*
 * Converts PkStateChangeMeta to and from JSON. fromJson matches each key against options and reads
 * its value with a per-type adapter built once from the Moshi instance. It clears one mask bit for
 * every key it reads. The mask then chooses between the plain constructor and a cached reflective
 * defaults constructor, which fills unread fields from the data class defaults. toJson writes the
 * eight keys in a fixed order through the same adapters.
 */
package com.netease.cloudmusic.live.demo.mic.pk.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A generated `JsonAdapter` for [PkStateChangeMeta].
 */
internal class PkStateChangeMetaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PkStateChangeMeta>() {

  /**
   * The index of each name here is what selectName returns in fromJson, so this order must match
   * the when branches and their mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("roomNo", "userId", "state",
      "serverTime", "targetRoomName", "targetRoomNo", "preFinishFlag", "bubbleShowDuration")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "roomNo")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "state")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "targetRoomName")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "preFinishFlag")

  /**
   * This is a primitive Long adapter, so a JSON null for bubbleShowDuration makes fromJson throw
   * instead of storing null.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "bubbleShowDuration")

  @Volatile
  private var constructorRef: Constructor<PkStateChangeMeta>? = null

  override fun fromJson(reader: JsonReader): PkStateChangeMeta {
    var roomNo: Long? = null
    var userId: Long? = null
    var state: Int? = null
    var serverTime: Long? = null
    var targetRoomName: String? = null
    var targetRoomNo: Long? = null
    var preFinishFlag: Boolean? = null
    // Placeholder only: if the key is absent, its mask bit stays set and the constructor default
    // replaces this 0.
    var bubbleShowDuration: Long = 0L
    // -1 has every bit set; bit n (n = 0..7) is cleared once the key at options index n has been
    // read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          roomNo = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          userId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          state = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          serverTime = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          targetRoomName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          targetRoomNo = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          preFinishFlag = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          // An explicit JSON null is rejected with a JsonDataException that names the field and
          // the reader path.
          bubbleShowDuration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "bubbleShowDuration", "bubbleShowDuration", reader)
          mask0 = mask0 and 0x80.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue must follow skipName so the reader moves past the unknown value and the next
          // hasNext sees a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 means bits 0..7 are all cleared, so all eight keys were present. For example,
    // JSON with only roomNo leaves the mask at 0xfffffffe, so the defaults constructor runs.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PkStateChangeMeta(
          roomNo = roomNo,
          userId = userId,
          state = state,
          serverTime = serverTime,
          targetRoomName = targetRoomName,
          targetRoomNo = targetRoomNo,
          preFinishFlag = preFinishFlag,
          bubbleShowDuration = bubbleShowDuration
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PkStateChangeMeta> = this.constructorRef ?:
          PkStateChangeMeta::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          Long::class.javaObjectType, Int::class.javaObjectType, Long::class.javaObjectType,
          String::class.java, Long::class.javaObjectType, Boolean::class.javaObjectType,
          Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The synthetic constructor treats a set bit as "use default". An absent targetRoomName (bit
      // 0x10 still set) becomes "" rather than null, while a present explicit null is kept. The
      // trailing null fills the DefaultConstructorMarker slot.
      return localConstructor.newInstance(
          roomNo,
          userId,
          state,
          serverTime,
          targetRoomName,
          targetRoomNo,
          preFinishFlag,
          bubbleShowDuration,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * A null value throws here instead of being written as JSON null; the adapter must be wrapped
   * with nullSafe() to allow that.
   */
  override fun toJson(writer: JsonWriter, value_: PkStateChangeMeta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("roomNo")
    nullableLongAdapter.toJson(writer, value_.roomNo)
    writer.name("userId")
    nullableLongAdapter.toJson(writer, value_.userId)
    writer.name("state")
    nullableIntAdapter.toJson(writer, value_.state)
    writer.name("serverTime")
    nullableLongAdapter.toJson(writer, value_.serverTime)
    writer.name("targetRoomName")
    nullableStringAdapter.toJson(writer, value_.targetRoomName)
    writer.name("targetRoomNo")
    nullableLongAdapter.toJson(writer, value_.targetRoomNo)
    writer.name("preFinishFlag")
    nullableBooleanAdapter.toJson(writer, value_.preFinishFlag)
    writer.name("bubbleShowDuration")
    longAdapter.toJson(writer, value_.bubbleShowDuration)
    writer.endObject()
  }

  /**
   * 39 is the exact length of the built string: 21 for the prefix, 17 for the class name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PkStateChangeMeta").append(')')
    }
}
