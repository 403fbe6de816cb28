/*
 * Converts CommentInfo to and from a JSON object with Moshi. fromJson matches each key against
 * options by index, collects values in locals, then builds the object from id and copies over only
 * the fields that were present. Non-null fields reject an explicit JSON null, while the nullable
 * user and vipInfo fields keep a separate flag so that an explicit null is told apart from an
 * absent key. toJson writes the same eleven keys in the order of options.
 */
package com.netease.bae.feed.impl.detail.meta

import com.netease.bae.user.i.meta.UserBase
import com.netease.bae.user.i.meta.VipInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommentInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentInfo>() {
  /**
   * The index of each name here is the branch number in fromJson's when, so adding or reordering
   * names must move those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "antiState", "content",
      "replyCommentId", "replyUser", "resourceId", "resourceType", "state", "time", "user",
      "vipInfo")

  /**
   * One String adapter serves id, content, replyCommentId and resourceId; likewise one Int adapter
   * serves antiState, resourceType and state.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "antiState")

  /**
   * Shared by replyUser and user, both of which may be null.
   */
  private val nullableUserBaseAdapter: JsonAdapter<UserBase?> =
      moshi.adapter(UserBase::class.java, emptySet(), "replyUser")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "time")

  private val nullableVipInfoAdapter: JsonAdapter<VipInfo?> =
      moshi.adapter(VipInfo::class.java, emptySet(), "vipInfo")

  /**
   * Locals start as null so that a key missing from the input can be told from one that was read.
   */
  override fun fromJson(reader: JsonReader): CommentInfo {
    var id: String? = null
    var antiState: Int? = null
    var content: String? = null
    var replyCommentId: String? = null
    var replyUser: UserBase? = null
    // This flag, not the value, records that the key appeared, because null is a legal value for
    // replyUser.
    var replyUserSet = false
    var resourceId: String? = null
    var resourceType: Int? = null
    var state: Int? = null
    var time: Long? = null
    var user: UserBase? = null
    var userSet = false
    var vipInfo: VipInfo? = null
    var vipInfoSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "id": null fails at once with a data exception naming the field and the
        // reader's path.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader).also {
          throw it
        }
        1 -> antiState = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("antiState",
            "antiState", reader).also { throw it }
        2 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader).also { throw it }
        3 -> replyCommentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "replyCommentId", "replyCommentId", reader).also { throw it }
        4 -> {
          replyUser = nullableUserBaseAdapter.fromJson(reader)
          replyUserSet = true
        }
        5 -> resourceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resourceId",
            "resourceId", reader).also { throw it }
        6 -> resourceType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resourceType",
            "resourceType", reader).also { throw it }
        7 -> state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
            reader).also { throw it }
        8 -> time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
            reader).also { throw it }
        9 -> {
          user = nullableUserBaseAdapter.fromJson(reader)
          userSet = true
        }
        10 -> {
          vipInfo = nullableVipInfoAdapter.fromJson(reader)
          vipInfoSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the next
          // loop pass starts at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // id is the only required key: for {"content":"hi"} the loop finishes and missingProperty
    // throws here.
    return CommentInfo(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    ).apply{
      // Absent keys keep the defaults from CommentInfo: {"id":"7"} yields antiState 0, content ""
      // and time 0L.
      this.antiState = antiState ?: this.antiState
      this.content = content ?: this.content
      this.replyCommentId = replyCommentId ?: this.replyCommentId
      // With replyUserSet true the parsed value, even null, replaces the default; otherwise the
      // default is kept.
      this.replyUser = if (replyUserSet) replyUser else this.replyUser
      this.resourceId = resourceId ?: this.resourceId
      this.resourceType = resourceType ?: this.resourceType
      this.state = state ?: this.state
      this.time = time ?: this.time
      this.user = if (userSet) user else this.user
      this.vipInfo = if (vipInfoSet) vipInfo else this.vipInfo
    }
  }

  /**
   * A null value throws instead of writing JSON null; every field, including isLongClick's
   * neighbours but not isLongClick, is written under its name.
   */
  override fun toJson(writer: JsonWriter, info: CommentInfo?) {
    if (info == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, info.id)
    writer.name("antiState")
    intAdapter.toJson(writer, info.antiState)
    writer.name("content")
    stringAdapter.toJson(writer, info.content)
    writer.name("replyCommentId")
    stringAdapter.toJson(writer, info.replyCommentId)
    writer.name("replyUser")
    nullableUserBaseAdapter.toJson(writer, info.replyUser)
    writer.name("resourceId")
    stringAdapter.toJson(writer, info.resourceId)
    writer.name("resourceType")
    intAdapter.toJson(writer, info.resourceType)
    writer.name("state")
    intAdapter.toJson(writer, info.state)
    writer.name("time")
    longAdapter.toJson(writer, info.time)
    writer.name("user")
    nullableUserBaseAdapter.toJson(writer, info.user)
    writer.name("vipInfo")
    nullableVipInfoAdapter.toJson(writer, info.vipInfo)
    writer.endObject()
  }

  /**
   * The capacity 33 is the exact length of "GeneratedJsonAdapter(CommentInfo)".
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("CommentInfo").append(')') }
}
