/*
 * Converts MatchHeartbeat to and from JSON with Moshi. fromJson reads the four known keys through
 * per-type delegate adapters and skips any other key. It records in a bit mask which defaulted
 * fields were present, then calls the plain constructor or a cached reflective defaults
 * constructor. toJson always writes all four fields in a fixed order.
 */
package com.netease.bae.message.impl.detail.mask.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MatchHeartbeatJsonAdapter(moshi: Moshi) : JsonAdapter<MatchHeartbeat>() {

  /**
   * The order of these keys fixes the indexes that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("addCredit",
      "credit",
      "remainTime",
      "remainCount")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "addCredit")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "credit")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "remainTime")

  /**
   * Filled on the first reflective lookup and reused afterwards; volatile makes the stored
   * reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<MatchHeartbeat>? = null

  override fun fromJson(reader: JsonReader): MatchHeartbeat {
    var result0: Boolean? = null
    var result1: String? = null
    var result2: Int? = 0
    var result3: Int? = 0
    // Every bit starts set, and a set bit means the default applies; bit 2 stands for remainTime
    // and bit 3 for remainCount.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result0 = nullableBooleanAdapter.fromJson(reader)
        }
        1 -> {
          result1 = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          // A JSON null for an Int field throws here instead of falling back to the default.
          result2 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remainTime",
              "remainTime", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          result3 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remainCount",
              "remainCount", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff3 means bits 2 and 3 were both cleared, for example when a payload has both
    // counters. The bits for addCredit and credit never change, and a missing key leaves that
    // field null.
    return if (mask0 == 0xfffffff3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      MatchHeartbeat(
          result0,
          result1,
          result2!!,
          result3!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<MatchHeartbeat> = this.constructorRef ?:
          MatchHeartbeat::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The mask tells the constructor which defaults to use. For example, if only remainTime is
      // present the mask is 0xfffffff7, so remainCount takes its default. The trailing null fills
      // the marker parameter.
      localConstructor.newInstance(
          result0,
          result1,
          result2,
          result3,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: MatchHeartbeat?) {
    // Null values are rejected unless the adapter is wrapped with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("addCredit")
    nullableBooleanAdapter.toJson(writer, value.addCredit)
    writer.name("credit")
    nullableStringAdapter.toJson(writer, value.credit)
    writer.name("remainTime")
    intAdapter.toJson(writer, value.remainTime)
    writer.name("remainCount")
    intAdapter.toJson(writer, value.remainCount)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("MatchHeartbeat").append(')')
  }
}
