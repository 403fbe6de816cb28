/*
 * Converts Outfit to and from a JSON object with Moshi, reading each of six keys through a single
 * nullable OutfitCell adapter. As in the cell adapter, a bit mask records which keys appeared. A
 * full set calls the constructor directly, and a partial set calls the default-argument
 * constructor, found by reflection and cached in a volatile field. Writing emits all six keys,
 * null cells included.
 */
package com.netease.bae.user.i.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OutfitJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Outfit>() {

  /**
   * selectName indexes follow this order, 0 for enterBanner to 5 for vehicle, and the when
   * branches and mask bits match it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("enterBanner",
      "avatarFrame", "medalImageUrl", "profileCardBG", "bubble", "vehicle")

  /**
   * One adapter serves all six fields. Its result is kept as nullable, so no null check follows
   * the reads below.
   */
  private val nullableOutfitCellAdapter: JsonAdapter<OutfitCell?> =
      moshi.adapter(OutfitCell::class.java, emptySet(), "enterBanner")

  @Volatile
  private var constructorRef: Constructor<Outfit>? = null

  override fun toString(): String {
    return StringBuilder(28).append("GeneratedJsonAdapter(").append("Outfit").append(')').toString()
  }

  override fun fromJson(reader: JsonReader): Outfit {
    var enterBanner: OutfitCell? = null
    var avatarFrame: OutfitCell? = null
    var medalImageUrl: OutfitCell? = null
    var profileCardBG: OutfitCell? = null
    var bubble: OutfitCell? = null
    var vehicle: OutfitCell? = null
    // Bit 0 stands for enterBanner up to bit 5 for vehicle. Reading a key clears its bit even when
    // the value is null, so an explicit null overrides the constructor default, while an absent
    // key keeps it.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped entirely, name and value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          enterBanner = nullableOutfitCellAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          avatarFrame = nullableOutfitCellAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          medalImageUrl = nullableOutfitCellAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          profileCardBG = nullableOutfitCellAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        4 -> {
          bubble = nullableOutfitCellAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFEF.toInt()
        }
        5 -> {
          vehicle = nullableOutfitCellAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFDF.toInt()
        }
      }
    }
    reader.endObject()
    // Seeing all six keys leaves 0xFFFFFFC0, with the low six bits clear.
    return if (mask0 == 0xFFFFFFC0.toInt()) {
      Outfit(
          enterBanner = enterBanner,
          avatarFrame = avatarFrame,
          medalImageUrl = medalImageUrl,
          profileCardBG = profileCardBG,
          bubble = bubble,
          vehicle = vehicle
      )
    } else {
      // Example: an object holding only bubble clears bit 4, giving mask 0xFFFFFFEF, so the
      // synthetic constructor applies defaults to the other five and takes bubble as read.
      @Suppress("LocalVariableName")
      val localConstructor = constructorRef ?: Outfit::class.java.getDeclaredConstructor(
          OutfitCell::class.java,
          OutfitCell::class.java,
          OutfitCell::class.java,
          OutfitCell::class.java,
          OutfitCell::class.java,
          OutfitCell::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      // The final null fills the DefaultConstructorMarker parameter.
      localConstructor.newInstance(
          enterBanner,
          avatarFrame,
          medalImageUrl,
          profileCardBG,
          bubble,
          vehicle,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: Outfit?) {
    // A null outfit is rejected; to allow it, the adapter has to be wrapped with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Each key is written even when its cell is null; the null is passed on to the shared cell
    // adapter.
    writer.beginObject()
    writer.name("enterBanner")
    nullableOutfitCellAdapter.toJson(writer, value.enterBanner)
    writer.name("avatarFrame")
    nullableOutfitCellAdapter.toJson(writer, value.avatarFrame)
    writer.name("medalImageUrl")
    nullableOutfitCellAdapter.toJson(writer, value.medalImageUrl)
    writer.name("profileCardBG")
    nullableOutfitCellAdapter.toJson(writer, value.profileCardBG)
    writer.name("bubble")
    nullableOutfitCellAdapter.toJson(writer, value.bubble)
    writer.name("vehicle")
    nullableOutfitCellAdapter.toJson(writer, value.vehicle)
    writer.endObject()
  }
}
