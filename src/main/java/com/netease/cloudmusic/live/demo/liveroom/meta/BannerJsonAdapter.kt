/*
 * Converts Banner to and from JSON with Moshi. fromJson matches the four known names by their
 * index in options, skips any other name, and records which fields appeared by clearing bits in
 * mask0. If every field was present, it calls the normal constructor. Otherwise it calls the
 * defaults constructor, found by reflection and cached in constructorRef, passing mask0 so that
 * the missing fields take their "" defaults. toJson always writes all four names, including null
 * values.
 */
package com.netease.cloudmusic.live.demo.liveroom.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class BannerJsonAdapter(moshi: Moshi) : JsonAdapter<Banner>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "pictureUrl",
      "jumpLink", "description")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<Banner>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Banner").append(')') }

  override fun fromJson(reader: JsonReader): Banner {
    reader.beginObject()
    var id: String? = null
    var pictureUrl: String? = null
    var jumpLink: String? = null
    var description: String? = null
    // All bits start set, and reading field i clears bit i. For example, if only id and
    // description appear, mask0 = -1 & ~0x1 & ~0x8 = 0xfffffff6, and bits 1 and 2 tell the
    // constructor to default pictureUrl and jumpLink.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so the field ends up null rather than "".
          id = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          pictureUrl = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          jumpLink = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          description = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four fields were present: use the plain constructor, otherwise let defaults fill the gaps.
    return if (mask0 == 0xfffffff0.toInt()) {
      Banner(
        id = id,
        pictureUrl = pictureUrl,
        jumpLink = jumpLink,
        description = description
      )
    } else {
      // The reflective lookup runs only while constructorRef is still null; its parameters are the
      // four strings, the int mask and a marker argument that is passed null.
      val localConstructor: Constructor<Banner> = this.constructorRef ?:
          Banner::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      localConstructor.newInstance(
          id,
          pictureUrl,
          jumpLink,
          description,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Banner?) {
    if (value_ == null) {
      // A null Banner cannot be written directly; the thrown message points to wrapping the
      // adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.nullableStringAdapter.toJson(writer, value_.id)
    writer.name("pictureUrl")
    this.nullableStringAdapter.toJson(writer, value_.pictureUrl)
    writer.name("jumpLink")
    this.nullableStringAdapter.toJson(writer, value_.jumpLink)
    writer.name("description")
    this.nullableStringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
