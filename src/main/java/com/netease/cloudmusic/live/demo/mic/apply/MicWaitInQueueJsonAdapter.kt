/*
 * Moshi adapter for MicWaitInQueue. fromJson reads the three known names into locals and records
 * which ones were present in a bit mask. It then builds the object through either the plain
 * constructor or the Kotlin default-argument constructor, and toJson writes all three fields back.
 */
package com.netease.cloudmusic.live.demo.mic.apply

import com.netease.bae.user.i.meta.Profile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MicWaitInQueueJsonAdapter(moshi: Moshi) : JsonAdapter<MicWaitInQueue>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user", "sort", "serverTime")

  private val nullableProfileAdapter: JsonAdapter<Profile?> =
      moshi.adapter(Profile::class.java, emptySet(), "user")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "sort")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "serverTime")

  /**
   * Caches the reflective constructor lookup, so a race between threads at most repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MicWaitInQueue>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MicWaitInQueue" + ")"

  override fun fromJson(reader: JsonReader): MicWaitInQueue {
    var sort = 0
    var serverTime = 0L


    reader.beginObject()
    // Bits 0, 1 and 2 stand for user, sort and serverTime. A bit is cleared when its name appears,
    // even when the user value is null.
    var mask = -1
    var user: Profile? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { user = nullableProfileAdapter.fromJson(reader)
            mask = mask and 0x1.inv() }
        1 -> {
          sort = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("sort", "sort", reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          serverTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverTime",
              "serverTime", reader)
          mask = mask and 0x4.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three names were read. Otherwise, for example, JSON with only user and
    // sort gives 0xfffffffc, and the bit 2 that is still set makes the default constructor give
    // serverTime its declared default of 0.
    return if (mask == 0xfffffff8.toInt()) {
      MicWaitInQueue(user, sort, serverTime)
    } else {
      val localConstructor: Constructor<MicWaitInQueue> = this.constructorRef ?:
          MicWaitInQueue::class.java.getDeclaredConstructor(Profile::class.java, Int::class.java,
          Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }

      // The trailing null fills the constructor's marker parameter.
      localConstructor.newInstance(user, sort, serverTime, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: MicWaitInQueue?) {
    // A null value is refused here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    nullableProfileAdapter.toJson(writer, value_.user)
    writer.name("sort")
    intAdapter.toJson(writer, value_.sort)
    writer.name("serverTime")
    longAdapter.toJson(writer, value_.serverTime)
    writer.endObject()
  }
}
