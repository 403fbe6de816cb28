/*
 * Reads and writes UserInLivingInfo as a JSON object with the keys roomInfo, userOnPos and
 * userDto, handing each value to an adapter obtained from Moshi. Reading matches names against
 * options, skips unknown keys and clears one mask bit per key found. When all three keys appear,
 * the primary constructor is called; otherwise Kotlin's synthetic default constructor is invoked
 * reflectively with the mask, so the missing fields take their defaults, and that constructor is
 * cached for later calls.
 */
package com.netease.bae.message.impl.detail.repo

import com.netease.bae.user.i.meta.Profile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserInLivingInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInLivingInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("roomInfo", "userOnPos", "userDto")

  private val nullableMyRoomAdapter: JsonAdapter<MyRoom?> = moshi.adapter(MyRoom::class.java,
      emptySet(), "roomInfo")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "userOnPos")

  private val nullableProfileAdapter: JsonAdapter<Profile?> = moshi.adapter(Profile::class.java,
      emptySet(), "userDto")

  @Volatile
  private var constructorRef: Constructor<UserInLivingInfo>? = null

  override fun fromJson(reader: JsonReader): UserInLivingInfo {
    var roomInfo: MyRoom? = null
    var userOnPos: Boolean? = false
    var userDto: Profile? = null
    // Bits 0, 1 and 2 stand for roomInfo, userOnPos and userDto; a set bit means the key was
    // absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          roomInfo = nullableMyRoomAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          userOnPos = booleanAdapter.fromJson(reader)
          // A JSON null for userOnPos throws instead of falling back to the default false.
          if (userOnPos == null) {
            throw Util.unexpectedNull("userOnPos", "userOnPos", reader)
          }
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          userDto = nullableProfileAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // Example: reading only userOnPos clears bit 1 and leaves 0xfffffffd, not 0xfffffff8, so the
    // default constructor runs with roomInfo and userDto defaulted.
    return if (mask0 == 0xfffffff8.toInt()) {
      UserInLivingInfo(
          roomInfo = roomInfo,
          userOnPos = userOnPos!!,
          userDto = userDto
      )
    } else {
      // Looked up once and stored in the volatile field for later calls.
      val localConstructor: Constructor<UserInLivingInfo> = this.constructorRef ?:
          UserInLivingInfo::class.java.getDeclaredConstructor(MyRoom::class.java,
          Boolean::class.javaPrimitiveType, Profile::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          roomInfo,
          userOnPos,
          userDto,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserInLivingInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("roomInfo")
    nullableMyRoomAdapter.toJson(writer, value_.roomInfo)
    writer.name("userOnPos")
    booleanAdapter.toJson(writer, value_.userOnPos)
    writer.name("userDto")
    nullableProfileAdapter.toJson(writer, value_.userDto)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UserInLivingInfo").append(')') }
}
