/*
 * Converts `Location` objects to and from JSON objects with five string fields, using Moshi.
 * `fromJson` accepts the fields in any order, rejects JSON null for any of them and skips unknown
 * names. Only `city` goes through the constructor, and a bitmask decides between calling the
 * constructor directly and calling the reflective defaults constructor. The other four fields are
 * assigned afterwards as properties. `toJson` always writes all five names in a fixed order.
 */
package com.netease.bae.user.i.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Location>() {
  /**
   * The index of each name here is the branch number in `fromJson` (0 is city, 4 is province), so
   * the two must be reordered together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("city",
      "country",
      "distance",
      "nationalFlag",
      "province")

  /**
   * This one String adapter serves all five fields, and a null result from it becomes an
   * `unexpectedNull` error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "city")

  /**
   * The field is volatile so a constructor cached by one thread is visible to others; if two
   * threads race, each just looks it up once.
   */
  @Volatile
  private var constructorRef: Constructor<Location>? = null

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): Location {
    var city: String? = null
    var country: String? = null
    var distance: String? = null
    var nationalFlag: String? = null
    var province: String? = null
    // Bit 0 is cleared when "city" is present; otherwise the constructor default is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city",
              "city", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
            "country", reader)
        2 -> distance = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distance",
            "distance", reader)
        3 -> nationalFlag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nationalFlag",
            "nationalFlag", reader)
        4 -> province = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("province",
            "province", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: Location
    // A mask of `0xfffffffe` (-2) means `city` was read, and branch 0 already rejected null, so
    // the cast cannot fail. A JSON without `city` leaves the mask at -1 and goes to the defaults
    // constructor with a null placeholder.
    if (mask0 == 0xfffffffe.toInt()) {
      result = Location(
          city = city as String
      )
    } else {
      // The synthetic constructor takes `(String, int mask, marker)`; it is looked up once and
      // then reused.
      val localConstructor: Constructor<Location> = this.constructorRef
          ?: Location::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      result = localConstructor.newInstance(
          city,
          mask0,
          null
      )
    }
    // A field absent from the JSON keeps whatever value the constructed object already holds.
    result.country = country ?: result.country
    result.distance = distance ?: result.distance
    result.nationalFlag = nationalFlag ?: result.nationalFlag
    result.province = province ?: result.province
    return result
  }

  override fun toJson(writer: JsonWriter, value: Location?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("city")
    stringAdapter.toJson(writer, value.city)
    writer.name("country")
    stringAdapter.toJson(writer, value.country)
    writer.name("distance")
    stringAdapter.toJson(writer, value.distance)
    writer.name("nationalFlag")
    stringAdapter.toJson(writer, value.nationalFlag)
    writer.name("province")
    stringAdapter.toJson(writer, value.province)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("Location").append(')')
  }
}
