/*
 * Converts GameCenterShowDto to and from a JSON object with Moshi. fromJson matches each key
 * against the options table by index and hands its value to one of the typed child adapters built
 * in the constructor. It then builds the object from the first seven fields and assigns
 * squareBiType and viewType afterwards, only when they were read. id, pictureUrl, jumpLink and
 * name must be present and non-null, squareBiType and viewType must be non-null when present, and
 * weight, playerCount and updateTime may be null or absent. toJson writes all nine keys in a fixed
 * order.
 */
package com.netease.cloudmusic.live.demo.playcenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GameCenterShowDtoJsonAdapter (
    moshi: Moshi
) : JsonAdapter<GameCenterShowDto>() {

    /**
     * The order of these names defines the indexes 0 to 8 that selectName returns and that the
     * when branches in fromJson match, so reordering or inserting a name here means renumbering
     * those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "pictureUrl",
            "jumpLink",
            "name",
            "weight",
            "playerCount",
            "updateTime",
            "squareBiType",
            "viewType")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "id")

    /**
     * Shared by pictureUrl, jumpLink and name; the last argument only labels the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "pictureUrl")

    /**
     * Shared by weight and playerCount. The boxed type lets an explicit JSON null pass through as
     * a Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "weight")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "updateTime")

    /**
     * Shared by squareBiType and viewType, which are non-null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "squareBiType")

    override fun fromJson(reader: JsonReader): GameCenterShowDto {
        var _reader = reader
        _reader.beginObject()
        var _options = options
        var id: Long? = null
        var pictureUrl: String? = null
        var jumpLink: String? = null
        var name: String? = null
        var weight: Int? = null
        var playerCount: Int? = null
        var updateTime: Long? = null
        var squareBiType: Int? = null
        var viewType: Int? = null

        while(_reader.hasNext()) {
            // Returns the index of a known name in options, or -1 for any other key. If a key
            // repeats, the later value overwrites the earlier one.
            when(_reader.selectName(_options)) {
                // An explicit JSON null for a required field fails here with unexpectedNull. A key
                // that is missing altogether is only detected after the loop.
                0 -> id = longAdapter.fromJson(_reader) ?:
                throw Util.unexpectedNull("id", "id", _reader)
                1 -> pictureUrl = stringAdapter.fromJson(_reader) ?:
                throw Util.unexpectedNull("pictureUrl", "pictureUrl", _reader)
                2 -> jumpLink = stringAdapter.fromJson(_reader) ?:
                throw Util.unexpectedNull("jumpLink", "jumpLink", _reader)
                3 -> name = stringAdapter.fromJson(_reader) ?:
                throw Util.unexpectedNull("name", "name", _reader)
                // Nullable fields accept null without error and stay null if their key never
                // appears.
                4 -> weight = nullableIntAdapter.fromJson(_reader)
                5 -> playerCount = nullableIntAdapter.fromJson(_reader)
                6 -> updateTime = nullableLongAdapter.fromJson(_reader)
                7 -> squareBiType = intAdapter.fromJson(_reader) ?:
                throw Util.unexpectedNull("squareBiType", "squareBiType", _reader)
                8 -> viewType = intAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("viewType", "viewType",
                        _reader)

                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    // skipValue consumes the whole value, including nested arrays or objects, so
                    // parsing resumes at the next key.
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // Required constructor fields that never appeared throw missingProperty, naming the field.
        // For example, an object with only id and name fails on pictureUrl.
        var localObject = GameCenterShowDto(id = id ?: throw Util.missingProperty("id", "id", _reader), pictureUrl
        =
        pictureUrl ?: throw
	Util.missingProperty("pictureUrl", "pictureUrl", _reader), jumpLink = jumpLink ?: throw
	Util.missingProperty("jumpLink", "jumpLink", _reader), name = name ?: throw
	Util.missingProperty("name", "name", _reader), weight = weight, playerCount = playerCount, updateTime =
	updateTime)
        // squareBiType and viewType are set after construction. A key that was not in the JSON
        // leaves whatever value the constructor gave that property.
        return localObject.apply {
            this.squareBiType = squareBiType ?: this.squareBiType
            this.viewType = viewType ?: this.viewType
        }
    }

    override fun toJson(writer: JsonWriter, _value: GameCenterShowDto?) {
        // A null DTO is rejected. Callers that need to write null must wrap this adapter with
        // nullSafe().
        if (_value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, _value.id)
        writer.name("pictureUrl")
        stringAdapter.toJson(writer, _value.pictureUrl)
        writer.name("jumpLink")
        stringAdapter.toJson(writer, _value.jumpLink)
        writer.name("name")
        stringAdapter.toJson(writer, _value.name)
        writer.name("weight")
        nullableIntAdapter.toJson(writer, _value.weight)
        writer.name("playerCount")
        nullableIntAdapter.toJson(writer, _value.playerCount)
        writer.name("updateTime")
        nullableLongAdapter.toJson(writer, _value.updateTime)
        writer.name("squareBiType")
        intAdapter.toJson(writer, _value.squareBiType)
        writer.name("viewType")
        intAdapter.toJson(writer, _value.viewType)
        writer.endObject()
    }

    /**
     * Builds the label "GeneratedJsonAdapter(GameCenterShowDto)" with a capacity hint of 39
     * characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("GameCenterShowDto").append(')')
    }
}
