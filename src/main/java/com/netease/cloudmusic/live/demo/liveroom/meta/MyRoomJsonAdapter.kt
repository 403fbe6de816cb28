/*
 * Converts MyRoom to and from a JSON object with Moshi, covering fifteen nullable properties.
 * fromJson uses the index from options to choose a local and one of three shared typed adapters,
 * and clears one mask bit for each property it sees; unknown names are skipped. If all fifteen
 * were seen it calls the plain constructor. Otherwise it calls, through reflection, the
 * constructor Kotlin generates for default arguments, passing the mask so that absent properties
 * take their declared defaults. That constructor is looked up once and cached. toJson writes every
 * property in a fixed order.
 */
package com.netease.cloudmusic.live.demo.liveroom.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Its only state is the cached constructor and the three value adapters, so each fromJson or
 * toJson call depends only on its own reader or writer.
 */
class MyRoomJsonAdapter(moshi: Moshi) : JsonAdapter<MyRoom>() {

  /**
   * The position of each name is the index selectName returns, and that index picks both the when
   * branch and the mask bit, so a reorder here must be matched in both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "liveRoomNo", "specialLiveRoomNo",
      "chatRoomId", "rtcRoomNo", "roomType", "modeType", "lockType", "onPosType", "status", "themeId",
      "theme", "slogan", "notice", "icon")

  /**
   * One nullable adapter is shared by all six String properties: userId, rtcRoomNo, theme, slogan,
   * notice and icon.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  /**
   * The boxed Long type allows null; this adapter is shared by liveRoomNo, specialLiveRoomNo,
   * chatRoomId and themeId.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "liveRoomNo")

  /**
   * The boxed Int adapter is shared by roomType, modeType, lockType, onPosType and status.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "roomType")

  /**
   * This is filled on the first read that lacks a property. Volatile makes the value visible to
   * other threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MyRoom>? = null

  override fun fromJson(reader: JsonReader): MyRoom {
    reader.beginObject()
    // Each cleared bit marks a property that was present in the JSON
    var mask = -1
    // Locals start as null, so here an absent property and an explicit JSON null look the same;
    // only the mask tells them apart.
    var userId: String? = null
    var liveRoomNo: Long? = null
    var specialLiveRoomNo: Long? = null
    var chatRoomId: Long? = null
    var rtcRoomNo: String? = null
    var roomType: Int? = null
    var modeType: Int? = null
    var lockType: Int? = null
    var onPosType: Int? = null
    var status: Int? = null
    var themeId: Long? = null
    var theme: String? = null
    var slogan: String? = null
    var notice: String? = null
    var icon: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          userId = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null, so an explicit JSON null is kept
          // instead of being replaced by a default. For example, reading userId first turns mask
          // from -1 into -2.
          mask = mask and (1 shl 0).inv()
        }

        1 -> {
          liveRoomNo = nullableLongAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }

        2 -> {
          specialLiveRoomNo = nullableLongAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }

        3 -> {
          chatRoomId = nullableLongAdapter.fromJson(reader)
          mask = mask and (1 shl 3).inv()
        }

        4 -> {
          rtcRoomNo = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 4).inv()
        }

        5 -> {
          roomType = nullableIntAdapter.fromJson(reader)
          mask = mask and (1 shl 5).inv()
        }

        6 -> {
          modeType = nullableIntAdapter.fromJson(reader)
          mask = mask and (1 shl 6).inv()
        }

        7 -> {
          lockType = nullableIntAdapter.fromJson(reader)
          mask = mask and (1 shl 7).inv()
        }

        8 -> {
          onPosType = nullableIntAdapter.fromJson(reader)
          mask = mask and (1 shl 8).inv()
        }

        9 -> {
          status = nullableIntAdapter.fromJson(reader)
          mask = mask and (1 shl 9).inv()
        }

        10 -> {
          themeId = nullableLongAdapter.fromJson(reader)
          mask = mask and (1 shl 10).inv()
        }

        11 -> {
          theme = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 11).inv()
        }

        12 -> {
          slogan = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 12).inv()
        }

        13 -> {
          notice = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 13).inv()
        }

        14 -> {
          icon = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 14).inv()
        }

        -1 -> {
          // A name that is not in options is consumed together with its value, so unknown keys are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 shl 15 has bits 0 to 14 clear, so equality means all fifteen names appeared. For example,
    // JSON without icon leaves bit 14 set and takes the reflective path. A repeated key overwrites
    // its local and leaves the mask unchanged.
    return if (mask == -1 shl 15) {
      MyRoom(
          userId = userId,
          liveRoomNo = liveRoomNo,
          specialLiveRoomNo = specialLiveRoomNo,
          chatRoomId = chatRoomId,
          rtcRoomNo = rtcRoomNo,
          roomType = roomType,
          modeType = modeType,
          lockType = lockType,
          onPosType = onPosType,
          status = status,
          themeId = themeId,
          theme = theme,
          slogan = slogan,
          notice = notice,
          icon = icon
      )
    } else {
      // The parameters are fifteen boxed or String types followed by the int mask and the marker
      // type, which matches the signature Kotlin gives a constructor with default arguments.
      val localConstructor: Constructor<MyRoom> = this.constructorRef ?:
          MyRoom::class.java.getDeclaredConstructor(String::class.java, Long::class.javaObjectType,
          Long::class.javaObjectType, Long::class.javaObjectType, String::class.java,
          Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaObjectType,
          Long::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Each set bit in the mask tells the constructor to use that parameter's default, and the
      // trailing null fills the marker slot. Any exception the constructor throws comes back
      // wrapped by reflection.
      localConstructor.newInstance(
          userId,
          liveRoomNo,
          specialLiveRoomNo,
          chatRoomId,
          rtcRoomNo,
          roomType,
          modeType,
          lockType,
          onPosType,
          status,
          themeId,
          theme,
          slogan,
          notice,
          icon,
          mask,
          null
      )
    }
  }

  /**
   * All fifteen names are written in options order, whether or not they were in the JSON that was
   * read. A null instance throws instead of writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, instance: MyRoom?) {
    if (instance == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    nullableStringAdapter.toJson(writer, instance.userId)
    writer.name("liveRoomNo")
    nullableLongAdapter.toJson(writer, instance.liveRoomNo)
    writer.name("specialLiveRoomNo")
    nullableLongAdapter.toJson(writer, instance.specialLiveRoomNo)
    writer.name("chatRoomId")
    nullableLongAdapter.toJson(writer, instance.chatRoomId)
    writer.name("rtcRoomNo")
    nullableStringAdapter.toJson(writer, instance.rtcRoomNo)
    writer.name("roomType")
    nullableIntAdapter.toJson(writer, instance.roomType)
    writer.name("modeType")
    nullableIntAdapter.toJson(writer, instance.modeType)
    writer.name("lockType")
    nullableIntAdapter.toJson(writer, instance.lockType)
    writer.name("onPosType")
    nullableIntAdapter.toJson(writer, instance.onPosType)
    writer.name("status")
    nullableIntAdapter.toJson(writer, instance.status)
    writer.name("themeId")
    nullableLongAdapter.toJson(writer, instance.themeId)
    writer.name("theme")
    nullableStringAdapter.toJson(writer, instance.theme)
    writer.name("slogan")
    nullableStringAdapter.toJson(writer, instance.slogan)
    writer.name("notice")
    nullableStringAdapter.toJson(writer, instance.notice)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, instance.icon)
    writer.endObject()
  }

  /**
   * The 28 is the builder's starting capacity, which equals the length of the finished text.
   */
  override fun toString(): String {
    return buildString(28) { append("GeneratedJsonAdapter(").append("MyRoom").append(')') }
  }
}
