/*
 * Converts PetsEntry to and from a JSON object with the keys userName, petIcon and statusText.
 * Reading matches each key against a prebuilt options table, fills local variables and builds the
 * entry once the object ends. Writing emits the three keys in a fixed order.
 */
package com.netease.cloudmusic.live.demo.room.pets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PetsEntryJsonAdapter(moshi: Moshi) : JsonAdapter<PetsEntry>() {
    /**
     * The position of each key here is the index that selectName returns in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("userName", "petIcon", "statusText")

    /**
     * One String adapter serves all three fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "userName")

    override fun fromJson(reader: JsonReader): PetsEntry {
        var userName: String? = null
        var petIcon: String? = null
        var statusText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any key that appears twice keeps its last value, and any key that is missing stays
            // null.
            when (reader.selectName(options)) {
                0 -> userName = nullableStringAdapter.fromJson(reader)
                1 -> petIcon = nullableStringAdapter.fromJson(reader)
                2 -> statusText = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PetsEntry(userName, petIcon, statusText)
    }

    /**
     * A null entry is rejected here, so nullable values need nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: PetsEntry?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userName")
        nullableStringAdapter.toJson(writer, value.userName)
        writer.name("petIcon")
        nullableStringAdapter.toJson(writer, value.petIcon)
        writer.name("statusText")
        nullableStringAdapter.toJson(writer, value.statusText)
        writer.endObject()
    }

    /**
     * 31 is exactly the length of "GeneratedJsonAdapter(PetsEntry)": 21 + 9 + 1.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("PetsEntry").append(')')
    }
}
