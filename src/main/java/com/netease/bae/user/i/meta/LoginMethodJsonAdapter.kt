/*
 * Converts `LoginMethod` objects to and from JSON with Moshi, where all four properties are
 * integers. `fromJson` reads names in any order, rejects JSON null, skips unknown names and clears
 * one mask bit per property it reads. When all four bits are cleared, the primary constructor is
 * called directly. Otherwise a reflective defaults constructor, looked up once and cached in a
 * volatile field, uses the mask to default the missing properties. `toJson` writes all four names
 * in declaration order.
 */
package com.netease.bae.user.i.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginMethodJsonAdapter(moshi: Moshi) : JsonAdapter<LoginMethod>() {
  /**
   * Each position here must match its `when` branch and its mask bit in `fromJson` (accountType is
   * bit 0, isFold is bit 3).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountType",
      "sort",
      "isShadowed",
      "isFold")

  /**
   * This one Int adapter is shared by all four properties.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "accountType")

  @Volatile
  private var constructorRef: Constructor<LoginMethod>? = null

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): LoginMethod {
    var accountType: Int = 0
    var sort: Int = 0
    var isShadowed: Int = 0
    var isFold: Int = 0
    // One bit per property; a cleared bit means the value was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          accountType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountType",
              "accountType", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          sort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort", "sort",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          isShadowed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isShadowed",
              "isShadowed", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          isFold = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFold", "isFold",
              reader)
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
    // The value `0xfffffff0` (-16) means all four low bits are cleared. For example, JSON with
    // only `accountType` and `sort` gives -4 (`0xfffffffc`), so bits 2 and 3 stay set and the
    // defaults path runs.
    if (mask0 == 0xfffffff0.toInt()) {
      return LoginMethod(
          accountType = accountType,
          sort = sort,
          isShadowed = isShadowed,
          isFold = isFold
      )
    } else {
      // There are five int parameters (four properties plus the mask) followed by the marker.
      val localConstructor: Constructor<LoginMethod> = this.constructorRef
          ?: LoginMethod::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // For properties whose bit is still set, the zero passed here is replaced by that
      // parameter's declared default.
      return localConstructor.newInstance(
          accountType,
          sort,
          isShadowed,
          isFold,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws; wrap the adapter with `nullSafe()` to write nulls.
   */
  override fun toJson(writer: JsonWriter, value: LoginMethod?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountType")
    intAdapter.toJson(writer, value.accountType)
    writer.name("sort")
    intAdapter.toJson(writer, value.sort)
    writer.name("isShadowed")
    intAdapter.toJson(writer, value.isShadowed)
    writer.name("isFold")
    intAdapter.toJson(writer, value.isFold)
    writer.endObject()
  }

  /**
   * The capacity of 33 fits the text "GeneratedJsonAdapter(LoginMethod)" exactly.
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("LoginMethod").append(')')
  }
}
