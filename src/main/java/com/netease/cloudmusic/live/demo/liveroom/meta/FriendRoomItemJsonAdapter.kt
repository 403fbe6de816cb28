/*
 * Converts FriendRoomItem to and from a JSON object with Moshi, one key per property. fromJson
 * matches each key against options by position and decodes it with the shared String, Int, Long or
 * Boolean adapter. It also clears that key's bit in a mask. If all fourteen keys arrived, it calls
 * the named-argument constructor; otherwise it passes the mask to Kotlin's default-arguments
 * constructor, which is found by reflection on first need and cached in constructorRef. toJson
 * writes the same fourteen keys in the order of options.
 */
package com.netease.cloudmusic.live.demo.liveroom.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FriendRoomItemJsonAdapter
@Suppress("unused")
public constructor(
  moshi: Moshi
) : JsonAdapter<FriendRoomItem>() {
  public override fun fromJson(reader: JsonReader): FriendRoomItem {
    var name: String? = null
    var type: String? = null
    var gender: Int? = null
    var avatarImgUrl: String? = null
    var liveRoomNo: Long? = null
    var age: Int? = null
    var enterRoomTime: Long? = null
    var online: Boolean? = null
    var rcmdType: String? = null
    var userId: String? = null
    var numOfPos: Int? = null
    var rocketStatus: Int? = null
    var rocketIcon: String? = null
    var wheelStatus: Int? = null
    // Bit i stands for the key at index i of options; all bits start set, and a bit is cleared
    // when its key is read, whether the value is null or not.
    var mask0 = -1
    val options: JsonReader.Options = this.options
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, so these branch numbers must stay in step
      // with that list; a repeated key just overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          name = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and (0x1).inv()
        }
        1 -> {
          type = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and (0x2).inv()
        }
        2 -> {
          gender = this.intAdapter.fromJson(reader)
          mask0 = mask0 and (0x4).inv()
        }
        3 -> {
          avatarImgUrl = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and (0x8).inv()
        }
        4 -> {
          liveRoomNo = this.longAdapter.fromJson(reader)
          mask0 = mask0 and (0x10).inv()
        }
        5 -> {
          age = this.intAdapter.fromJson(reader)
          mask0 = mask0 and (0x20).inv()
        }
        6 -> {
          enterRoomTime = this.longAdapter.fromJson(reader)
          mask0 = mask0 and (0x40).inv()
        }
        7 -> {
          online = this.booleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x80).inv()
        }
        8 -> {
          rcmdType = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and (0x100).inv()
        }
        9 -> {
          userId = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and (0x200).inv()
        }
        10 -> {
          numOfPos = this.intAdapter.fromJson(reader)
          mask0 = mask0 and (0x400).inv()
        }
        11 -> {
          rocketStatus = this.intAdapter.fromJson(reader)
          mask0 = mask0 and (0x800).inv()
        }
        12 -> {
          rocketIcon = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and (0x1000).inv()
        }
        13 -> {
          wheelStatus = this.intAdapter.fromJson(reader)
          mask0 = mask0 and (0x2000).inv()
        }

        -1 -> {
          // An unknown name gives -1, and its name and whole value are skipped so the reader lands
          // on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16384 is -1 with the low fourteen bits cleared, meaning every key was present, so no
    // defaults apply.
    if (mask0 == -16384) {
      return FriendRoomItem(
          name = name,
          type = type,
          gender = gender,
          avatarImgUrl = avatarImgUrl,
          liveRoomNo = liveRoomNo,
          age = age,
          enterRoomTime = enterRoomTime,
          online = online,
          rcmdType = rcmdType,
          userId = userId,
          numOfPos = numOfPos,
          rocketStatus = rocketStatus,
          rocketIcon = rocketIcon,
          wheelStatus = wheelStatus
      )
    }
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<FriendRoomItem> = this.constructorRef ?:
        FriendRoomItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Int::class.javaObjectType, String::class.java, Long::class.javaObjectType,
        Int::class.javaObjectType, Long::class.javaObjectType, Boolean::class.javaObjectType,
        String::class.java, String::class.java, Int::class.javaObjectType,
        Int::class.javaObjectType, String::class.java,
        Int::class.javaObjectType,Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For example, if only name and liveRoomNo arrived, mask0 is -18 (bits 0x1 and 0x10 cleared),
    // so those two take the read values and the other twelve use their defaults.
    return localConstructor.newInstance(name, type, gender, avatarImgUrl, liveRoomNo, age,
        enterRoomTime, online, rcmdType, userId, numOfPos, rocketStatus, rocketIcon, wheelStatus,
        mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: FriendRoomItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written with the same spelling as options, so fromJson can read this output back.
    writer.beginObject()
    writer.name("name")
    this.stringAdapter.toJson(writer, value_.name)
    writer.name("type")
    this.stringAdapter.toJson(writer, value_.type)
    writer.name("gender")
    this.intAdapter.toJson(writer, value_.gender)
    writer.name("avatarImgUrl")
    this.stringAdapter.toJson(writer, value_.avatarImgUrl)
    writer.name("liveRoomNo")
    this.longAdapter.toJson(writer, value_.liveRoomNo)
    writer.name("age")
    this.intAdapter.toJson(writer, value_.age)
    writer.name("enterRoomTime")
    this.longAdapter.toJson(writer, value_.enterRoomTime)
    writer.name("online")
    this.booleanAdapter.toJson(writer, value_.online)
    writer.name("rcmdType")
    this.stringAdapter.toJson(writer, value_.rcmdType)
    writer.name("userId")
    this.stringAdapter.toJson(writer, value_.userId)
    writer.name("numOfPos")
    this.intAdapter.toJson(writer, value_.numOfPos)
    writer.name("rocketStatus")
    this.intAdapter.toJson(writer, value_.rocketStatus)
    writer.name("rocketIcon")
    this.stringAdapter.toJson(writer, value_.rocketIcon)
    writer.name("wheelStatus")
    this.intAdapter.toJson(writer, value_.wheelStatus)
    writer.endObject()
  }

  // 36 is the exact length of "GeneratedJsonAdapter(FriendRoomItem)": 21 + 14 + 1 characters.
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("FriendRoomItem").append(')') }

  private val options: JsonReader.Options =  JsonReader.Options.of("name","type",
      "gender", "avatarImgUrl","liveRoomNo","age","enterRoomTime","online","rcmdType","userId",
      "numOfPos","rocketStatus","rocketIcon","wheelStatus")

  // One adapter per value type is shared by every property of that type; the name argument is only
  // the first such property.
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val intAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "gender")

  private val longAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "liveRoomNo")

  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "online")

  // Volatile, so a constructor cached by one thread is seen by others; two threads may each look
  // it up before either stores it.
  @Volatile
  private var constructorRef: Constructor<FriendRoomItem>? = null
}
