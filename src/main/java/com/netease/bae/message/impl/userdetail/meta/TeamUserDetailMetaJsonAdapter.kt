/*
 * Converts TeamUserDetailMeta to and from a JSON object keyed userInfo and extraTeamInfo, handing
 * each value to a Moshi adapter fetched once in the constructor. fromJson matches keys against the
 * options table and builds the object only after the whole object is read; toJson writes both keys
 * in fixed order.
 */
package com.netease.bae.message.impl.userdetail.meta

import com.netease.bae.user.i.meta.Profile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TeamUserDetailMetaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TeamUserDetailMeta>() {
  /**
   * Position in this list is what selectName returns, so 0 means userInfo and 1 means
   * extraTeamInfo in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userInfo", "extraTeamInfo")

  private val profileAdapter: JsonAdapter<Profile> = moshi.adapter(Profile::class.java,
      emptySet(), "userInfo")

  private val teamUserDetailExtraMetaAdapter: JsonAdapter<TeamUserDetailExtraMeta> =
      moshi.adapter(TeamUserDetailExtraMeta::class.java, emptySet(), "extraTeamInfo")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("TeamUserDetailMeta").append(')') }

  public override fun fromJson(reader: JsonReader): TeamUserDetailMeta {
    var userInfo: Profile? = null
    var extraTeamInfo: TeamUserDetailExtraMeta? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userInfo = profileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userInfo",
            "userInfo", reader)
        1 -> extraTeamInfo = teamUserDetailExtraMetaAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("extraTeamInfo", "extraTeamInfo", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Dropping the unknown key and then its whole value, nested objects included, leaves the
          // reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its variable null and throws missingProperty here; an
    // explicit JSON null already threw in the loop; a repeated key keeps its last value.
    return TeamUserDetailMeta(
        userInfo = userInfo ?: throw Util.missingProperty("userInfo", "userInfo", reader),
        extraTeamInfo = extraTeamInfo ?: throw Util.missingProperty("extraTeamInfo",
            "extraTeamInfo", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TeamUserDetailMeta?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userInfo")
    profileAdapter.toJson(writer, value_.userInfo)
    writer.name("extraTeamInfo")
    teamUserDetailExtraMetaAdapter.toJson(writer, value_.extraTeamInfo)
    writer.endObject()
  }
}
