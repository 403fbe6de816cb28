/*
 * Reads and writes TaggingInfo with Moshi, using one shared nullable String adapter for all four
 * fields. Every constructor parameter is nullable and has no default, so fromJson needs no
 * presence mask. Absent keys and JSON nulls both become null, unknown names are skipped, and the
 * constructor is called directly.
 */
package com.netease.bae.user.i.meta

class TaggingInfoJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    com.squareup.moshi.JsonAdapter<TaggingInfo>() {
  /**
   * The index order here must match the when branches in fromJson; reordering the names would put
   * values into the wrong fields.
   */
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("name", "type", "backgroundColor", "fontColor")

  private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
      moshi.adapter(String::class.java, kotlin.collections.emptySet(), "name")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("TaggingInfo").append(')') }

  override fun fromJson(reader: com.squareup.moshi.JsonReader): TaggingInfo {
    var name: String? = null
    var type: String? = null
    var backgroundColor: String? = null
    var fontColor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A repeated name overwrites the earlier value, and a non-string value makes the String
        // adapter throw.
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> type = nullableStringAdapter.fromJson(reader)
        2 -> backgroundColor = nullableStringAdapter.fromJson(reader)
        3 -> fontColor = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return TaggingInfo(
        name = name,
        type = type,
        backgroundColor = backgroundColor,
        fontColor = fontColor
    )
  }

  /**
   * Writes all four names in a fixed order. A null TaggingInfo throws, while null fields are
   * passed to the String adapter.
   */
  override fun toJson(writer: com.squareup.moshi.JsonWriter, value: TaggingInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("backgroundColor")
    nullableStringAdapter.toJson(writer, value.backgroundColor)
    writer.name("fontColor")
    nullableStringAdapter.toJson(writer, value.fontColor)
    writer.endObject()
  }
}
