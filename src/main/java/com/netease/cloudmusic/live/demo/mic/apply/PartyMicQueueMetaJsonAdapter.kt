/*
 * Moshi adapter for PartyMicQueueMeta, where itemList and serverTime are required and only
 * currentSort has a default. fromJson reads the fields into nullable locals and fails when a
 * required field is missing or null. It picks the plain or the default-argument constructor
 * depending on whether currentSort was present, and toJson writes all three fields.
 */
package com.netease.cloudmusic.live.demo.mic.apply

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PartyMicQueueMetaJsonAdapter(moshi: Moshi) : JsonAdapter<PartyMicQueueMeta>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("itemList", "serverTime", "currentSort")

  /**
   * Builds a list adapter whose elements go through Moshi's adapter for MicWaitInQueue.
   */
  private val listOfMicWaitInQueueAdapter: JsonAdapter<List<MicWaitInQueue>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MicWaitInQueue::class.java),
      emptySet(), "itemList")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "serverTime")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "currentSort")

  @Volatile
  private var constructorRef: Constructor<PartyMicQueueMeta>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PartyMicQueueMeta"+ ")"

  override fun fromJson(reader: JsonReader): PartyMicQueueMeta {
    var itemList: List<MicWaitInQueue>? = null
    var serverTime: Long? = null
    // Starts at 0, not -1. When currentSort is absent this value is ignored and the default
    // constructor supplies -1.
    var currentSort = 0
    reader.beginObject()
    // Only bit 2, for currentSort, is ever cleared, since the other two parameters have no
    // default.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null fails here with unexpectedNull, while an absent name fails later with
          // missingProperty.
          itemList = listOfMicWaitInQueueAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("itemList", "itemList", reader)
        }
        1 -> {
          serverTime = longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("serverTime", "serverTime", reader)
        }
        2 -> {
          currentSort = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("currentSort", "currentSort", reader)
          mask = mask and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffb is -1 with bit 2 cleared, meaning currentSort was read. For example, JSON with
    // only itemList and serverTime leaves the mask at -1, so the else branch passes bit 2 set and
    // currentSort becomes -1.
    return if (mask == 0xfffffffb.toInt()) {
      PartyMicQueueMeta(
          itemList = itemList ?: throw Util.missingProperty("itemList", "itemList",
              reader), serverTime = serverTime ?: throw Util.missingProperty("serverTime",
          "serverTime", reader), currentSort = currentSort)
    } else {
      val localConstructor: Constructor<PartyMicQueueMeta> = this.constructorRef ?:
          PartyMicQueueMeta::class.java.getDeclaredConstructor(List::class.java,
          Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The required fields are still checked before the reflective call, and the trailing null
      // fills the marker parameter.
      localConstructor.newInstance( itemList ?: throw Util.missingProperty("itemList",
          "itemList", reader), serverTime ?: throw Util.missingProperty("serverTime",
          "serverTime", reader), currentSort, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PartyMicQueueMeta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("itemList")
    listOfMicWaitInQueueAdapter.toJson(writer, value_.itemList)
    writer.name("serverTime")
    longAdapter.toJson(writer, value_.serverTime)
    writer.name("currentSort")
    intAdapter.toJson(writer, value_.currentSort)
    writer.endObject()
  }
}
