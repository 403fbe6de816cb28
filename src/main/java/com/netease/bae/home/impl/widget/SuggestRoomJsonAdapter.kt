/*
 * Reads and writes SuggestRoom as a JSON object with the keys suggestRoomNo and actionType,
 * handing each value to Moshi's primitive long and int adapters. fromJson records in a bitmask
 * which keys appeared and picks the constructor from it. The reflective constructor is looked up
 * once and then kept in constructorRef. toJson always writes both keys in a fixed order.
 */
package com.netease.bae.home.impl.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see [com.netease.bae.home.impl.widget.SuggestRoom]
 */
class SuggestRoomJsonAdapter(moshi: Moshi) : JsonAdapter<SuggestRoom>() {
  /**
   * selectName returns 0 or 1 by position in this list, so reordering these names means swapping
   * the when branches in fromJson too.
   */
  private val options = JsonReader.Options.of("suggestRoomNo", "actionType")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "suggestRoomNo")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "actionType")

  /**
   * Volatile so a constructor stored by one thread is seen by others; a race only repeats the same
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SuggestRoom>? = null

  override fun fromJson(reader: JsonReader): SuggestRoom {
    // These zeros are only placeholders: a missing key leaves its mask bit set, and the value
    // passed for it is not the one used.
    var suggestRoomNo: Long = 0
    var actionType: Int = 0
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws instead of falling back to a default; a repeated key
          // simply overwrites the earlier value.
          suggestRoomNo = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("suggestRoomNo", "suggestRoomNo", reader)
          // Clears bit 0, so -1 becomes -2.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          actionType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionType",
              "actionType", reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits cleared gives -1 & ~1 & ~2 = -4; with only suggestRoomNo present the mask is -2
    // and the reflective path below runs.
    if (mask0 == -4) {
      // All properties were present, so the primary constructor is used.
      return SuggestRoom(
          suggestRoomNo = suggestRoomNo,
          actionType = actionType
      )
    }
    // Missing properties take their default values through the synthetic constructor.
    val localConstructor: Constructor<SuggestRoom> = this.constructorRef
        ?: SuggestRoom::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask goes in as the third argument and null fills the marker parameter.
    return localConstructor.newInstance(suggestRoomNo, actionType, mask0, null)
  }

  /**
   * Both fields are always written, even when they hold default values.
   */
  override fun toJson(writer: JsonWriter, value: SuggestRoom?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suggestRoomNo")
    longAdapter.toJson(writer, value.suggestRoomNo)
    writer.name("actionType")
    intAdapter.toJson(writer, value.actionType)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SuggestRoom").append(')') }
}
