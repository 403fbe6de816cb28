/*
 * Converts FemaleWelcome to and from JSON with a nullable viewCount and a nullable list of avatar
 * image URL strings. fromJson starts both at null, fills whichever keys appear and skips unknown
 * keys, then passes both to the constructor. A missing key and an explicit JSON null therefore
 * give the same result. toJson writes both names in order.
 */
package com.netease.bae.user.i.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused")
class FemaleWelcomeJsonAdapter(moshi: Moshi) : JsonAdapter<FemaleWelcome>() {
    private val options: JsonReader.Options = JsonReader.Options.of("viewCount",
            "avatarImgUrls")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "viewCount")

    /**
     * Built from a parameterized List<String> type so Moshi resolves the element adapter for the
     * URL list.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "avatarImgUrls")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("FemaleWelcome").append(')') }

    override fun fromJson(reader: JsonReader): FemaleWelcome {
        reader.beginObject()
        var viewCount: Int? = null
        var avatarImgUrls: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> viewCount = nullableIntAdapter.fromJson(reader)
                1 -> avatarImgUrls = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FemaleWelcome(viewCount, avatarImgUrls)
    }

    override fun toJson(writer: JsonWriter, value: FemaleWelcome?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("viewCount")
        nullableIntAdapter.toJson(writer, value.viewCount)
        writer.name("avatarImgUrls")
        // Null fields go to the writer as nulls; whether they appear in the output depends on the
        // writer's serializeNulls setting.
        nullableListOfStringAdapter.toJson(writer, value.avatarImgUrls)
        writer.endObject()
    }
}
