/*
 * Parses and writes SimpleLoginBindInfoResponse, delegating the accounts array to a Moshi list
 * adapter whose elements are SimpleLoginBindInfo. Because accounts has no default, fromJson
 * requires it: a JSON null throws unexpectedNull, and an absent key throws missingProperty. Other
 * names are skipped.
 */
package com.netease.bae.user.i.meta

import com.squareup.moshi.Types

class SimpleLoginBindInfoResponseJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    com.squareup.moshi.JsonAdapter<SimpleLoginBindInfoResponse>() {
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("accounts")

  /**
   * Built from a parameterized List type, so Moshi's SimpleLoginBindInfo adapter handles each
   * element.
   */
  private val listOfSimpleLoginBindInfoAdapter:
      com.squareup.moshi.JsonAdapter<List<SimpleLoginBindInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SimpleLoginBindInfo::class.java),
      kotlin.collections.emptySet(), "accounts")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("SimpleLoginBindInfoResponse").append(')') }

  override fun fromJson(reader: com.squareup.moshi.JsonReader): SimpleLoginBindInfoResponse {
    var accounts: List<SimpleLoginBindInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // If accounts appears twice, the later value replaces the earlier one.
        0 -> accounts = listOfSimpleLoginBindInfoAdapter.fromJson(reader) ?: throw
            com.squareup.moshi.internal.Util.unexpectedNull("accounts", "accounts", reader)
      }
    }
    reader.endObject()
    // An empty array passes and yields an empty list; only a missing key fails here.
    return SimpleLoginBindInfoResponse(
        accounts = accounts ?: throw
            com.squareup.moshi.internal.Util.missingProperty("accounts", "accounts", reader)
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value: SimpleLoginBindInfoResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accounts")
    listOfSimpleLoginBindInfoAdapter.toJson(writer, value.accounts)
    writer.endObject()
  }
}
