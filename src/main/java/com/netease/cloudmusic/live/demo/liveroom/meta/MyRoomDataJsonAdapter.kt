/*
 * Maps MyRoomData to and from a JSON object holding one rooms array, and hands the list itself to
 * a Moshi list adapter. fromJson records in a bit mask whether rooms was read: if so it calls the
 * primary constructor, otherwise it uses a reflected defaults constructor so the empty-list
 * default applies. toJson rejects a null value.
 */
package com.netease.cloudmusic.live.demo.liveroom.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MyRoomDataJsonAdapter(moshi: Moshi) : JsonAdapter<MyRoomData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rooms")

  private val listOfMyRoomAdapter: JsonAdapter<List<MyRoom>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      MyRoom::class.java), emptySet(), "rooms")

  @Volatile
  private var constructorRef: Constructor<MyRoomData>? = null

  override fun fromJson(reader: JsonReader): MyRoomData {
    var rooms: List<MyRoom>? = null
    // Every bit set means all parameters take their defaults; bit 0 stands for rooms.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for rooms throws instead of taking the default.
          rooms = listOfMyRoomAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rooms", "rooms", reader)
          // Clear the bit for "rooms" so the default value is not applied
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 is -1 with bit 0 cleared, which means rooms was present.
    return if (mask0 == -2) {
      MyRoomData(
          rooms = rooms as List<MyRoom>
      )
    } else {
      // Looked up once and cached; a concurrent race only repeats the lookup.
      val localConstructorRef = constructorRef
          ?: MyRoomData::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructorRef.newInstance(rooms, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: MyRoomData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rooms")
    listOfMyRoomAdapter.toJson(writer, value.rooms)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MyRoomData)"
}
