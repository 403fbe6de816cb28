/*
 * Converts FamilyMember to and from a JSON object with twelve named keys, using Moshi adapters
 * obtained once from the Moshi passed in. Reading walks the object key by key, keeps each value in
 * a local and clears one mask bit per key seen. It then builds the result through the plain
 * constructor when all twelve keys arrived, or otherwise through a cached reflective constructor
 * that fills the rest from the class defaults. Writing always emits the twelve keys in one fixed
 * order.
 */
package com.netease.cloudmusic.live.demo.family.meta

import com.netease.bae.user.i.meta.UserBase
import com.netease.bae.user.i.meta.UserLevel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see com.netease.cloudmusic.live.demo.family.meta.FamilyMember
 */
class FamilyMemberJsonAdapter(moshi: Moshi) : JsonAdapter<FamilyMember>() {
  /**
   * Key order fixes the indexes selectName returns: "userId" is 0 through "newIntimacy" at 11, and
   * index n pairs with mask bit 1 shl n below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "userBase",
      "userLevel", "identity", "joinTime", "activeTime", "dayActiveTime", "contribution",
      "dayContribution", "online", "hasFollowed", "newIntimacy")

  /**
   * The last argument names the field in Moshi's error messages; this one adapter also serves the
   * four other Long keys, as intAdapter and booleanAdapter serve two keys each.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "userId")
  /**
   * Typed nullable, so a JSON null for "userBase" or "userLevel" is stored as null instead of
   * failing.
   */
  private val nullableUserBaseAdapter: JsonAdapter<UserBase?> =
      moshi.adapter(UserBase::class.java, emptySet(), "userBase")
  private val nullableUserLevelAdapter: JsonAdapter<UserLevel?> = moshi.adapter(UserLevel::class.java, emptySet(), "userLevel")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "identity")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "online")

  /**
   * Looked up on the first read that lacks a key and reused after; two threads racing here would
   * only look up the same constructor twice.
   */
  @Volatile
  private var constructorRef: Constructor<FamilyMember>? = null

  /**
   * A repeated key overwrites the earlier value, and a JSON null for any key but userBase or
   * userLevel throws through Util.unexpectedNull naming that key.
   */
  override fun fromJson(reader: JsonReader): FamilyMember {
    var userId: Long = 0L
    var userBase: UserBase? = null
    var userLevel: UserLevel? = null
    var identity: Int = 0
    var joinTime: Long = 0L
    var activeTime: Long = 0L
    var dayActiveTime: Long = 0L
    var contribution: Long = 0L
    var dayContribution: Long = 0L
    var online: Boolean = false
    var hasFollowed: Boolean = false
    var newIntimacy: Int = 0
    // A bit stays set while its field is missing, so the constructor uses that field's default
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
              "userId", reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          userBase = nullableUserBaseAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          userLevel = nullableUserLevelAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          identity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identity",
              "identity", reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          joinTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("joinTime",
              "joinTime", reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          activeTime = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("activeTime", "activeTime", reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          dayActiveTime = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("dayActiveTime", "dayActiveTime", reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          contribution = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("contribution", "contribution", reader)
          mask = mask and 0x80.inv()
        }
        8 -> {
          dayContribution = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("dayContribution", "dayContribution", reader)
          mask = mask and 0x100.inv()
        }
        9 -> {
          online = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("online",
              "online", reader)
          mask = mask and 0x200.inv()
        }
        10 -> {
          hasFollowed = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("hasFollowed", "hasFollowed", reader)
          mask = mask and 0x400.inv()
        }
        11 -> {
          newIntimacy = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newIntimacy",
              "newIntimacy", reader)
          mask = mask and 0x800.inv()
        }
        -1 -> {
          // selectName does not consume an unmatched name, so both the name and its whole value,
          // even a nested object, must be skipped here.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4096 is -1 with its low twelve bits cleared, so this holds only when all twelve keys were
    // read; e.g. an object missing only "online" leaves bit 0x200 set, giving -3584, and takes the
    // reflective path.
    if (mask == -4096) {
      return FamilyMember(
          userId = userId,
          userBase = userBase,
          userLevel = userLevel,
          identity = identity,
          joinTime = joinTime,
          activeTime = activeTime,
          dayActiveTime = dayActiveTime,
          contribution = contribution,
          dayContribution = dayContribution,
          online = online,
          hasFollowed = hasFollowed,
          newIntimacy = newIntimacy
      )
    }
    // Requests the Kotlin default-arguments constructor: the twelve field types, one more Long,
    // the Int mask, then Util.DEFAULT_CONSTRUCTOR_MARKER.
    val localConstructor: Constructor<FamilyMember> = this.constructorRef
        ?: FamilyMember::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType, UserBase::class.java, UserLevel::class.java,
            Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Under Kotlin's default-argument convention each parameter whose mask bit is still set takes
    // its declared default; bit 12, for the extra Long, is never cleared here, so that parameter
    // always takes its default.
    return localConstructor.newInstance(userId, userBase, userLevel, identity, joinTime,
        activeTime, dayActiveTime, contribution, dayContribution, online, hasFollowed,
        newIntimacy, 0L, mask, null)
  }

  /**
   * Uses the same key names and adapters as fromJson, so the output reads back through it; a null
   * FamilyMember throws, so nullable use needs nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: FamilyMember?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("userId")
    this.longAdapter.toJson(writer, value.userId)
    writer.name("userBase")
    // A null userBase is written as JSON null; whether the key survives depends on the writer's
    // serializeNulls setting.
    this.nullableUserBaseAdapter.toJson(writer, value.userBase)
    writer.name("userLevel")
    this.nullableUserLevelAdapter.toJson(writer, value.userLevel)
    writer.name("identity")
    this.intAdapter.toJson(writer, value.identity)
    writer.name("joinTime")
    this.longAdapter.toJson(writer, value.joinTime)
    writer.name("activeTime")
    this.longAdapter.toJson(writer, value.activeTime)
    writer.name("dayActiveTime")
    this.longAdapter.toJson(writer, value.dayActiveTime)
    writer.name("contribution")
    this.longAdapter.toJson(writer, value.contribution)
    writer.name("dayContribution")
    this.longAdapter.toJson(writer, value.dayContribution)
    writer.name("online")
    this.booleanAdapter.toJson(writer, value.online)
    writer.name("hasFollowed")
    this.booleanAdapter.toJson(writer, value.hasFollowed)
    writer.name("newIntimacy")
    this.intAdapter.toJson(writer, value.newIntimacy)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(" + "FamilyMember" + ")"
  }
}
