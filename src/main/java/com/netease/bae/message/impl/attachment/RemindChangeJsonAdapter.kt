/*
 * Converts RemindChange to and from JSON and treats all five properties as required and non-null.
 * Reading walks the object once, sends each known key by its index in options to a String or Long
 * adapter, and skips the rest. An explicit null throws unexpectedNull at once. A key never seen
 * throws missingProperty only after the whole object has been consumed. Writing emits the five
 * keys in constructor order.
 */
package com.netease.bae.message.impl.attachment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class RemindChangeJsonAdapter(moshi: Moshi): JsonAdapter<RemindChange>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "targetMsgId", "value1",
      "value2", "time")

  /**
   * One adapter serves type, targetMsgId, value1 and value2; the "type" argument only names it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "time")

  @ExperimentalStdlibApi
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("RemindChange").append(')') }

  override fun fromJson(reader: JsonReader): RemindChange {
    // These locals stay null until their key is read, which is how a missing key is detected after
    // the loop.
    var type: String? = null
    var targetMsgId: String? = null
    var value1: String? = null
    var value2: String? = null
    var time: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            type = stringAdapter.fromJson(reader)
            // A JSON null fails here, before the rest of the object is read.
            if (type == null) {
                throw Util.unexpectedNull("type", "type", reader)
            } }
        1 -> {
            targetMsgId = stringAdapter.fromJson(reader)
            if (targetMsgId == null) {
                throw Util.unexpectedNull("targetMsgId", "targetMsgId",
                    reader) } }
        2 -> {
            value1 = stringAdapter.fromJson(reader)
            if (value1 == null) {
                throw Util.unexpectedNull("value1", "value1", reader) } }
        3 -> {
            value2 = stringAdapter.fromJson(reader)
            if (value2 == null) {
                throw Util.unexpectedNull("value2", "value2", reader) } }
        4 -> {
            time = longAdapter.fromJson(reader)
            if (time == null) {
                throw Util.unexpectedNull("time", "time", reader) } }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      } }
    reader.endObject()
    // Example: {"type":"a","targetMsgId":"m","value1":"x","value2":"y"} gets through the loop,
    // then throws missingProperty for time here. A repeated key keeps its last value.
    return RemindChange(
        type ?: throw Util.missingProperty("type", "type", reader),
        targetMsgId ?: throw Util.missingProperty("targetMsgId", "targetMsgId", reader),
        value1 ?: throw Util.missingProperty("value1", "value1", reader),
        value2 ?: throw Util.missingProperty("value2", "value2", reader),
        time ?: throw Util.missingProperty("time", "time", reader)
    )
  }

  override fun toJson(writer: JsonWriter, change: RemindChange?) {
    if (change == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, change.type)
    writer.name("targetMsgId")
    stringAdapter.toJson(writer, change.targetMsgId)
    writer.name("value1")
    stringAdapter.toJson(writer, change.value1)
    writer.name("value2")
    stringAdapter.toJson(writer, change.value2)
    writer.name("time")
    longAdapter.toJson(writer, change.time)
    writer.endObject()
  }
}
