/*
 * Converts ResponseBasic to and from JSON. code is required, while message and costTime fall back
 * to their declared defaults when absent. fromJson records in a bit mask which defaulted fields
 * appeared. If both appeared it calls the constructor directly. Otherwise it reflectively calls
 * the constructor that also takes the mask, which applies defaults for set bits.
 */
package com.netease.cloudmusic.network.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class ResponseBasicJsonAdapter public constructor(moshi: Moshi) : JsonAdapter<ResponseBasic>() {

  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "costTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "costTime")

  @Volatile
  private var constructorRef: Constructor<ResponseBasic>? = null

  override fun fromJson(reader: JsonReader): ResponseBasic {
    var code: Int? = null
    var message: String? = null
    // This starts at 0L, not null, because the mask constructor takes a primitive long and
    // reflection cannot pass null for it.
    var costTime: Long? = 0L
    // Bit 1 stands for message and bit 2 for costTime, and each is cleared once its name is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        1 -> {
          // A JSON null still counts as present, so bit 1 is cleared.
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          costTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("costTime",
              "costTime", reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF9 is -1 with bits 1 and 2 cleared. For example, input with only code and message
    // leaves 0xFFFFFFFD, so bit 2 is still set and costTime takes its default.
    if (mask0 == 0xFFFFFFF9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ResponseBasic(
          code = code ?: throw Util.missingProperty("code", "code", reader),
          message = message,
          costTime = costTime!!
      )
    } else {
      // The lookup is cached after its first use, and concurrent first calls just repeat it.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ResponseBasic::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
          Long::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          code ?: throw Util.missingProperty("code", "code", reader),
          message,
          costTime,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ResponseBasic?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("costTime")
    longAdapter.toJson(writer, value.costTime)
    writer.endObject()
  }

  override fun toString(): String {
    // The capacity is 21 + 13 + 1 = 35.
    return buildString(35) {
      append("GeneratedJsonAdapter(").append("ResponseBasic").append(')')
    }
  }

}
