/*
 * Converts RocketProgress records to and from JSON with Moshi. The seven names in options share
 * their order with the when branches in fromJson, so index 0 is currentLevelExp and index 6 is
 * icon. One Long, one Int and one String adapter are fetched from Moshi once, at construction, and
 * serve every field of their type. Reading fills nullable locals and builds the record only when
 * all seven were seen. Writing emits the same seven names in the same order.
 */
package com.netease.cloudmusic.live.demo.chat.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RocketProgressMessage_RocketProgressJsonAdapter(moshi: Moshi) :
    JsonAdapter<RocketProgressMessage.RocketProgress>() {
  /**
   * selectName returns a position in this list, or -1 for a name not in it. Reordering the list
   * means reordering the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currentLevelExp", "rocketStatus",
      "nextLevelExp", "rocketLevel", "totalExp", "rocketProcessPercent", "icon")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "currentLevelExp")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "rocketStatus")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "icon")

  public override fun fromJson(reader: JsonReader): RocketProgressMessage.RocketProgress {
    // The locals start as null so that a missing key can be told apart from a zero value. For
    // example, "rocketLevel": 0 sets 0, while a missing key leaves null.
    var currentLevelExp: Long? = null
    var rocketStatus: Int? = null
    var nextLevelExp: Long? = null
    var rocketLevel: Int? = null
    var totalExp: Long? = null
    var rocketProcessPercent: Int? = null
    var icon: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, naming the field, before the missing-property
        // checks below are reached.
        0 -> currentLevelExp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentLevelExp", "currentLevelExp", reader)
        1 -> rocketStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rocketStatus",
            "rocketStatus", reader)
        2 -> nextLevelExp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextLevelExp",
            "nextLevelExp", reader)
        3 -> rocketLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rocketLevel",
            "rocketLevel", reader)
        4 -> totalExp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalExp",
            "totalExp", reader)
        5 -> rocketProcessPercent = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rocketProcessPercent", "rocketProcessPercent", reader)
        6 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any field never seen throws a missing-property error here. For example, an object without
    // "icon" fails even when the other six are present. Unknown keys were already skipped.
    return RocketProgressMessage.RocketProgress(
        currentLevelExp = currentLevelExp ?: throw Util.missingProperty("currentLevelExp", "currentLevelExp", reader),
        rocketStatus = rocketStatus ?: throw Util.missingProperty("rocketStatus", "rocketStatus",
            reader),
        nextLevelExp = nextLevelExp ?: throw Util.missingProperty("nextLevelExp", "nextLevelExp",
            reader),
        rocketLevel = rocketLevel ?: throw Util.missingProperty("rocketLevel", "rocketLevel",
            reader),
        totalExp = totalExp ?: throw Util.missingProperty("totalExp", "totalExp", reader),
        rocketProcessPercent = rocketProcessPercent ?: throw Util.missingProperty("rocketProcessPercent", "rocketProcessPercent", reader),
        icon = icon ?: throw Util.missingProperty("icon", "icon", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RocketProgressMessage.RocketProgress?) {
    if (value_ == null) {
      // Only non-null records can be written. A nullable slot needs this adapter wrapped with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentLevelExp")
    longAdapter.toJson(writer, value_.currentLevelExp)
    writer.name("rocketStatus")
    intAdapter.toJson(writer, value_.rocketStatus)
    writer.name("nextLevelExp")
    longAdapter.toJson(writer, value_.nextLevelExp)
    writer.name("rocketLevel")
    intAdapter.toJson(writer, value_.rocketLevel)
    writer.name("totalExp")
    longAdapter.toJson(writer, value_.totalExp)
    writer.name("rocketProcessPercent")
    intAdapter.toJson(writer, value_.rocketProcessPercent)
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.endObject()
  }

  /**
   * Gives the adapter a readable name for logs and error messages.
   */
  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("RocketProgressMessage.RocketProgress").append(')')
  }
}
