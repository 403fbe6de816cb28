package com.netease.bae.home.impl.match.privacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PrivacyRoomMatchMetaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PrivacyRoomMatchMeta>() {
  /**
   * selectName returns an index into this list, so the name order must match the when branches 0
   * to 4 below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("avatarImgList", "maxWaitSeconds",
      "requestPreSeconds", "showMatch", "source")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "avatarImgList")

  /**
   * One Int adapter is shared by maxWaitSeconds, requestPreSeconds and source.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "maxWaitSeconds")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "showMatch")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PrivacyRoomMatchMeta").append(')') }

  public override fun fromJson(reader: JsonReader): PrivacyRoomMatchMeta {
    var avatarImgList1: List<String>? = null
    var maxWaitSeconds1: Int? = null
    var requestPreSeconds1: Int? = null
    var showMatch1: Boolean? = null
    var source1: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A name not in options yields -1, and its value is skipped.
      when (reader.selectName(options)) {
        0 -> {
          val tmp = listOfStringAdapter.fromJson(reader)
          // An explicit JSON null throws here instead of leaving the field unset.
          if (tmp == null) {
            throw Util.unexpectedNull("avatarImgList", "avatarImgList", reader)
          }
          avatarImgList1 = tmp
        }

        1 -> {
          val tmp = intAdapter.fromJson(reader)
          if (tmp == null) {
            throw Util.unexpectedNull("maxWaitSeconds", "maxWaitSeconds", reader)
          }
          maxWaitSeconds1 = tmp
        }

        2 -> {
          val tmp = intAdapter.fromJson(reader)
          if (tmp == null) {
            throw Util.unexpectedNull("requestPreSeconds", "requestPreSeconds", reader)
          }
          requestPreSeconds1 = tmp
        }

        3 -> {
          val tmp = booleanAdapter.fromJson(reader)
          if (tmp == null) {
            throw Util.unexpectedNull("showMatch", "showMatch", reader)
          }
          showMatch1 = tmp
        }

        4 -> {
          val tmp = intAdapter.fromJson(reader)
          if (tmp == null) {
            throw Util.unexpectedNull("source", "source", reader)
          }
          source1 = tmp
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // avatarImgList, maxWaitSeconds and requestPreSeconds are required, and a missing key throws
    // missingProperty.
    return PrivacyRoomMatchMeta(
        avatarImgList = avatarImgList1 ?: throw Util.missingProperty("avatarImgList",
            "avatarImgList", reader),
        maxWaitSeconds = maxWaitSeconds1 ?: throw Util.missingProperty("maxWaitSeconds",
            "maxWaitSeconds", reader),
        requestPreSeconds = requestPreSeconds1 ?: throw Util.missingProperty("requestPreSeconds",
            "requestPreSeconds", reader)
    ).also {
        // showMatch and source are optional: if a key is absent, the value the constructor set is
        // kept.
        it.showMatch = showMatch1 ?: it.showMatch
        it.source = source1 ?: it.source
    }
  }

  public override fun toJson(writer: JsonWriter, value: PrivacyRoomMatchMeta?) {
    // A null value is rejected; a nullSafe() wrapper is needed to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("avatarImgList")
    listOfStringAdapter.toJson(writer, value.avatarImgList)
    writer.name("maxWaitSeconds")
    intAdapter.toJson(writer, value.maxWaitSeconds)
    writer.name("requestPreSeconds")
    intAdapter.toJson(writer, value.requestPreSeconds)
    writer.name("showMatch")
    booleanAdapter.toJson(writer, value.showMatch)
    writer.name("source")
    intAdapter.toJson(writer, value.source)
    writer.endObject()
  }
}
