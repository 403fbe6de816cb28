/*
 * Converts `LoginMethodInfo` objects to and from JSON with Moshi. The list is read through a Moshi
 * adapter for a parameterized `List<LoginMethod>` type, and `configId` is read through a Long
 * adapter. Each name that is read clears its bit in a mask. When both bits are cleared, the
 * primary constructor is called; otherwise a cached reflective constructor fills the missing
 * values with their defaults. `toJson` always writes both names, even when the list is null.
 */
package com.netease.bae.user.i.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginMethodInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LoginMethodInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("loginTypeConfigList",
      "configId")

  private val nullableListOfLoginMethodAdapter: JsonAdapter<List<LoginMethod>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LoginMethod::class.java),
      emptySet(), "loginTypeConfigList")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "configId")

  @Volatile
  private var constructorRef: Constructor<LoginMethodInfo>? = null

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): LoginMethodInfo {
    var loginTypeConfigList: List<LoginMethod>? = null
    var configId: Long = 0
    // One bit per property; a cleared bit means the value was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // JSON null is accepted for the list, and it still clears bit 0, so null is passed
          // explicitly instead of the default.
          loginTypeConfigList = nullableListOfLoginMethodAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // `configId` is a primitive, so JSON null is rejected rather than stored.
          configId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configId",
              "configId", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The value `0xfffffffc` (-4) means bits 0 and 1 are both cleared. For example, if only
    // `configId` is present, the mask is -3 (`0xfffffffd`), so the else branch runs and the list
    // takes its default.
    if (mask0 == 0xfffffffc.toInt()) {
      return LoginMethodInfo(
          loginTypeConfigList = loginTypeConfigList,
          configId = configId
      )
    } else {
      // The signature is `(List, long, int mask, marker)`, and it is looked up only once.
      val localConstructor: Constructor<LoginMethodInfo> = this.constructorRef
          ?: LoginMethodInfo::class.java.getDeclaredConstructor(List::class.java,
          Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          loginTypeConfigList,
          configId,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws here; callers needing null output must use `nullSafe()`.
   */
  override fun toJson(writer: JsonWriter, value: LoginMethodInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("loginTypeConfigList")
    nullableListOfLoginMethodAdapter.toJson(writer, value.loginTypeConfigList)
    writer.name("configId")
    longAdapter.toJson(writer, value.configId)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("LoginMethodInfo").append(')')
  }
}
