/*
 * Converts PayMent to and from a JSON object with two nullable PresentItem values, presentUserItem
 * and targetUserItem, and one PresentItem adapter serves both. While reading, a bitmask records
 * which keys were seen. If both keys appear, the primary constructor is called. Otherwise a cached
 * reflective constructor gets the mask, so Kotlin fills the missing parameters with their
 * defaults.
 */
package com.netease.bae.message.impl.attachment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class PayMentJsonAdapter(moshi: Moshi): JsonAdapter<PayMent>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("presentUserItem", "targetUserItem")

  private val nullablePresentItemAdapter: JsonAdapter<PresentItem?> =
      moshi.adapter(PresentItem::class.java, emptySet(), "presentUserItem")

  @Volatile
  private var constructorRef: Constructor<PayMent>? = null

  @ExperimentalStdlibApi
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("PayMent").append(')') }

  override fun fromJson(reader: JsonReader): PayMent {
    var presentUserItem: PresentItem? = null
    var targetUserItem: PresentItem? = null
    // Every bit starts set. Reading a key clears its bit, even when its value is a JSON null: bit
    // 0 is presentUserItem and bit 1 is targetUserItem.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          presentUserItem = nullablePresentItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt() }
        1 -> {
          targetUserItem = nullablePresentItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      } }
    reader.endObject()
    // With both bits cleared the mask is 0xfffffffc. If only presentUserItem was read, the mask is
    // 0xfffffffe, so the else branch runs with bit 1 still set.
    if (mask0 == 0xfffffffc.toInt()) {
      return PayMent(
        presentUserItem,
        targetUserItem
      )
    } else {
      // The synthetic default-arguments constructor is looked up on first need and kept in the
      // volatile field for later calls.
      val localConstructor: Constructor<PayMent> = this.constructorRef ?:
          PayMent::class.java.getDeclaredConstructor(PresentItem::class.java, PresentItem::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          presentUserItem,
          targetUserItem,
          mask0,
          null
      )
    } }

  override fun toJson(writer: JsonWriter, ment: PayMent?) {
    if (ment == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("presentUserItem")
    nullablePresentItemAdapter.toJson(writer, ment.presentUserItem)
    writer.name("targetUserItem")
    nullablePresentItemAdapter.toJson(writer, ment.targetUserItem)
    writer.endObject()
  }
}
