/*
 * Converts Reward to and from JSON. fromJson reads num with an Int adapter and both Long fields
 * with one shared Long adapter, clearing a mask bit for each key it finds. Only when all three
 * keys appear does it call the constructor directly. Otherwise it passes the mask to a
 * reflectively found defaults constructor, which is cached in constructorRef.
 */
package com.netease.cloudmusic.live.demo.mic.pk.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A generated `JsonAdapter` for [Reward].
 */
internal class RewardJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Reward>() {

  private val options: JsonReader.Options = JsonReader.Options.of("num", "prizeId", "prizeImg")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "num")

  /**
   * This adapter serves both prizeId and prizeImg, since both are Long?.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "prizeId")

  @Volatile
  private var constructorRef: Constructor<Reward>? = null

  override fun fromJson(reader: JsonReader): Reward {
    var num: Int? = null
    var prizeId: Long? = null
    var prizeImg: Long? = null
    // Bits 0..2 track num, prizeId and prizeImg; a bit still set at the end means that key was
    // absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          num = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          prizeId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          prizeImg = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, meaning every key was read, explicit nulls
    // included. JSON {"num":2} leaves the mask at 0xfffffffe, so prizeId and prizeImg get their 0L
    // defaults.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Reward(
          num = num,
          prizeId = prizeId,
          prizeImg = prizeImg
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Reward> = this.constructorRef ?:
          Reward::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Long::class.javaObjectType, Long::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 tells the synthetic constructor which arguments to replace with their defaults; the
      // final null fills the marker slot.
      return localConstructor.newInstance(
          num,
          prizeId,
          prizeImg,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Reward?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("num")
    nullableIntAdapter.toJson(writer, value_.num)
    writer.name("prizeId")
    nullableLongAdapter.toJson(writer, value_.prizeId)
    writer.name("prizeImg")
    nullableLongAdapter.toJson(writer, value_.prizeImg)
    writer.endObject()
  }

  /**
   * 28 is the exact length of the built string: 21 for the prefix, 6 for the class name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Reward").append(')')
    }
}
