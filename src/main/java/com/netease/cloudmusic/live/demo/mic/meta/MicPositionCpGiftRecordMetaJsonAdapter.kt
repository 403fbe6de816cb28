/*
 * Maps MicPositionCpGiftRecordMeta to and from a four-key JSON object with Moshi. fromJson clears
 * one mask0 bit for each key it reads. If all four keys arrived, it calls the primary constructor;
 * otherwise it calls the cached default-argument constructor, so missing fields keep their
 * declared defaults of an empty string or 0. toJson writes the four keys in options order.
 */
package com.netease.cloudmusic.live.demo.mic.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MicPositionCpGiftRecordMetaJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MicPositionCpGiftRecordMeta>() {
  private val options: JsonReader.Options = JsonReader.Options.of("giftIcon", "giftId",
      "giftName", "giftPrice")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "giftIcon")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "giftId")

  @Volatile
  private var constructorRef: Constructor<MicPositionCpGiftRecordMeta>? = null

  public override fun fromJson(reader: JsonReader): MicPositionCpGiftRecordMeta {
    var giftIcon: String? = null
    var giftId: Long? = null
    var giftName: String? = null
    var giftPrice: Long? = null
    // Bits 0 to 3 track giftIcon, giftId, giftName and giftPrice. A key with a JSON null still
    // clears its bit, so null replaces the default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          giftIcon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          giftId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          giftName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          giftPrice = nullableLongAdapter.fromJson(reader)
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
    // 0xfffffff0 means all four low bits are cleared. For example, if only giftId and giftPrice
    // are present, mask0 is 0xfffffff5, so giftIcon and giftName fall back to empty strings.
    if (mask0 == 0xfffffff0.toInt()) {
      return MicPositionCpGiftRecordMeta(
        giftIcon = giftIcon,
        giftId = giftId,
        giftName = giftName,
        giftPrice = giftPrice
      )
    } else {
      // The parameter list is the four field types, then the Int mask, then the marker type; the
      // constructor is found once and kept in constructorRef.
      val localConstructor: Constructor<MicPositionCpGiftRecordMeta> = this.constructorRef ?:
          MicPositionCpGiftRecordMeta::class.java.getDeclaredConstructor(String::class.java,
          Long::class.javaObjectType, String::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          giftIcon,
          giftId,
          giftName,
          giftPrice,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null meta throws, so writing nullable values requires nullSafe().
   */
  public override fun toJson(writer: JsonWriter, meta: MicPositionCpGiftRecordMeta?) {
    if (meta == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("giftIcon")
    nullableStringAdapter.toJson(writer, meta.giftIcon)
    writer.name("giftId")
    nullableLongAdapter.toJson(writer, meta.giftId)
    writer.name("giftName")
    nullableStringAdapter.toJson(writer, meta.giftName)
    writer.name("giftPrice")
    nullableLongAdapter.toJson(writer, meta.giftPrice)
    writer.endObject()
  }

  /**
   * 49 is the exact length of GeneratedJsonAdapter(MicPositionCpGiftRecordMeta).
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("MicPositionCpGiftRecordMeta").append(')') }
}
