/*
 * Reads and writes CreateRoom's liveRoomNo and upgrade as one JSON object through Moshi. fromJson
 * decodes each known key with the matching adapter field and records in a bitmask which keys
 * appeared. That mask chooses between the plain two-argument constructor and Kotlin's
 * default-arguments constructor. The default-arguments constructor is found by reflection once and
 * cached in constructorRef.
 */
package com.netease.cloudmusic.live.demo.liveroom.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateRoomJsonAdapter
@Suppress("unused")
public constructor(
  moshi: Moshi
) : JsonAdapter<CreateRoom>() {
  public override fun fromJson(reader: JsonReader): CreateRoom {
    var liveRoomNo: Long? = null
    var upgrade: Int? = null
    // Both bits start set, and a key's bit is cleared once it is read, even if its value is null.
    var mask0 = -1
    val options: JsonReader.Options = this.options
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          liveRoomNo = this.longAdapter.fromJson(reader)
          mask0 = mask0 and (0x1).inv()
        }
        1 -> {
          upgrade = this.intAdapter.fromJson(reader)
          mask0 = mask0 and (0x2).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0x1 and 0x2 cleared, so both keys were present and no default is needed.
    if (mask0 == -4) {
      return CreateRoom(liveRoomNo, upgrade)
    }
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<CreateRoom> = this.constructorRef ?:
        CreateRoom::class.java.getDeclaredConstructor(Long::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Each bit still set makes that parameter take its default; for example, with only liveRoomNo
    // present, mask0 is -2 and upgrade is defaulted.
    return localConstructor.newInstance(liveRoomNo, upgrade, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: CreateRoom?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("liveRoomNo")
    this.longAdapter.toJson(writer, value_.liveRoomNo)
    writer.name("upgrade")
    this.intAdapter.toJson(writer, value_.upgrade)
    writer.endObject()
  }

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("CreateRoom").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("liveRoomNo", "upgrade")

  private val longAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "liveRoomNo")

  private val intAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "upgrade")

  @Volatile
  private var constructorRef: Constructor<CreateRoom>? = null
}
