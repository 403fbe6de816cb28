/*
 * Reads and writes SimpleLoginBindInfo as a JSON object with Moshi. fromJson matches each name
 * against a fixed option list, parses known values with a shared per-type adapter and skips
 * unknown names. It also clears one bit in a mask for every field it sees. When all six fields
 * appear, it calls the constructor directly; otherwise it passes the mask to the Kotlin defaults
 * constructor, found by reflection once and then cached, so absent fields take their declared
 * defaults. toJson writes all six names in a fixed order.
 */
package com.netease.bae.user.i.meta

import java.lang.reflect.Constructor

class SimpleLoginBindInfoJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    com.squareup.moshi.JsonAdapter<SimpleLoginBindInfo>() {
  /**
   * The option order fixes the index that selectName returns: accountName is 0 and bind is 5.
   * Those indexes are also the bit positions cleared in the mask.
   */
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("accountName", "mobile", "accountType", "sort",
      "isShadowed", "bind")

  private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
      moshi.adapter(String::class.java, kotlin.collections.emptySet(), "accountName")

  private val nullableMobileAdapter: com.squareup.moshi.JsonAdapter<Mobile?> =
      moshi.adapter(Mobile::class.java, kotlin.collections.emptySet(), "mobile")

  private val intAdapter: com.squareup.moshi.JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, kotlin.collections.emptySet(), "accountType")

  private val booleanAdapter: com.squareup.moshi.JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, kotlin.collections.emptySet(), "bind")

  /**
   * Volatile, so a constructor looked up on one thread is visible to others; concurrent callers at
   * worst repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SimpleLoginBindInfo>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SimpleLoginBindInfo").append(')') }

  override fun fromJson(reader: com.squareup.moshi.JsonReader): SimpleLoginBindInfo {
    var accountName: String? = null
    var mobile: Mobile? = null
    var accountType: Int? = null
    var sort: Int? = null
    var isShadowed: Int? = null
    var bind: Boolean? = null
    // All bits start set, and bit n is cleared when option n is read. Example: input with only
    // accountType and bind clears bits 2 and 5, giving 0xffffffdb.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          accountName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          mobile = nullableMobileAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          // A JSON null for a non-null Int field throws instead of using the default; only an
          // absent field gets the default. If a name repeats, the later value wins.
          accountType = intAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("accountType", "accountType",
              reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          sort = intAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("sort", "sort", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          isShadowed = intAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("isShadowed", "isShadowed", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          bind = booleanAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("bind", "bind", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is the mask with its low six bits cleared, meaning every field was present. On
    // this path the non-null fields were already set, so the elvis fallbacks below do not change
    // any value.
    return if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      SimpleLoginBindInfo(
          accountName = accountName,
          mobile = mobile,
          accountType = accountType ?: 0,
          sort = sort ?: 0,
          isShadowed = isShadowed ?: 0,
          bind = bind ?: false
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SimpleLoginBindInfo> =
          this.constructorRef ?: SimpleLoginBindInfo::class.java.getDeclaredConstructor(String::class.java,
          Mobile::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).
              also { this.constructorRef = it }
      // The defaults constructor takes the six values, then the mask, then a null marker argument.
      // For each set bit in the mask, it replaces the placeholder 0 or false passed here with the
      // declared default.
      localConstructor.newInstance(
          accountName,
          mobile,
          accountType ?: 0,
          sort ?: 0,
          isShadowed ?: 0,
          bind ?: false,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws, so callers that need to write null must wrap the adapter with nullSafe().
   * Null accountName or mobile values are handed to the nullable adapters.
   */
  override fun toJson(writer: com.squareup.moshi.JsonWriter, value: SimpleLoginBindInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountName")
    nullableStringAdapter.toJson(writer, value.accountName)
    writer.name("mobile")
    nullableMobileAdapter.toJson(writer, value.mobile)
    writer.name("accountType")
    intAdapter.toJson(writer, value.accountType)
    writer.name("sort")
    intAdapter.toJson(writer, value.sort)
    writer.name("isShadowed")
    intAdapter.toJson(writer, value.isShadowed)
    writer.name("bind")
    booleanAdapter.toJson(writer, value.bind)
    writer.endObject()
  }
}
