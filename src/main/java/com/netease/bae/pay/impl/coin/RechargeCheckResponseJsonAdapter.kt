/*
 * Converts RechargeCheckResponse to and from JSON with Moshi, passing each field to an adapter
 * taken from the Moshi instance at construction. fromJson reads the object name by name and
 * records in a bitmask which of the seven names appeared. When all seven appeared it calls the
 * constructor directly; otherwise it uses Kotlin's synthetic defaults constructor, which is found
 * once by reflection and then cached. toJson writes every field in a fixed order. The field
 * adapters and the cached constructor are the only state shared between calls.
 */
package com.netease.bae.pay.impl.coin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * KEEP, GENERATED
 * ```
 */
class RechargeCheckResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RechargeCheckResponse>() {
  /**
   * The position in this list is what selectName returns, so branches 0 to 6 in fromJson depend on
   * this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "firstTime",
      "onSaleProduct", "rechargeReward", "originalCoin", "voiceVideoCoinNum", "onSalePercent")

  /**
   * One Int adapter serves type, voiceVideoCoinNum and onSalePercent.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "firstTime")

  private val nullableProductAdapter: JsonAdapter<Product?> =
      moshi.adapter(Product::class.java, emptySet(), "onSaleProduct")

  private val nullableRechargeRewardAdapter: JsonAdapter<RechargeReward?> =
      moshi.adapter(RechargeReward::class.java, emptySet(), "rechargeReward")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "originalCoin")

  /**
   * Volatile lets a constructor cached by one thread be seen by others; if two threads race, the
   * lookup simply runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<RechargeCheckResponse>? = null

  /**
   * 43 is the exact length of the built text: 21 + 21 + 1 characters.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RechargeCheckResponse").append(')') }

  override fun fromJson(reader: JsonReader): RechargeCheckResponse {
    var type: Int? = 0
    var firstTime: Boolean? = false
    var onSaleProduct: Product? = null
    var rechargeReward: RechargeReward? = null
    var originalCoin: String? = null
    var voiceVideoCoinNum: Int? = 0
    var onSalePercent: Int? = 0
    // Each cleared bit marks a property that was read from the JSON
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a non-null property throws instead of falling back to the default.
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          // Bit n stands for option index n, so bits 0 to 6 cover the seven properties.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          firstTime = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstTime",
              "firstTime", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // A JSON null is accepted here and still clears the bit, so the property is set to null
          // explicitly rather than left to its default.
          onSaleProduct = nullableProductAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          rechargeReward = nullableRechargeRewardAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          originalCoin = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          voiceVideoCoinNum = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("voiceVideoCoinNum", "voiceVideoCoinNum", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          onSalePercent = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("onSalePercent", "onSalePercent", reader)
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All seven properties were present
    if (mask0 == -128) {
      return RechargeCheckResponse(
          type = type ?: 0,
          firstTime = firstTime ?: false,
          onSaleProduct = onSaleProduct,
          rechargeReward = rechargeReward,
          originalCoin = originalCoin,
          voiceVideoCoinNum = voiceVideoCoinNum ?: 0,
          onSalePercent = onSalePercent ?: 0
      )
    }
    // Missing properties take their defaults through the synthetic defaults constructor
    val localConstructor: Constructor<RechargeCheckResponse> = this.constructorRef
        ?: RechargeCheckResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Product::class.java, RechargeReward::class.java,
            String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The defaults constructor applies the default to each parameter whose mask bit is still set;
    // with mask -4 that is the last five. The trailing null fills the marker parameter.
    return localConstructor.newInstance(type, firstTime, onSaleProduct, rechargeReward,
        originalCoin, voiceVideoCoinNum, onSalePercent, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: RechargeCheckResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is written, including those with null values. Moshi's writer drops a name whose
    // value is null unless serializeNulls is enabled.
    writer.beginObject()
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.name("firstTime")
    booleanAdapter.toJson(writer, value.firstTime)
    writer.name("onSaleProduct")
    nullableProductAdapter.toJson(writer, value.onSaleProduct)
    writer.name("rechargeReward")
    nullableRechargeRewardAdapter.toJson(writer, value.rechargeReward)
    writer.name("originalCoin")
    nullableStringAdapter.toJson(writer, value.originalCoin)
    writer.name("voiceVideoCoinNum")
    intAdapter.toJson(writer, value.voiceVideoCoinNum)
    writer.name("onSalePercent")
    intAdapter.toJson(writer, value.onSalePercent)
    writer.endObject()
  }
}
