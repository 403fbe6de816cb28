/*
 * Moshi adapter that reads a JSON object into a Channel and writes one back. While reading, each
 * known field clears one bit in a mask. If all nine fields were present, Channel is built
 * directly; otherwise a reflective constructor fills the absent fields with the class defaults.
 */
package com.netease.bae.pay.impl.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

public class ChannelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Channel>() {
  /**
   * The order of these names is the index that selectName returns, and each bit position in mask0
   * matches one of them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channelCode", "channelName",
      "channelIcon", "productId", "selected", "currency", "price", "recommend", "coin")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "channelCode")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "selected")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "recommend")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "coin")

  @Volatile
  private var constructorRef: Constructor<Channel>? = null

  override fun fromJson(reader: JsonReader): Channel? {
    var channelCode: String? = null
    var channelName: String? = null
    var channelIcon: String? = null
    var productId: String? = null
    var selected: Boolean? = false
    var currency: String? = null
    var price: String? = null
    var recommend: Int? = 0
    var coin: String? = null
    // Starts with every bit set; bits 0 to 8 record which fields the JSON lacked.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped, so extra server fields do not break parsing.
          reader.skipValue()
        }
        0 -> {
          channelCode = nullableStringAdapter.fromJson(reader)
          // Clearing the field's bit marks it as present, even when the JSON value is null.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          channelName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          channelIcon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          productId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          // selected, recommend and coin are non-null in Channel, so an explicit JSON null throws
          // instead of falling back to the default.
          selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected",
              "selected", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          currency = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          price = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          recommend = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recommend",
              "recommend", reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          coin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin", "coin", reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
      }
    }
    reader.endObject()
    // (1 shl 9) - 1 is 511, and its inverse is -512, where only the low nine bits are clear. For
    // example, if coin is missing, bit 8 stays set and mask0 is -256, so the default-constructor
    // branch runs.
    if (mask0 == ((1 shl 9) - 1).inv()) {
      return Channel(
        channelCode = channelCode,
        channelName = channelName,
        channelIcon = channelIcon,
        productId = productId,
        selected = selected!!,
        currency = currency,
        price = price,
        recommend = recommend!!,
        coin = Objects.requireNonNull<String>(coin, "null cannot be cast to non-null type kotlin.String")
      )
    } else {
      // The signature lists the nine field types, then an Int for the mask and the marker type.
      // This is the synthetic constructor Kotlin generates for default arguments.
      val localConstructor = this.constructorRef ?:
          Channel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }

      // Wherever mask0 still has a bit set, the constructor ignores the passed value and uses the
      // declared default. That is how a missing coin becomes "" and not null.
      return localConstructor.newInstance(
          channelCode,
          channelName,
          channelIcon,
          productId,
          selected,
          currency,
          price,
          recommend,
          coin,
          mask0,
          null
      )
    }
  }

  /**
   * Every field is written, including nulls, in the same order as the options list.
   */
  override fun toJson(writer: JsonWriter, value_: Channel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channelCode")
    nullableStringAdapter.toJson(writer, value_.channelCode)
    writer.name("channelName")
    nullableStringAdapter.toJson(writer, value_.channelName)
    writer.name("channelIcon")
    nullableStringAdapter.toJson(writer, value_.channelIcon)
    writer.name("productId")
    nullableStringAdapter.toJson(writer, value_.productId)
    writer.name("selected")
    booleanAdapter.toJson(writer, value_.selected)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.name("price")
    nullableStringAdapter.toJson(writer, value_.price)
    writer.name("recommend")
    intAdapter.toJson(writer, value_.recommend)
    writer.name("coin")
    stringAdapter.toJson(writer, value_.coin)
    writer.endObject()
  }

  /**
   * 29 is the exact length of the resulting string.
   */
  override fun toString(): String =
      buildString(29) {
      append("GeneratedJsonAdapter(").append("Channel").append(')') }
}
