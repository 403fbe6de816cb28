/*
 * Reads and writes CpRoomInfoX as a JSON object with twenty nullable fields using Moshi. fromJson
 * walks the object's keys, matches each one against options by index, and decodes its value with a
 * per-type adapter shared by fields of that type. For each key it sees, it clears one bit of
 * mask0. After the object ends, mask0 picks the path: a direct constructor call when all twenty
 * keys arrived, or otherwise a reflective call to the default-argument constructor cached in
 * constructorRef. toJson writes all twenty names in the same order as options.
 */
package com.netease.cloudmusic.live.demo.mic.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CpRoomInfoXJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CpRoomInfoX>() {
  /**
   * The numbers selectName returns are the indexes of these names, so they must match the when
   * branches and the bit positions in mask0. Index n clears bit n, so reordering the names means
   * reordering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("enable", "relationName",
      "roomLevelResource", "relationLevelResource", "roomIcon", "roomId", "roomLevel", "roomLevelName",
      "roomSecondLevel", "score", "targetUnlock", "targetUserCpCount", "targetUserCpRoomList",
      "targetUserHighestCpRoomIcon", "targetUserHighestCpRoomLevel",
      "targetUserHighestCpRoomLevelName", "targetUserHighestCpRoomSecondLevel", "targetUserInfo",
      "unlock", "userInfo")

  /**
   * One adapter per value type is shared by every field of that type; this one decodes and encodes
   * enable, targetUnlock and unlock.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "enable")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "relationName")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "roomId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "roomLevel")

  /**
   * Built from a parameterized List<UserInfo> type so each element goes through the UserInfo
   * adapter Moshi supplies.
   */
  private val nullableListOfUserInfoAdapter: JsonAdapter<List<UserInfo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserInfo::class.java), emptySet(),
      "targetUserCpRoomList")

  private val nullableUserInfoAdapter: JsonAdapter<UserInfo?> = moshi.adapter(UserInfo::class.java,
      emptySet(), "targetUserInfo")

  @Volatile
  private var constructorRef: Constructor<CpRoomInfoX>? = null

  public override fun fromJson(reader: JsonReader): CpRoomInfoX {
    var enable: Boolean? = null
    var relationName: String? = null
    var roomLevelResource: String? = null
    var relationLevelResource: String? = null
    var roomIcon: String? = null
    var roomId: Long? = null
    var roomLevel: Int? = null
    var roomLevelName: String? = null
    var roomSecondLevel: Int? = null
    var score: Long? = null
    var targetUnlock: Boolean? = null
    var targetUserCpCount: Long? = null
    var targetUserCpRoomList: List<UserInfo>? = null
    var targetUserHighestCpRoomIcon: String? = null
    var targetUserHighestCpRoomLevel: Int? = null
    var targetUserHighestCpRoomLevelName: String? = null
    var targetUserHighestCpRoomSecondLevel: Int? = null
    var targetUserInfo: UserInfo? = null
    var unlock: Boolean? = null
    var userInfo: UserInfo? = null
    // Starts with all 32 bits set. Bits 0 to 19 each stand for one field and are cleared when its
    // key is read; bits 20 to 31 are never touched.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites the earlier value, and since its bit is already
      // cleared the mask does not change. A key present with a JSON null still clears its bit, so
      // null is passed on rather than the default.
      when (reader.selectName(options)) {
        0 -> {
          enable = nullableBooleanAdapter.fromJson(reader)
          // 0xfffffffe is the inverse of 1 shl 0. Each later branch clears 1 shl its index; for
          // example, branch 5 uses 0xffffffdf, the inverse of 1 shl 5.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          relationName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          roomLevelResource = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          relationLevelResource = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          roomIcon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          roomId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          roomLevel = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          roomLevelName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          roomSecondLevel = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          score = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          targetUnlock = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          targetUserCpCount = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          targetUserCpRoomList = nullableListOfUserInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          targetUserHighestCpRoomIcon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          targetUserHighestCpRoomLevel = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          targetUserHighestCpRoomLevelName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          targetUserHighestCpRoomSecondLevel = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          targetUserInfo = nullableUserInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          unlock = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          userInfo = nullableUserInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName drops the unmatched key and skipValue drops its whole
          // value, nested objects or arrays included, which leaves the reader on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfff00000 means bits 0 to 19 are all cleared, so every key was present and the primary
    // constructor can take every argument. For example, a body with only enable and roomId leaves
    // mask0 at 0xffffffde, which fails this test.
    if (mask0 == 0xfff00000.toInt()) {
      return CpRoomInfoX(
        enable = enable,
        relationName = relationName,
        roomLevelResource = roomLevelResource,
        relationLevelResource = relationLevelResource,
        roomIcon = roomIcon,
        roomId = roomId,
        roomLevel = roomLevel,
        roomLevelName = roomLevelName,
        roomSecondLevel = roomSecondLevel,
        score = score,
        targetUnlock = targetUnlock,
        targetUserCpCount = targetUserCpCount,
        targetUserCpRoomList = targetUserCpRoomList,
        targetUserHighestCpRoomIcon = targetUserHighestCpRoomIcon,
        targetUserHighestCpRoomLevel = targetUserHighestCpRoomLevel,
        targetUserHighestCpRoomLevelName = targetUserHighestCpRoomLevelName,
        targetUserHighestCpRoomSecondLevel = targetUserHighestCpRoomSecondLevel,
        targetUserInfo = targetUserInfo,
        unlock = unlock,
        userInfo = userInfo
      )
    } else {
      // Looks up the constructor Kotlin adds for default arguments, whose parameters are the
      // twenty field types followed by an Int bitmask and the DefaultConstructorMarker type. List
      // is passed raw because generic type arguments are erased at runtime. The lookup runs once
      // and the result is stored in constructorRef.
      val localConstructor: Constructor<CpRoomInfoX> = this.constructorRef ?:
          CpRoomInfoX::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Long::class.javaObjectType, Int::class.javaObjectType, String::class.java,
          Int::class.javaObjectType, Long::class.javaObjectType, Boolean::class.javaObjectType,
          Long::class.javaObjectType, List::class.java, String::class.java, Int::class.javaObjectType,
          String::class.java, Int::class.javaObjectType, UserInfo::class.java,
          Boolean::class.javaObjectType, UserInfo::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Each bit still set in mask0 tells this constructor to ignore the passed value and use the
      // parameter's declared default where it has one. In the example above, the eighteen fields
      // other than enable and roomId take their defaults. The marker argument is always null.
      return localConstructor.newInstance(
          enable,
          relationName,
          roomLevelResource,
          relationLevelResource,
          roomIcon,
          roomId,
          roomLevel,
          roomLevelName,
          roomSecondLevel,
          score,
          targetUnlock,
          targetUserCpCount,
          targetUserCpRoomList,
          targetUserHighestCpRoomIcon,
          targetUserHighestCpRoomLevel,
          targetUserHighestCpRoomLevelName,
          targetUserHighestCpRoomSecondLevel,
          targetUserInfo,
          unlock,
          userInfo,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Rejects a null value outright, so callers that need null support must use nullSafe(). Every
   * field name is written and each null field goes through its adapter; whether it then appears as
   * null or is dropped depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, x: CpRoomInfoX?) {
    if (x == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("enable")
    nullableBooleanAdapter.toJson(writer, x.enable)
    writer.name("relationName")
    nullableStringAdapter.toJson(writer, x.relationName)
    writer.name("roomLevelResource")
    nullableStringAdapter.toJson(writer, x.roomLevelResource)
    writer.name("relationLevelResource")
    nullableStringAdapter.toJson(writer, x.relationLevelResource)
    writer.name("roomIcon")
    nullableStringAdapter.toJson(writer, x.roomIcon)
    writer.name("roomId")
    nullableLongAdapter.toJson(writer, x.roomId)
    writer.name("roomLevel")
    nullableIntAdapter.toJson(writer, x.roomLevel)
    writer.name("roomLevelName")
    nullableStringAdapter.toJson(writer, x.roomLevelName)
    writer.name("roomSecondLevel")
    nullableIntAdapter.toJson(writer, x.roomSecondLevel)
    writer.name("score")
    nullableLongAdapter.toJson(writer, x.score)
    writer.name("targetUnlock")
    nullableBooleanAdapter.toJson(writer, x.targetUnlock)
    writer.name("targetUserCpCount")
    nullableLongAdapter.toJson(writer, x.targetUserCpCount)
    writer.name("targetUserCpRoomList")
    nullableListOfUserInfoAdapter.toJson(writer, x.targetUserCpRoomList)
    writer.name("targetUserHighestCpRoomIcon")
    nullableStringAdapter.toJson(writer, x.targetUserHighestCpRoomIcon)
    writer.name("targetUserHighestCpRoomLevel")
    nullableIntAdapter.toJson(writer, x.targetUserHighestCpRoomLevel)
    writer.name("targetUserHighestCpRoomLevelName")
    nullableStringAdapter.toJson(writer, x.targetUserHighestCpRoomLevelName)
    writer.name("targetUserHighestCpRoomSecondLevel")
    nullableIntAdapter.toJson(writer, x.targetUserHighestCpRoomSecondLevel)
    writer.name("targetUserInfo")
    nullableUserInfoAdapter.toJson(writer, x.targetUserInfo)
    writer.name("unlock")
    nullableBooleanAdapter.toJson(writer, x.unlock)
    writer.name("userInfo")
    nullableUserInfoAdapter.toJson(writer, x.userInfo)
    writer.endObject()
  }

  /**
   * Capacity 33 is the exact length of GeneratedJsonAdapter(CpRoomInfoX).
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("CpRoomInfoX").append(')') }
}
