/*
 * Reads and writes Notice objects as JSON objects through Moshi, delegating each property's value
 * to an adapter for its declared type. The constructor resolves those delegate adapters once from
 * the supplied Moshi, and both fromJson and toJson reuse them. Reading collects each known name
 * into a local, skips unknown names, then copies the locals onto a freshly constructed Notice.
 * Nullable properties are tracked with a bit mask so an explicit JSON null can overwrite the
 * Notice default, while non-null properties keep their default unless a value arrives.
 */
package com.netease.cloudmusic.live.demo.notice.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NoticeJsonAdapter(moshi: Moshi) : JsonAdapter<Notice>() {

  /**
   * Names are matched by their index in this list, so case numbers in fromJson and bit positions
   * in the presence mask both follow this alphabetical order; inserting a name shifts every later
   * index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bgColor", "borderColor",
      "duration", "extra", "extraMap", "h5Url", "height", "images", "isTvWallHighValue", "key",
      "orpheusUrl", "source", "stats", "targetLiveRoomNo", "tvWallKey", "type", "value",
      "webpUrl", "withLiveInfo", "words")

  /**
   * Shared by bgColor and borderColor; the third argument only labels the adapter, so one instance
   * serves every property of the same type.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
          moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                  emptySet(), "bgColor")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "duration")

  /**
   * Reused for every String property (extra, h5Url, key, orpheusUrl, source, stats, tvWallKey,
   * value, webpUrl); it can yield null, which the reader turns into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "extra")

  /**
   * Both key and value types are wildcard subtypes of Any, so extraMap accepts arbitrary JSON
   * object contents.
   */
  private val nullableMapOfNullableAnyNullableAnyAdapter: JsonAdapter<Map<*, *>?> =
          moshi.adapter(Types.newParameterizedType(Map::class.java, Types.subtypeOf(Any::class.java),
                  Types.subtypeOf(Any::class.java)), emptySet(), "extraMap")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "height")

  private val nullableListOfImageInfoAdapter: JsonAdapter<List<ImageInfo>?> =
          moshi.adapter(Types.newParameterizedType(List::class.java, ImageInfo::class.java),
                  emptySet(), "images")

  /**
   * Uses the boxed Boolean type so that a JSON null can be represented, unlike booleanAdapter for
   * withLiveInfo.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
          moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTvWallHighValue")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "type")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "withLiveInfo")

  private val nullableMapOfStringNoticeContentAdapter: JsonAdapter<Map<String, NoticeContent>?> =
          moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                  NoticeContent::class.java), emptySet(), "words")

  /**
   * Consumes exactly one JSON object and returns a new Notice; a missing name leaves that property
   * at the value Notice's no-argument constructor gives it.
   */
  override fun fromJson(reader: JsonReader): Notice {
    var bgColor: List<String>? = null
    var borderColor: List<String>? = null
    var duration: Long? = null
    var extra: String? = null
    var extraMap: Map<*, *>? = null
    var h5Url: String? = null
    var height: Float? = null
    var images: List<ImageInfo>? = null
    var isTvWallHighValue: Boolean? = null
    var key: String? = null
    var orpheusUrl: String? = null
    var source: String? = null
    var stats: String? = null
    var targetLiveRoomNo: Long? = null
    var tvWallKey: String? = null
    var type: Int? = null
    var value: String? = null
    var webpUrl: String? = null
    var withLiveInfo: Boolean? = null
    var words: Map<String, NoticeContent>? = null
    // Starts with every bit set; reading a nullable property clears the bit whose position equals
    // its option index, marking it as present even when its value is null.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          bgColor = nullableListOfStringAdapter.fromJson(reader)
          // Clears bit 0; for example, input containing only "bgColor": null leaves the mask at
          // 0xfffffffe, so bgColor is later set to null.
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          borderColor = nullableListOfStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        // Non-null properties reject an explicit JSON null with an error naming the property and
        // the reader's path, instead of recording it in the mask.
        2 -> duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)
        3 -> extra = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extra",
            "extra", reader)
        4 -> {
          extraMap = nullableMapOfNullableAnyNullableAnyAdapter.fromJson(reader)
          // Bit 4 matches extraMap's option index; positions 2 and 3 belong to non-null properties
          // and are never cleared.
          _mask0 = _mask0 and 0xffffffef.toInt()
        }
        5 -> h5Url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("h5Url",
            "h5Url", reader)
        6 -> height = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
            "height", reader)
        7 -> {
          images = nullableListOfImageInfoAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          isTvWallHighValue = nullableBooleanAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffeff.toInt()
        }
        9 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
            reader)
        10 -> orpheusUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orpheusUrl",
            "orpheusUrl", reader)
        11 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
            "source", reader)
        12 -> stats = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stats",
            "stats", reader)
        13 -> targetLiveRoomNo = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "targetLiveRoomNo", "targetLiveRoomNo", reader)
        14 -> tvWallKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tvWallKey",
            "tvWallKey", reader)
        15 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        16 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
            "value", reader)
        17 -> webpUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webpUrl",
            "webpUrl", reader)
        18 -> withLiveInfo = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "withLiveInfo", "withLiveInfo", reader)
        19 -> {
          words = nullableMapOfStringNoticeContentAdapter.fromJson(reader)
          // Bit 19 is the last option index, so all twenty positions fit in one Int mask.
          _mask0 = _mask0 and 0xfff7ffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The Notice is built only after the object is fully read, so its defaults supply any property
    // the JSON omitted.
    val result = Notice()
    // A zero bit means the name was present, so the parsed value, possibly null, replaces the
    // default; otherwise the default stays.
    if (_mask0 and 0x00000001 == 0) {
      result.bgColor = bgColor
    }
    if (_mask0 and 0x00000002 == 0) {
      result.borderColor = borderColor
    }
    // A null local here can only mean the name was absent, because an explicit null already threw,
    // so the elvis falls back to the current default.
    result.duration = duration ?: result.duration
    result.extra = extra ?: result.extra
    if (_mask0 and 0x00000010 == 0) {
      result.extraMap = extraMap
    }
    result.h5Url = h5Url ?: result.h5Url
    result.height = height ?: result.height
    if (_mask0 and 0x00000080 == 0) {
      result.images = images
    }
    if (_mask0 and 0x00000100 == 0) {
      result.isTvWallHighValue = isTvWallHighValue
    }
    result.key = key ?: result.key
    result.orpheusUrl = orpheusUrl ?: result.orpheusUrl
    result.source = source ?: result.source
    result.stats = stats ?: result.stats
    result.targetLiveRoomNo = targetLiveRoomNo ?: result.targetLiveRoomNo
    result.tvWallKey = tvWallKey ?: result.tvWallKey
    result.type = type ?: result.type
    result.value = value ?: result.value
    result.webpUrl = webpUrl ?: result.webpUrl
    result.withLiveInfo = withLiveInfo ?: result.withLiveInfo
    if (_mask0 and 0x00080000 == 0) {
      result.words = words
    }
    return result
  }

  /**
   * A null Notice is refused outright; callers needing null output must wrap this adapter with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: Notice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all twenty names in the same alphabetical order as options; whether null nullable
    // values appear in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("bgColor")
    nullableListOfStringAdapter.toJson(writer, value_.bgColor)
    writer.name("borderColor")
    nullableListOfStringAdapter.toJson(writer, value_.borderColor)
    writer.name("duration")
    longAdapter.toJson(writer, value_.duration)
    writer.name("extra")
    stringAdapter.toJson(writer, value_.extra)
    writer.name("extraMap")
    nullableMapOfNullableAnyNullableAnyAdapter.toJson(writer, value_.extraMap)
    writer.name("h5Url")
    stringAdapter.toJson(writer, value_.h5Url)
    writer.name("height")
    floatAdapter.toJson(writer, value_.height)
    writer.name("images")
    nullableListOfImageInfoAdapter.toJson(writer, value_.images)
    writer.name("isTvWallHighValue")
    nullableBooleanAdapter.toJson(writer, value_.isTvWallHighValue)
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("orpheusUrl")
    stringAdapter.toJson(writer, value_.orpheusUrl)
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.name("stats")
    stringAdapter.toJson(writer, value_.stats)
    writer.name("targetLiveRoomNo")
    longAdapter.toJson(writer, value_.targetLiveRoomNo)
    writer.name("tvWallKey")
    stringAdapter.toJson(writer, value_.tvWallKey)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("webpUrl")
    stringAdapter.toJson(writer, value_.webpUrl)
    writer.name("withLiveInfo")
    booleanAdapter.toJson(writer, value_.withLiveInfo)
    writer.name("words")
    nullableMapOfStringNoticeContentAdapter.toJson(writer, value_.words)
    writer.endObject()
  }

  /**
   * The initial capacity of 28 equals the length of "GeneratedJsonAdapter(Notice)".
   */
  override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter(").append("Notice").append(')')
  }
}
