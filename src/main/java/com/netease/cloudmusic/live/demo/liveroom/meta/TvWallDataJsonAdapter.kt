/*
 * Converts TvWallData to and from JSON with Moshi: messageList and timestamp feed the data class
 * constructor, while type is assigned afterwards as a property. fromJson records in a two-bit mask
 * which constructor keys were present. It calls the constructor directly when both were present,
 * and otherwise calls Kotlin's defaults constructor, found by reflection and cached in
 * constructorRef.
 */
package com.netease.cloudmusic.live.demo.liveroom.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TvWallDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TvWallData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("messageList", "timestamp",
      "type")

  private val nullableListOfTvWallAdapter: JsonAdapter<List<TvWall>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TvWall::class.java), emptySet(),
      "tvwalls")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "timestamp")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<TvWallData>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("TvWallData").append(')')
    }

  override fun fromJson(reader: JsonReader): TvWallData {
    var tvwalls: List<TvWall>? = null
    var timestamp: Long = 0L
    var type: Int? = null
    // Bit 0 tracks messageList and bit 1 timestamp; a bit left set tells the defaults constructor
    // to use that parameter's default.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A messageList present as null stays null, whereas an absent key yields the default
          // empty ArrayList.
          tvwalls = nullableListOfTvWallAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
              "timestamp", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits were cleared. If only messageList was present, mask0 is
    // 0xfffffffe and timestamp falls back to 0 through the defaults constructor.
    val result = if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      TvWallData(
        tvwalls = tvwalls,
        timestamp = timestamp
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: TvWallData::class.java.getDeclaredConstructor(
          List::class.java,
          Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          tvwalls,
          /* 1 */ timestamp,
          /* 2 */ mask0,
          /* 3 */ null
      )
    }
    // type is not a constructor parameter; null is rejected when reading, so a null local means
    // the key was absent and the object's current value stays.
    result.type = type ?: result.type
    return result
  }

  override fun toJson(writer: JsonWriter, value_: TvWallData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three keys are always written, including type, which fromJson applies after
    // construction.
    writer.beginObject()
    writer.name("messageList")
    nullableListOfTvWallAdapter.toJson(writer, value_.tvwalls)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
