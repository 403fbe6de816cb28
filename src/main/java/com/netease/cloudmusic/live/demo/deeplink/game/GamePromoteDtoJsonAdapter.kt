/*
 * Reads and writes GamePromoteDto as a JSON object with a single jumpLink field, and hands the
 * string itself to Moshi's nullable String adapter. Unknown fields are skipped, and a missing
 * field leaves jumpLink null.
 */
package com.netease.cloudmusic.live.demo.deeplink.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GamePromoteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<GamePromoteDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("jumpLink")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "jumpLink")

    override fun fromJson(reader: JsonReader): GamePromoteDto {
        var jumpLink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for jumpLink, the only name in options, and -1 for any other
            // name, whose name and value are then skipped.
            when (reader.selectName(options)) {
                0 -> jumpLink = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GamePromoteDto(jumpLink = jumpLink)
    }

    override fun toJson(writer: JsonWriter, value: GamePromoteDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jumpLink")
        nullableStringAdapter.toJson(writer, value.jumpLink)
        writer.endObject()
    }

    /**
     * The capacity 36 fits the result exactly: 21 characters for GeneratedJsonAdapter( plus 14 for
     * GamePromoteDto plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("GamePromoteDto").append(')')
    }
}
