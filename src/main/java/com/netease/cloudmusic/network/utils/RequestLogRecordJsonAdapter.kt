/*
 * Converts RequestLogRecord to and from a JSON object with four required fields, using one field
 * adapter per field that is taken from the Moshi instance at construction. fromJson accepts the
 * names in any order and matches each against options by index. If a name repeats, the later value
 * overwrites the earlier one. toJson writes all four fields in a fixed order.
 */
package com.netease.cloudmusic.network.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RequestLogRecordJsonAdapter public constructor(moshi: Moshi) : JsonAdapter<RequestLogRecord>() {

  /**
   * The index order here must match branches 0 to 3 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("logBasic", "requestBasic",
      "requestHeadsKey", "requestBody")

  private val logRecordBasicAdapter: JsonAdapter<LogRecordBasic> =
      moshi.adapter(LogRecordBasic::class.java, emptySet(), "logBasic")

  private val requestBasicAdapter: JsonAdapter<RequestBasic> =
      moshi.adapter(RequestBasic::class.java, emptySet(), "requestBasic")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "requestHeadsKey")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "requestBody")

  /**
   * Each local starts null, so a null after the loop means the name never appeared, which throws
   * missingProperty. A null returned by a field adapter throws unexpectedNull at once instead.
   */
  override fun fromJson(reader: JsonReader): RequestLogRecord {
    var logBasic: LogRecordBasic? = null
    var requestBasic: RequestBasic? = null
    var requestHeadsKey: Int? = null
    var requestBody: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for names outside options, and those are skipped with their values,
      // so extra input fields are ignored rather than rejected.
      when (reader.selectName(options)) {
        0 -> logBasic = logRecordBasicAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("logBasic", "logBasic", reader)
        1 -> requestBasic = requestBasicAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("requestBasic", "requestBasic", reader)
        2 -> requestHeadsKey = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("requestHeadsKey", "requestHeadsKey", reader)
        3 -> requestBody = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("requestBody", "requestBody", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object is fully consumed before the required-field checks run.
    reader.endObject()

    return RequestLogRecord(
        logBasic ?: throw Util.missingProperty("logBasic", "logBasic", reader),
        requestBasic ?: throw Util.missingProperty("requestBasic", "requestBasic", reader),
        requestHeadsKey ?: throw Util.missingProperty("requestHeadsKey", "requestHeadsKey", reader),
        requestBody ?: throw Util.missingProperty("requestBody", "requestBody", reader))
  }

  /**
   * The output order is fixed regardless of the order fromJson accepted.
   */
  override fun toJson(writer: JsonWriter, value: RequestLogRecord?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("logBasic")
    logRecordBasicAdapter.toJson(writer, value.logBasic)
    writer.name("requestBasic")
    requestBasicAdapter.toJson(writer, value.requestBasic)
    writer.name("requestHeadsKey")
    intAdapter.toJson(writer, value.requestHeadsKey)
    writer.name("requestBody")
    stringAdapter.toJson(writer, value.requestBody)
    writer.endObject()
  }

  override fun toString(): String {
    // The capacity of 38 is the exact length: 21 characters of prefix, 16 of class name and 1
    // parenthesis.
    return buildString(38) {
      append("GeneratedJsonAdapter(").append("RequestLogRecord").append(')')
    }
  }

}
