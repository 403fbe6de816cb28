/*
 * Converts MiniRoomCreateMeta to and from JSON. fromJson uses a bit mask to record whether
 * liveRoomNo appeared; if it did, the plain constructor is used, and otherwise the constructor
 * taking a mask, found by reflection, is used so the default applies. That constructor is looked
 * up once and cached.
 */
package com.netease.bae.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MiniRoomCreateMetaJsonAdapter(moshi: Moshi) : JsonAdapter<MiniRoomCreateMeta>() {
  private val options: JsonReader.Options = JsonReader.Options.of("liveRoomNo")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "liveRoomNo")

  /**
   * Volatile, so a constructor stored by one thread is visible to others; if two threads both look
   * it up, either result works.
   */
  @Volatile
  private var constructorRef: Constructor<MiniRoomCreateMeta>? = null

  override fun fromJson(reader: JsonReader): MiniRoomCreateMeta {
    var liveRoomNo: Long? = null
    // A cleared bit marks a parameter that was read from the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null is accepted here and still clears the bit, so it counts as present.
            liveRoomNo = nullableLongAdapter.fromJson(reader)
            mask = mask and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 is -1 with bit 0 cleared: {"liveRoomNo":5} gives -2 and the direct constructor, while {}
    // keeps -1 and takes the reflective path.
    if (mask == -2) {
      return MiniRoomCreateMeta(
          liveRoomNo = liveRoomNo
      )
    }
    // Missing fields go through the synthetic constructor so they keep their default values.
    val localConstructor: Constructor<MiniRoomCreateMeta> = constructorRef
        ?: MiniRoomCreateMeta::class.java.getDeclaredConstructor(Long::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // The mask with bit 0 still set tells the constructor to use the default; the trailing null
    // fills the marker parameter.
    return localConstructor.newInstance(liveRoomNo, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: MiniRoomCreateMeta?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("liveRoomNo")
    nullableLongAdapter.toJson(writer, value.liveRoomNo)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("MiniRoomCreateMeta").append(')')
    }
}
