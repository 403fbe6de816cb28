/*
 * Converts Rocket objects to and from JSON objects with eleven fixed keys, all of them required.
 * Moshi supplies one delegate adapter per value type at construction, and both directions reuse
 * them. fromJson matches each key against the options table by index, keeps the decoded value in a
 * nullable local, and builds the Rocket only after the object closes. toJson writes every property
 * in one fixed order. Unknown keys are skipped, while a null value or a missing key makes the
 * parse fail.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant.rocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RocketJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Rocket>() {
  /**
   * selectName returns a position in this list, from 0 for showEntrance to 10 for rocketBonus, or
   * -1 for a name that is not in it. The when branches in fromJson depend on this order, so adding
   * or moving a key means renumbering them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("showEntrance", "currentLevelExp",
      "endTimeMills", "nextLevelExp", "icon", "url", "totalExp", "rocketLevel", "rocketProcessPercent",
      "rocketStatus", "rocketBonus")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "showEntrance")

  /**
   * One adapter per value type is shared by every property of that type, here the four Long
   * fields; the name passed is just the first property that uses it.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "currentLevelExp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "icon")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "rocketLevel")

  /**
   * Decodes rocketBonus, whose JSON object names become Int keys that each map to a list of
   * RocketBonus. The key is given as the boxed Integer class because a generic Java Type argument
   * cannot be a primitive.
   */
  private val mapOfIntListOfRocketBonusAdapter:
      JsonAdapter<Map<Int, List<RocketBonus>>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      Integer::class.java, Types.newParameterizedType(List::class.java, RocketBonus::class.java)),
      emptySet(), "rocketBonus")

  override fun toString(): String {
    // 28 is the exact length of the result "GeneratedJsonAdapter(Rocket)": 21 characters for the
    // prefix, 6 for the type name and 1 for the closing parenthesis.
    val sb = StringBuilder(28)
    sb.append("GeneratedJsonAdapter(").append("Rocket").append(')')
    return sb.toString()
  }

  override fun fromJson(reader: JsonReader): Rocket {
    // Every local starts as null, so a null after the loop means the key never appeared; a key
    // that appears twice keeps its last value.
    var showEntrance: Boolean? = null
    var currentLevelExp: Long? = null
    var endTimeMills: Long? = null
    var nextLevelExp: Long? = null
    var icon: String? = null
    var url: String? = null
    var totalExp: Long? = null
    var rocketLevel: Int? = null
    var rocketProcessPercent: Int? = null
    var rocketStatus: Int? = null
    var rocketBonus: Map<Int, List<RocketBonus>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            {
              // showEntrance
              showEntrance = booleanAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("showEntrance", "showEntrance", reader)
            }
        1 ->
            {
              // currentLevelExp
              currentLevelExp = longAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("currentLevelExp", "currentLevelExp", reader)
            }
        2 ->
            {
              // endTimeMills
              endTimeMills = longAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("endTimeMills", "endTimeMills", reader)
            }
        3 ->
            {
              // nextLevelExp
              nextLevelExp = longAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("nextLevelExp", "nextLevelExp", reader)
            }
        4 ->
            {
              // icon
              icon = stringAdapter.fromJson(reader) ?: throw
                  // An explicit JSON null throws at once in every branch; for example {"icon":
                  // null} fails here before the rest of the object is read.
                  Util.unexpectedNull("icon", "icon", reader)
            }
        5 ->
            {
              // url
              url = stringAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("url", "url", reader)
            }
        6 ->
            {
              // totalExp
              totalExp = longAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("totalExp", "totalExp", reader)
            }
        7 ->
            {
              // rocketLevel
              rocketLevel = intAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("rocketLevel", "rocketLevel", reader)
            }
        8 ->
            {
              // rocketProcessPercent
              rocketProcessPercent = intAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("rocketProcessPercent", "rocketProcessPercent", reader)
            }
        9 ->
            {
              // rocketStatus
              rocketStatus = intAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("rocketStatus", "rocketStatus", reader)
            }
        10 ->
            {
              // rocketBonus
              rocketBonus = mapOfIntListOfRocketBonusAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("rocketBonus", "rocketBonus", reader)
            }
        -1 ->
            {
              // Unknown name, skip it.
              reader.skipName()
              // skipValue also consumes a nested object or array, so an unknown key with a complex
              // value is dropped without losing the read position.
              reader.skipValue()
            }
      }
    }
    // Missing keys are detected only after the whole object has been consumed. Named arguments are
    // evaluated in the order they are written, so for input {} the error names showEntrance, the
    // first one checked.
    reader.endObject()
    return Rocket(
        showEntrance = showEntrance ?: throw Util.missingProperty("showEntrance", "showEntrance", reader),
        currentLevelExp =
            currentLevelExp ?: throw Util.missingProperty("currentLevelExp", "currentLevelExp", reader),
        endTimeMills = endTimeMills ?: throw Util.missingProperty("endTimeMills", "endTimeMills", reader),
        nextLevelExp = nextLevelExp ?: throw Util.missingProperty("nextLevelExp", "nextLevelExp", reader),
        icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        totalExp = totalExp ?: throw Util.missingProperty("totalExp", "totalExp", reader),
        rocketLevel = rocketLevel ?: throw Util.missingProperty("rocketLevel", "rocketLevel", reader),
        rocketProcessPercent = rocketProcessPercent ?: throw
            Util.missingProperty("rocketProcessPercent", "rocketProcessPercent", reader),
        rocketStatus = rocketStatus ?: throw Util.missingProperty("rocketStatus", "rocketStatus", reader),
        rocketBonus = rocketBonus ?: throw Util.missingProperty("rocketBonus", "rocketBonus", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Rocket?) {
    if (value == null) {
      // A null Rocket is rejected here instead of being written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eleven properties are always written, in the same order as the options table, so output
    // from this method reads back through fromJson with no key missing.
    writer.beginObject()
    writer.name("showEntrance")
    booleanAdapter.toJson(writer, value.showEntrance)
    writer.name("currentLevelExp")
    longAdapter.toJson(writer, value.currentLevelExp)
    writer.name("endTimeMills")
    longAdapter.toJson(writer, value.endTimeMills)
    writer.name("nextLevelExp")
    longAdapter.toJson(writer, value.nextLevelExp)
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("totalExp")
    longAdapter.toJson(writer, value.totalExp)
    writer.name("rocketLevel")
    intAdapter.toJson(writer, value.rocketLevel)
    writer.name("rocketProcessPercent")
    intAdapter.toJson(writer, value.rocketProcessPercent)
    writer.name("rocketStatus")
    intAdapter.toJson(writer, value.rocketStatus)
    writer.name("rocketBonus")
    mapOfIntListOfRocketBonusAdapter.toJson(writer, value.rocketBonus)
    writer.endObject()
  }
}
