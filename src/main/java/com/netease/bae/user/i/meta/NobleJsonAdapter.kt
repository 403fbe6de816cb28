/*
 * Converts between a JSON object and Noble for Moshi. fromJson reads the keys in any order into
 * nullable locals and skips unknown ones, then builds Noble only if all four fields were seen.
 * toJson writes the four fields in a fixed order. Both directions share the int and boolean
 * delegate adapters, which the constructor builds once.
 */
package com.netease.bae.user.i.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NobleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Noble>() {
    /**
     * selectName returns the index of a matched name, so the when branches 0 to 3 depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("level", "star", "rank", "onlineTop")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "level")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "onlineTop")

    override fun fromJson(reader: JsonReader): Noble {
        var level: Int? = null
        var star: Int? = null
        var rank: Int? = null
        var onlineTop: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected at once, while a key that is absent is only
                // caught after the loop.
                0 -> level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level", reader)
                1 -> star = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("star", "star", reader)
                2 -> rank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank", reader)
                3 -> onlineTop =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onlineTop", "onlineTop", reader)
                -1 -> {
                    // Keys not in options make selectName return -1, and they are skipped along
                    // with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If any of the four keys is absent, this throws; for example,
        // {"level":1,"star":2,"rank":3} fails on onlineTop.
        return Noble(
            level = level ?: throw Util.missingProperty("level", "level", reader),
            star = star ?: throw Util.missingProperty("star", "star", reader),
            rank = rank ?: throw Util.missingProperty("rank", "rank", reader),
            onlineTop = onlineTop ?: throw Util.missingProperty("onlineTop", "onlineTop", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Noble?) {
        // A null Noble throws instead of writing JSON null, so callers that need null must wrap
        // this adapter with nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("level")
        intAdapter.toJson(writer, value.level)
        writer.name("star")
        intAdapter.toJson(writer, value.star)
        writer.name("rank")
        intAdapter.toJson(writer, value.rank)
        writer.name("onlineTop")
        booleanAdapter.toJson(writer, value.onlineTop)
        writer.endObject()
    }

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Noble").append(')')
    }
}
