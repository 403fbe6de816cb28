/*
 * Moshi adapter that converts between JSON objects and TvWall beans, reading 21 named fields and
 * writing them back. fromJson matches each key against the options table, decodes the value with
 * one of the shared typed adapters, and keeps the result in a local variable. It then builds a
 * fresh TvWall and copies over only the fields the JSON supplied, so missing keys keep the bean's
 * defaults. toJson writes all 21 names in a fixed order through the same adapters, so both
 * directions depend on those adapters agreeing on each field's type.
 */
package com.netease.cloudmusic.live.demo.liveroom.meta

import com.netease.cloudmusic.live.demo.notice.meta.ImageInfo
import com.netease.cloudmusic.live.demo.notice.meta.NoticeContent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Builds every delegate adapter once, from the given Moshi, when the adapter is created. After
 * that the instance is reused for each read and write.
 */
class TvWallJsonAdapter(moshi: Moshi) : JsonAdapter<TvWall>() {
    /**
     * selectName returns the position of a name in this list, and each position is a branch in
     * fromJson. Reordering, inserting or removing a name shifts every later index, so the when
     * branches must be renumbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tvWallRecordId",
        "bgColor",
        "borderColor",
        "duration",
        "extra",
        "extraMap",
        "h5Url",
        "height",
        "images",
        "isTvWallHighValue",
        "key",
        "orpheusUrl",
        "source",
        "stats",
        "targetLiveRoomNo",
        "tvWallKey",
        "type",
        "value",
        "webpUrl",
        "withLiveInfo",
        "words",
    )
    /**
     * One String adapter serves every string field: tvWallRecordId, extra, h5Url, key, orpheusUrl,
     * source, stats, tvWallKey, value and webpUrl. The name given here is only the one the lookup
     * was registered under.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "tvWallRecordId")
    /**
     * Shared by bgColor and borderColor, which are both lists of strings.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "bgColor",
        )
    /**
     * Built on the primitive long type and shared by duration and targetLiveRoomNo.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "duration")
    /**
     * Uses wildcard key and value types, so extraMap accepts any JSON object without a fixed
     * schema.
     */
    private val extraMapAdapter: JsonAdapter<Map<*, *>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                Types.subtypeOf(Any::class.java),
                Types.subtypeOf(Any::class.java),
            ),
            emptySet(),
            "extraMap",
        )
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "height")
    private val imageListAdapter: JsonAdapter<List<ImageInfo>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ImageInfo::class.java),
            emptySet(),
            "images",
        )
    /**
     * Uses the boxed Boolean so that isTvWallHighValue can hold null. withLiveInfo uses the
     * primitive adapter below instead.
     */
    private val booleanObjectAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTvWallHighValue")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "type")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "withLiveInfo")
    /**
     * Decodes words as a map from string keys to NoticeContent objects.
     */
    private val wordsAdapter: JsonAdapter<Map<String, NoticeContent>?> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, NoticeContent::class.java),
            emptySet(),
            "words",
        )

    /**
     * Reads one JSON object and returns a new TvWall. It fails if the reader is not positioned at
     * the start of an object. If a key appears more than once, the value read last is the one
     * assigned.
     */
    override fun fromJson(reader: JsonReader): TvWall {
        reader.beginObject()
        // A null in each local means the key did not appear. The non-nullable fields throw on an
        // explicit JSON null, so for them null can only mean missing.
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
        var valueOfTvwall: String? = null
        var webpUrl: String? = null
        var withLiveInfo: Boolean? = null
        var words: Map<String, NoticeContent>? = null
        var tvWallRecordId: String? = null

        // These flags exist only for the six fields that accept JSON null. They separate "key
        // present with value null", which should overwrite the default, from "key absent", which
        // should keep it.
        var bgColorSet = false
        var borderColorSet = false
        var extraMapSet = false
        var imagesSet = false
        var isTvWallHighValueSet = false
        var wordsSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a non-nullable field throws at once through Util.unexpectedNull.
                // For example, {"tvWallRecordId": null} fails here and never reaches the bean.
                0 -> {
                    tvWallRecordId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "tvWallRecordId",
                            "tvWallRecordId",
                            reader,
                        )
                }
                // For the flagged fields, a null value is kept as null and recorded as set. For
                // example, {"bgColor": null} sets bgColorSet to true with bgColor null, and the
                // bean's bgColor is then cleared.
                1 -> {
                    bgColor = stringListAdapter.fromJson(reader)
                    bgColorSet = true
                }
                2 -> {
                    borderColor = stringListAdapter.fromJson(reader)
                    borderColorSet = true
                }
                3 -> {
                    duration = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("duration", "duration", reader)
                }
                4 -> {
                    extra = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("extra", "extra", reader)
                }
                5 -> {
                    extraMap = extraMapAdapter.fromJson(reader)
                    extraMapSet = true
                }
                6 -> {
                    h5Url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("h5Url", "h5Url", reader)
                }
                7 -> {
                    height = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("height", "height", reader)
                }
                8 -> {
                    images = imageListAdapter.fromJson(reader)
                    imagesSet = true
                }
                9 -> {
                    isTvWallHighValue = booleanObjectAdapter.fromJson(reader)
                    isTvWallHighValueSet = true
                }
                10 -> {
                    key = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("key", "key", reader)
                }
                11 -> {
                    orpheusUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("orpheusUrl", "orpheusUrl", reader)
                }
                12 -> {
                    source = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("source", "source", reader)
                }
                13 -> {
                    stats = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("stats", "stats", reader)
                }
                14 -> {
                    targetLiveRoomNo = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "targetLiveRoomNo",
                            "targetLiveRoomNo",
                            reader,
                        )
                }
                15 -> {
                    tvWallKey = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tvWallKey", "tvWallKey", reader)
                }
                16 -> {
                    type = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                }
                // The error names the property "value__" and the JSON key "value". The local
                // variable has a different name, valueOfTvwall, and is copied into the bean's
                // value field below.
                17 -> {
                    valueOfTvwall = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("value__", "value", reader)
                }
                18 -> {
                    webpUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("webpUrl", "webpUrl", reader)
                }
                19 -> {
                    withLiveInfo = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("withLiveInfo", "withLiveInfo", reader)
                }
                20 -> {
                    words = wordsAdapter.fromJson(reader)
                    wordsSet = true
                }
            }
        }
        // Consumes the closing brace so that an enclosing reader can continue past this object.
        reader.endObject()

        // Uses the no-arg TvWall constructor, so every property must be mutable. Fields not in the
        // JSON keep whatever that constructor sets.
        return TvWall().apply {
            // The elvis falls back to the bean's own default when the key was missing. For
            // example, JSON without "duration" leaves duration at the TvWall default rather than
            // 0.
            this.tvWallRecordId = tvWallRecordId ?: this.tvWallRecordId
            // The flag decides instead of the value, because null is a valid value to assign here.
            if (bgColorSet) this.bgColor = bgColor
            if (borderColorSet) this.borderColor = borderColor
            this.duration = duration ?: this.duration
            this.extra = extra ?: this.extra
            if (extraMapSet) this.extraMap = extraMap
            this.h5Url = h5Url ?: this.h5Url
            this.height = height ?: this.height
            if (imagesSet) this.images = images
            if (isTvWallHighValueSet) this.isTvWallHighValue = isTvWallHighValue
            this.key = key ?: this.key
            this.orpheusUrl = orpheusUrl ?: this.orpheusUrl
            this.source = source ?: this.source
            this.stats = stats ?: this.stats
            this.targetLiveRoomNo = targetLiveRoomNo ?: this.targetLiveRoomNo
            this.tvWallKey = tvWallKey ?: this.tvWallKey
            this.type = type ?: this.type
            this.value = valueOfTvwall ?: this.value
            this.webpUrl = webpUrl ?: this.webpUrl
            this.withLiveInfo = withLiveInfo ?: this.withLiveInfo
            if (wordsSet) this.words = words
        }
    }

    /**
     * Serializes every property, including nullable ones, and always in the same key order. Null
     * values go through the delegate adapters unchanged.
     */
    override fun toJson(writer: JsonWriter, value_: TvWall?) {
        // A null TvWall is rejected outright. Callers that need to write null must use the
        // nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key order written here follows the options table, but fromJson matches by name, so
        // the order does not matter for reading.
        writer.beginObject()
        writer.name("tvWallRecordId")
        stringAdapter.toJson(writer, value_.tvWallRecordId)
        writer.name("bgColor")
        stringListAdapter.toJson(writer, value_.bgColor)
        writer.name("borderColor")
        stringListAdapter.toJson(writer, value_.borderColor)
        writer.name("duration")
        longAdapter.toJson(writer, value_.duration)
        writer.name("extra")
        stringAdapter.toJson(writer, value_.extra)
        writer.name("extraMap")
        extraMapAdapter.toJson(writer, value_.extraMap)
        writer.name("h5Url")
        stringAdapter.toJson(writer, value_.h5Url)
        writer.name("height")
        floatAdapter.toJson(writer, value_.height)
        writer.name("images")
        imageListAdapter.toJson(writer, value_.images)
        writer.name("isTvWallHighValue")
        booleanObjectAdapter.toJson(writer, value_.isTvWallHighValue)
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
        wordsAdapter.toJson(writer, value_.words)
        writer.endObject()
    }

    override fun toString(): String {
        // The precision specifiers only cap each string's length. "GeneratedJsonAdapter" has 20
        // characters, under the cap of 28, and "TvWall" is capped at its own length, so the result
        // is "GeneratedJsonAdapter(TvWall)".
        return String.format("%.${28}s(%.${"TvWall".length}s)", "GeneratedJsonAdapter", "TvWall")
    }
}
