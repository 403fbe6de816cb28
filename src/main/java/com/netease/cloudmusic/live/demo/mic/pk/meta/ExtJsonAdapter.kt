/*
 * Converts Ext to and from a JSON object with one sourceDesc key through Moshi. fromJson reads
 * that key and ignores the rest. It picks between the plain constructor and a cached reflective
 * constructor depending on whether the key appeared. toJson rejects a null Ext and writes the
 * single key.
 */
package com.netease.cloudmusic.live.demo.mic.pk.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ExtJsonAdapter(moshi: Moshi) : JsonAdapter<Ext>() {
    @Volatile
    private var constructorRef: Constructor<Ext>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("sourceDesc")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sourceDesc")

    override fun fromJson(reader: JsonReader): Ext? {
        var sourceDesc: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sourceDesc = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0: -1 combined with the inverse of 1 gives -2.
                    mask0 = mask0 and 1.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only -2 means sourceDesc was read. {"sourceDesc":null} therefore yields null, while {}
        // goes to the other branch, where the set mask bit makes Ext use its empty-string default.
        return if (mask0 == -2) {
            Ext(
                sourceDesc = sourceDesc
            )
        } else {
            val localConstructor: Constructor<Ext>? = this.constructorRef ?:
                Ext::class.java.getDeclaredConstructor(String::class.java, Integer.TYPE,  Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor!!.newInstance(
                sourceDesc,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Ext?) {
        // Nulls must be handled by a nullSafe() wrapper around this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sourceDesc")
        nullableStringAdapter.toJson(writer, value_.sourceDesc)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(22 + "Ext".length) {
            append("GeneratedJsonAdapter")
            append('(')
            append("Ext")
            append(')')
        }
    }
}
