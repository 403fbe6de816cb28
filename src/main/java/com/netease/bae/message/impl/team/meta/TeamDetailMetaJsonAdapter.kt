/*
 * Converts TeamDetailMeta to and from JSON objects with Moshi, using one delegate adapter per
 * property type. fromJson reads names in any order, matches them against options, skips unknown
 * ones and records in a bit mask which of the nine properties appeared. When all nine appear it
 * calls the primary constructor directly. Otherwise it calls the Kotlin default-argument
 * constructor, found by reflection and cached, so absent fields get the data class defaults.
 * toJson writes the nine properties in a fixed order and rejects a null object.
 */
package com.netease.bae.message.impl.team.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TeamDetailMetaJsonAdapter(moshi: Moshi) : JsonAdapter<TeamDetailMeta>() {
  /**
   * Each name's index here is its branch number in fromJson and the bit it clears in mask0, so
   * this order must stay in step with both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("groupIcon", "groupId", "groupName", "groupNotice",
      "leaderUserInfo", "nationalFlag", "officialNoticeUrl", "teamId", "userRole")

  /**
   * Shared by groupIcon, groupName and groupNotice.
   */
  private val nullableGroupInfoAdapter: JsonAdapter<GroupInfo?> =
      moshi.adapter(GroupInfo::class.java, emptySet(), "groupIcon")

  /**
   * Shared by groupId and teamId.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "groupId")

  private val nullableLeaderUserInfoAdapter: JsonAdapter<LeaderUserInfo?> =
      moshi.adapter(LeaderUserInfo::class.java, emptySet(), "leaderUserInfo")

  /**
   * Shared by nationalFlag and officialNoticeUrl.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "nationalFlag")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "userRole")

  /**
   * Caches the default-argument constructor; volatile so a reference stored by one thread is seen
   * by others.
   */
  @Volatile
  private var constructorRef: Constructor<TeamDetailMeta>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("TeamDetailMeta").append(')')
    }

  override fun fromJson(reader: JsonReader): TeamDetailMeta {
    var groupIcon: GroupInfo? = null
    var groupId: Long? = null
    var groupName: GroupInfo? = null
    var groupNotice: GroupInfo? = null
    var leaderUserInfo: LeaderUserInfo? = null
    var nationalFlag: String? = null
    var officialNoticeUrl: String? = null
    var teamId: Long? = null
    var userRole: Int? = null
    // Every bit starts set, meaning "use the default". Reading a property clears its bit even when
    // the JSON value is null, so an explicit null replaces the default, such as the
    // LeaderUserInfo() default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          groupIcon = nullableGroupInfoAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          groupId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          groupName = nullableGroupInfoAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          groupNotice = nullableGroupInfoAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          leaderUserInfo = nullableLeaderUserInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          nationalFlag = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          officialNoticeUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          teamId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          userRole = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All nine properties were present, so no defaults are needed.
    if (mask0 == -512) {
      return TeamDetailMeta(
          groupIcon = groupIcon,
          groupId = groupId,
          groupName = groupName,
          groupNotice = groupNotice,
          leaderUserInfo = leaderUserInfo,
          nationalFlag = nationalFlag,
          officialNoticeUrl = officialNoticeUrl,
          teamId = teamId,
          userRole = userRole
      )
    }
    // The synthetic constructor takes the nine properties, the mask as a primitive int and a
    // marker. For example, if only groupId and userRole were read, mask0 is -1 and not 0x102,
    // which is -259, so the other seven take their defaults.
    val localConstructor = this.constructorRef ?:
        TeamDetailMeta::class.java.getDeclaredConstructor(GroupInfo::class.java, Long::class.javaObjectType,
        GroupInfo::class.java, GroupInfo::class.java, LeaderUserInfo::class.java, String::class.java,
        String::class.java, Long::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // The trailing null fills the marker parameter.
    return localConstructor.newInstance(
        groupIcon,
        groupId,
        groupName,
        groupNotice,
        leaderUserInfo,
        nationalFlag,
        officialNoticeUrl,
        teamId,
        userRole,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: TeamDetailMeta?) {
     if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
     }
    // Null properties go through the nullable adapters; whether their names are emitted depends on
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("groupIcon")
    nullableGroupInfoAdapter.toJson(writer, value_.groupIcon)
    writer.name("groupId")
    nullableLongAdapter.toJson(writer, value_.groupId)
    writer.name("groupName")
    nullableGroupInfoAdapter.toJson(writer, value_.groupName)
    writer.name("groupNotice")
    nullableGroupInfoAdapter.toJson(writer, value_.groupNotice)
    writer.name("leaderUserInfo")
    nullableLeaderUserInfoAdapter.toJson(writer, value_.leaderUserInfo)
    writer.name("nationalFlag")
    nullableStringAdapter.toJson(writer, value_.nationalFlag)
    writer.name("officialNoticeUrl")
    nullableStringAdapter.toJson(writer, value_.officialNoticeUrl)
    writer.name("teamId")
    nullableLongAdapter.toJson(writer, value_.teamId)
    writer.name("userRole")
    nullableIntAdapter.toJson(writer, value_.userRole)
    writer.endObject()
  }
}
