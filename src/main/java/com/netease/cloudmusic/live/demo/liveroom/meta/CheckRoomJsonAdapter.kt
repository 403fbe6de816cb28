/*
 * Converts CheckRoom to and from JSON with Moshi. fromJson reads "access" and "msg" by their index
 * in options, skips any other name, and clears one bit in mask0 for each field it reads. When both
 * fields appear it calls the normal constructor; otherwise it calls the cached defaults
 * constructor with mask0. toJson always writes both names.
 */
package com.netease.cloudmusic.live.demo.liveroom.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CheckRoomJsonAdapter(moshi: Moshi) : JsonAdapter<CheckRoom>() {
  private val options: JsonReader.Options = JsonReader.Options.of("access", "msg")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "access")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "msg")

  @Volatile
  private var constructorRef: Constructor<CheckRoom>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("CheckRoom").append(')') }

  override fun fromJson(reader: JsonReader): CheckRoom {
    reader.beginObject()
    var access: Boolean? = null
    var msg: String? = null
    // Bit 0 stands for access and bit 1 for msg. For example, if only access is read, mask0 = -1 &
    // ~0x1 = 0xfffffffe, which is not the both-present value 0xfffffffc, so msg is left to its
    // default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          access = this.nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          msg = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields were present: use the plain constructor, otherwise let defaults fill the gaps.
    return if (mask0 == 0xfffffffc.toInt()) {
      CheckRoom(
        access = access,
        msg = msg
      )
    } else {
      // Because both defaults are null, this path gives the same values as passing nulls; the
      // reflective lookup is done once and then reused through constructorRef.
      val localConstructor: Constructor<CheckRoom> = this.constructorRef ?:
          CheckRoom::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      localConstructor.newInstance(
          access,
          msg,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CheckRoom?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access")
    this.nullableBooleanAdapter.toJson(writer, value_.access)
    writer.name("msg")
    this.nullableStringAdapter.toJson(writer, value_.msg)
    writer.endObject()
  }
}
