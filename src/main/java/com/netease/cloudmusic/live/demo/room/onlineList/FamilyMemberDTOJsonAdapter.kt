/*
 * Converts FamilyMemberDTO to and from JSON with Moshi, reusing one string, one int and one long
 * adapter; the long adapter serves both joinTime and familyId. fromJson clears one mask bit for
 * each field it reads and rejects explicit nulls. It builds the object directly when all four
 * fields were present, or through the cached defaults constructor otherwise. toJson always writes
 * all four keys in declaration order.
 */
package com.netease.cloudmusic.live.demo.room.onlineList

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JsonAdapter for [FamilyMemberDTO].
 *
 * See [FamilyMemberDTO].
 */
public class FamilyMemberDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FamilyMemberDTO>() {
  /**
   * Option indexes 0 to 3 match the when branches below and mask bits 0 to 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "identity", "joinTime",
      "familyId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "identity")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "joinTime")

  @Volatile
  private var constructorRef: Constructor<FamilyMemberDTO>? = null

  public override fun fromJson(reader: JsonReader): FamilyMemberDTO? {
    // Only userId starts null; it is read as a String only after bit 0 is cleared, and that
    // happens only once a non-null value has been assigned.
    var userId: String? = null
    var identity: Int? = 0
    var joinTime: Long? = 0L
    var familyId: Long? = 0L
    reader.beginObject()
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any field throws a JsonDataException built by Util.unexpectedNull
          // rather than falling back to the default.
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          identity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identity",
              "identity", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          joinTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("joinTime",
              "joinTime", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          familyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("familyId",
              "familyId", reader)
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
    // 0xfffffff0 means bits 0 to 3 are all cleared. Example: an object with only userId and
    // joinTime gives mask 0xfffffffa, so the reflective path runs with bits 1 and 3 set, and
    // identity and familyId take their defaults of 0.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      FamilyMemberDTO(
          userId = userId as String,
          identity = identity!!,
          joinTime = joinTime!!,
          familyId = familyId!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<FamilyMemberDTO> = this.constructorRef ?:
          FamilyMemberDTO::class.java.getDeclaredConstructor(String::class.java, Int::class.java,
          Long::class.java, Long::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The mask tells the defaults constructor which arguments to replace with their declared
      // defaults; the final null fills the marker parameter.
      localConstructor.newInstance(
          userId,
          identity,
          joinTime,
          familyId,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: FamilyMemberDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("identity")
    intAdapter.toJson(writer, value_.identity)
    writer.name("joinTime")
    longAdapter.toJson(writer, value_.joinTime)
    writer.name("familyId")
    longAdapter.toJson(writer, value_.familyId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("FamilyMemberDTO").append(')')
  }
}
