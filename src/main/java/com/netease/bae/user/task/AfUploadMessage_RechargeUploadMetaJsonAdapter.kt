/*
 * Reads and writes RechargeUploadMeta as a JSON object with the keys productId, orderId, price and
 * currency. fromJson stores each known key in a nullable local and skips unknown keys. After the
 * object closes, it builds the record and throws if any key was missing or held null. toJson
 * writes the four keys in a fixed order. String and number encoding go to adapters that are
 * fetched from the given Moshi once, at construction.
 */
package com.netease.bae.user.task

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AfUploadMessage_RechargeUploadMetaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AfUploadMessage.RechargeUploadMeta>() {
  /**
   * The option indices 0 to 3 must match the branch numbers in fromJson, so reordering these names
   * without changing the when branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "orderId", "price",
      "currency")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "productId")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "price")

  override fun fromJson(reader: JsonReader): AfUploadMessage.RechargeUploadMeta {
    var productId: String? = null
    var orderId: String? = null
    var price: Double? = null
    var currency: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options, and a repeated key simply overwrites
      // the value read earlier.
      when (reader.selectName(options)) {
        // An explicit JSON null for any field throws at once, rather than being treated as absent.
        0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "productId", reader)
        1 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId",
            "orderId", reader)
        2 -> price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
            "price", reader)
        3 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"productId":"p","orderId":"o","price":1.5} ends with currency still null, so
    // missingProperty throws for currency.
    return AfUploadMessage.RechargeUploadMeta(
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
        price = price ?: throw Util.missingProperty("price", "price", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: AfUploadMessage.RechargeUploadMeta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("orderId")
    stringAdapter.toJson(writer, value_.orderId)
    writer.name("price")
    doubleAdapter.toJson(writer, value_.price)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.endObject()
  }

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("AfUploadMessage.RechargeUploadMeta").append(')') }
}
