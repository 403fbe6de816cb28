/*
 * Moshi adapter for ApiPageResult with one type argument T; the single Type given builds the List
 * adapter for records. fromJson reads page and records, skips unknown names and chooses the plain
 * or defaults constructor from mask0. toJson writes page, then records.
 */
package com.netease.cloudmusic.common.ktxmvvm.paging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class ApiPageResultJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<ApiPageResult<T>>() {
  /**
   * Any count other than one fails at construction; for example, passing two types raises a
   * require error that names 2.
   */
  init {
    require(types.size == 1) {
      buildString {
        append("TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ")
        append(types.size)
      }
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("page", "records")

  private val apiPageAdapter: JsonAdapter<ApiPage> = moshi.adapter(ApiPage::class.java,
      emptySet(), "page")

  private val listOfTNullableAnyAdapter: JsonAdapter<List<T?>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "records")

  /**
   * The reflective constructor is looked up once and reused on later calls.
   */
  @Volatile
  private var constructorRef: Constructor<ApiPageResult<T>>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ApiPageResult").append(')')
    }

  override fun fromJson(reader: JsonReader): ApiPageResult<T> {
    var page: ApiPage? = null
    var records: List<T?>? = null
    // Only bit 0 matters: it is cleared when page is read, since page is the only parameter with a
    // default.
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
          page = apiPageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page",
              reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          // records has no default, so both a JSON null and a missing key throw.
          records = listOfTNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("records",
              "records", reader)
        }
      }
    }
    reader.endObject()
    // Example: with a page key present, mask0 becomes 0xFFFFFFFE and the direct constructor runs;
    // without it, bit 0 stays set and the defaults constructor builds page through
    // ApiPage.create().
    if (mask0 == 0xFFFFFFFE.toInt()) {
      // All parameters with defaults are aligned, we can use an optimized constructor.
      return ApiPageResult(
          page = page as ApiPage,
          records = records ?: throw Util.missingProperty("records", "records", reader)
      )
    } else {
      // There are unspecified optional values or we don't have all positional arguments,
      // we have to use the default constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructorRef = this.constructorRef ?:
          (ApiPageResult::class.java.getDeclaredConstructor(
              ApiPage::class.java,
              List::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ) as Constructor<ApiPageResult<T>>).apply {
        this@ApiPageResultJsonAdapter.constructorRef = this
      }
      // page may be passed as null here; its set bit makes the defaults constructor ignore it.
      return localConstructorRef.newInstance(
          page,
          records ?: throw Util.missingProperty("records", "records", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ApiPageResult<T>?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
    writer.name("page")
    apiPageAdapter.toJson(writer, value_.page)
    writer.name("records")
    listOfTNullableAnyAdapter.toJson(writer, value_.records)
    writer.endObject()
  }
}
