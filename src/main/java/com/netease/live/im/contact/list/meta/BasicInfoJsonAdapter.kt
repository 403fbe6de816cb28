/*
 * Reads and writes BasicInfo as a JSON object with the keys unreadCount, top, topTime, time and
 * lastUnreadCount, using one primitive adapter per value type. fromJson keeps each value in a
 * local variable and records in a bit mask whether lastUnreadCount was seen. It then builds the
 * object through either the primary constructor or Kotlin's default-arguments constructor, which
 * it looks up by reflection and caches in constructorRef. toJson always writes all five keys in
 * the same fixed order.
 */
package com.netease.live.im.contact.list.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BasicInfoJsonAdapter(
  moshi: Moshi
): JsonAdapter<BasicInfo>() {
  /**
   * The order of these names sets the indices that selectName returns, so branches 0 to 4 in
   * fromJson must follow it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("unreadCount",
      "top",
      "topTime",
      "time",
      "lastUnreadCount")

  /**
   * intAdapter also reads lastUnreadCount, and longAdapter also reads time, since these adapters
   * depend only on the value type.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "unreadCount")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "top")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "topTime")

  /**
   * Volatile, so a constructor found by one thread is seen by the others; if two threads race,
   * both look it up and either result works.
   */
  @Volatile
  private var constructorRef: Constructor<BasicInfo>? = null

  override fun fromJson(reader: JsonReader): BasicInfo {
    var unreadCount: Int? = null
    var top: Boolean? = null
    var topTime: Long? = null
    var time: Long? = null
    var lastUnreadCount: Int = 0
    // Every bit starts set, and bit 4 (0x10) stands for lastUnreadCount, the only parameter with a
    // default; that bit is cleared once its key is read.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here with unexpectedNull, while an absent key is caught
          // only after the loop, as missingProperty.
          unreadCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unreadCount",
              "unreadCount", reader)
        }
        1 -> {
          top = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("top", "top", reader)
        }
        2 -> {
          topTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topTime", "topTime",
              reader)
        }
        3 -> {
          time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
        }
        4 -> {
          lastUnreadCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "lastUnreadCount",
              "lastUnreadCount", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        -1 -> {
          // Unknown keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffef is -1 with only bit 4 cleared, so lastUnreadCount was present and the primary
    // constructor can take every value as read.
    if (mask0 == 0xffffffef.toInt()) {
      return BasicInfo(
          unreadCount = unreadCount ?: throw Util.missingProperty("unreadCount", "unreadCount",
              reader),
          top = top ?: throw Util.missingProperty("top", "top", reader),
          topTime = topTime ?: throw Util.missingProperty("topTime", "topTime", reader),
          time = time ?: throw Util.missingProperty("time", "time", reader),
          lastUnreadCount = lastUnreadCount
      )
    } else {
      // Here lastUnreadCount was absent, so bit 4 of the mask is still set, and the constructor
      // applies BasicInfo's own default instead of the local 0; the mask and a null marker follow
      // the five values.
      val localConstructor: Constructor<BasicInfo> = this.constructorRef ?:
          BasicInfo::class.java.getDeclaredConstructor(kotlin.Int::class.javaPrimitiveType,
          kotlin.Boolean::class.javaPrimitiveType, kotlin.Long::class.javaPrimitiveType,
          kotlin.Long::class.javaPrimitiveType, kotlin.Int::class.javaPrimitiveType,
          kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          unreadCount ?: throw Util.missingProperty("unreadCount", "unreadCount", reader),
          top ?: throw Util.missingProperty("top", "top", reader),
          topTime ?: throw Util.missingProperty("topTime", "topTime", reader),
          time ?: throw Util.missingProperty("time", "time", reader),
          lastUnreadCount,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BasicInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unreadCount")
    intAdapter.toJson(writer, value_.unreadCount)
    writer.name("top")
    booleanAdapter.toJson(writer, value_.top)
    writer.name("topTime")
    longAdapter.toJson(writer, value_.topTime)
    writer.name("time")
    longAdapter.toJson(writer, value_.time)
    writer.name("lastUnreadCount")
    intAdapter.toJson(writer, value_.lastUnreadCount)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("BasicInfo").append(')') }
}
