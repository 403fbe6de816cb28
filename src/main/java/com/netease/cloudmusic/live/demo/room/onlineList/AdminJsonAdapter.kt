/*
 * Converts Admin to and from JSON with Moshi, handing the records list to a list adapter that is
 * resolved once when this adapter is built. While reading, a bit mask notes whether the records
 * key appeared. That mask decides between calling the plain constructor and calling the cached
 * defaults constructor.
 */
package com.netease.cloudmusic.live.demo.room.onlineList

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JsonAdapter for [Admin].
 *
 * See [Admin].
 */
public class AdminJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Admin>() {
  private val options: JsonReader.Options = JsonReader.Options.of("records")

  /**
   * Resolved from Moshi for MutableList<FamilyMemberDTO>, so each element is parsed by whatever
   * adapter Moshi supplies for FamilyMemberDTO.
   */
  private val nullableMutableListOfFamilyMemberDTOAdapter: JsonAdapter<MutableList<FamilyMemberDTO>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, FamilyMemberDTO::class.java),
      emptySet(), "records")

  /**
   * Filled after the first reflective lookup. Volatile makes the stored reference visible across
   * threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Admin>? = null

  public override fun fromJson(reader: JsonReader): Admin? {
    var records: MutableList<FamilyMemberDTO>? = null
    reader.beginObject()
    // All bits start set; clearing bit 0 records that the records key was read, even when its
    // value was null.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          records = nullableMutableListOfFamilyMemberDTOAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"records":null} leaves the mask at 0xfffffffe and calls Admin(null) directly,
    // while {} keeps the mask at -1, so the reflective path passes bit 0 set and the Kotlin
    // default applies.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Admin(
          records = records
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Admin> = this.constructorRef ?:
          Admin::class.java.getDeclaredConstructor(MutableList::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
          records,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Admin?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("records")
    nullableMutableListOfFamilyMemberDTOAdapter.toJson(writer, value_.records)
    writer.endObject()
  }

  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Admin").append(')')
  }
}
