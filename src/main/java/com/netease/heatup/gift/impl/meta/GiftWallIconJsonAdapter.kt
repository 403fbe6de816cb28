/*
 * Converts GiftWallIcon to and from a JSON object with the keys "url" and "light", passing each
 * value to an adapter obtained from the Moshi instance. Reading matches keys against a prepared
 * options table and skips unknown keys. Both fields must be present and non-null before the object
 * is built. Writing emits both keys in a fixed order and rejects a null value.
 */
package com.netease.heatup.gift.impl.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GiftWallIconJsonAdapter(moshi: Moshi) : JsonAdapter<GiftWallIcon>() {
    /**
     * selectName returns the index in this list, so in fromJson 0 means url and 1 means light;
     * reordering it breaks the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "light")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "url")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "light")

    public override fun fromJson(reader: JsonReader): GiftWallIcon {
        var url: String? = null
        var light: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                            "url", reader)
                }
                1 -> {
                    light = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("light",
                            "light", reader)
                }
            }
        }
        reader.endObject()
        // A key absent from the object is still null here and throws missingProperty, while an
        // explicit JSON null has already thrown unexpectedNull inside the loop.
        return GiftWallIcon(url ?: throw Util.missingProperty("url", "url", reader), light ?:
                throw Util.missingProperty("light", "light", reader))
    }

    public override fun toJson(writer: JsonWriter, value: GiftWallIcon?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("url")
        this.stringAdapter.toJson(writer, value.url)

        writer.name("light")
        this.booleanAdapter.toJson(writer, value.light)

        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("GiftWallIcon").append(')')
    }
}
