/*
 * Moshi adapter between a JSON object with keys photos and visible and AlbumExt. fromJson keeps
 * each value it reads and clears one bit of mask0 for each key it sees. Once the object closes,
 * the mask picks either the plain constructor or a reflective call to the defaults constructor,
 * which supplies defaults for absent keys.
 */
package com.netease.bae.home.impl.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AlbumExtJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AlbumExt>() {
  private val options: JsonReader.Options = JsonReader.Options.of("photos", "visible")

  private val nullableListOfStringAdapter: JsonAdapter<MutableList<String>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
      emptySet(), "photos")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "visible")

  @Volatile
  private var constructorRef: Constructor<AlbumExt>? = null

  override fun fromJson(reader: JsonReader): AlbumExt {
    var visible: Boolean? = false
    var photos: MutableList<String>? = null

    // All bits start set; bit 0 stands for photos and bit 1 for visible, and a cleared bit means
    // that key was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // photos
          photos = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          // visible
          visible = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("visible", "visible", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is all ones with bits 0 and 1 cleared, so it matches only when both keys were
    // read; JSON with just visible leaves mask0 at 0xfffffffd and goes to the reflective branch.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AlbumExt(
          photos = photos,
          visible = visible!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AlbumExt> = this.constructorRef ?:
          AlbumExt::class.java.getDeclaredConstructor(
          MutableList::class.java,
          Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the synthetic constructor which arguments to replace with defaults, and the
      // trailing null fills its marker parameter.
      return localConstructor.newInstance(
          photos,
          visible,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AlbumExt?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("photos")
    nullableListOfStringAdapter.toJson(writer, value.photos)

    writer.name("visible")
    booleanAdapter.toJson(writer, value.visible)

    writer.endObject()
  }

  /**
   * Capacity 30 is the exact length: 21 for the prefix, 8 for AlbumExt and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("AlbumExt").append(')') }
}
