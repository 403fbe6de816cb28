/*
 * Moshi adapter for QuickResponse that reads and writes its single tactics key, skipping unknown
 * keys.
 */
package com.netease.bae.message.impl.quickreply

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class QuickResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QuickResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tactics")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "tactics")

  @Volatile
  private var constructorRef: Constructor<QuickResponse>? = null

  override fun fromJson(reader: JsonReader): QuickResponse {
    var tactics: String? = null
    // Bit 0 set means tactics was absent from the JSON and must take its Kotlin default; the bit
    // is cleared once the key is read, even when its value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tactics = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"tactics":null} clears bit 0, giving 0xfffffffe, so tactics is null; {} leaves -1,
    // so the synthetic constructor applies the default empty string.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return QuickResponse(
          tactics = tactics
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      var localConstructor: Constructor<QuickResponse>? = constructorRef
      // The looked-up constructor is cached in the volatile field; concurrent first calls may each
      // look it up before one stores it.
      if (localConstructor == null) {
        @Suppress("UNCHECKED_CAST")
        localConstructor = QuickResponse::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = localConstructor
      }
      // Arguments are the parsed value, the mask telling which defaults to apply, and a null
      // marker.
      return localConstructor!!.newInstance(
          tactics,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: QuickResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tactics")
    nullableStringAdapter.toJson(writer, value_.tactics)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(35) { append("GeneratedJsonAdapter(").append("QuickResponse").append(')') }
}
