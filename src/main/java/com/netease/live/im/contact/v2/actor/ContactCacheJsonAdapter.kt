/*
 * Converts ContactCache to and from JSON with Moshi, handing each field to a per-type adapter
 * obtained once in the constructor. Reading matches the object's names against a fixed option
 * table and gathers values into nullable locals. It builds the record only after the object
 * closes, so the order of fields in the input does not matter. Writing emits all six fields in a
 * fixed order, including type.
 */
package com.netease.live.im.contact.v2.actor

import com.netease.live.im.contact.list.meta.BasicInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContactCacheJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContactCache>() {
  /**
   * The index of each name here is the number matched in fromJson's when branches, so the two must
   * stay in the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "basicInfo",
      "content", "lastTime", "received", "type")

  /**
   * Serves both sessionId and content.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sessionId")

  private val basicInfoAdapter: JsonAdapter<BasicInfo> = moshi.adapter(BasicInfo::class.java,
      emptySet(), "basicInfo")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "lastTime")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "received")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

  /**
   * Locals start as null so a missing field can be told apart from one that was read.
   */
  override fun fromJson(reader: JsonReader): ContactCache {
    var sessionId: String? = null
    var basicInfo: BasicInfo? = null
    var content: String? = null
    var lastTime: Long? = null
    var received: Boolean? = null
    var type: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any field throws rather than leaving the local unset.
        0 -> sessionId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sessionId", "sessionId", reader)
        1 -> basicInfo = basicInfoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("basicInfo", "basicInfo", reader)
        2 -> content = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("content", "content", reader)
        3 -> lastTime = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("lastTime", "lastTime", reader)
        4 -> received = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("received", "received", reader)
        5 -> type = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("type", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The five constructor fields are required, and any one missing throws: a record without
    // lastTime fails even if everything else is present.
    return ContactCache(
        sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
        basicInfo = basicInfo ?: throw Util.missingProperty("basicInfo", "basicInfo", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader),
        lastTime = lastTime ?: throw Util.missingProperty("lastTime", "lastTime", reader),
        received = received ?: throw Util.missingProperty("received", "received", reader)
    ).apply {
      // type is optional, and when it is absent the constructor default of 0 stays.
      this.type = type ?: this.type
    }
  }

  override fun toJson(writer: JsonWriter, value_: ContactCache?) {
    // The check comes before beginObject, so nothing is written for a null record.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sessionId")
    stringAdapter.toJson(writer, value_.sessionId)
    writer.name("basicInfo")
    basicInfoAdapter.toJson(writer, value_.basicInfo)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("lastTime")
    longAdapter.toJson(writer, value_.lastTime)
    writer.name("received")
    booleanAdapter.toJson(writer, value_.received)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ContactCache").append(')') }
}
