/*
 * Converts AvatarFrame to and from a JSON object holding one imgUrl key through Moshi. fromJson
 * keeps imgUrl, skips other keys, and builds the result with the plain constructor when imgUrl was
 * read. Otherwise it uses a reflective constructor taking a bit mask, so the class's own default
 * fills imgUrl; that constructor is cached in constructorRef. toJson writes the single key back.
 */
package com.netease.cloudmusic.live.demo.mic.pk.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AvatarFrameJsonAdapter(moshi: Moshi) : JsonAdapter<AvatarFrame>() {
    /**
     * Volatile so a cached constructor is seen across threads; racing threads may each look it up,
     * and either result is kept.
     */
    @Volatile
    private var constructorRef: Constructor<AvatarFrame>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("imgUrl")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "imgUrl")

    override fun fromJson(reader: JsonReader): AvatarFrame? {
        var imgUrl: String? = null
        // Bit 0 set means imgUrl was not read: -1 has all bits set, and clearing bit 0 gives -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    imgUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"imgUrl":null} gives -2 and passes null as read; {} keeps -1, and the set mask bit lets
        // the default apply.
        return if (mask0 == -2) {
            AvatarFrame(
                imgUrl = imgUrl
            )
        } else {
            val localConstructor: Constructor<AvatarFrame>? = this.constructorRef ?:
                AvatarFrame::class.java.getDeclaredConstructor(String::class.java, Integer.TYPE,  Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor!!.newInstance(
                imgUrl,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AvatarFrame?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imgUrl")
        nullableStringAdapter.toJson(writer, value_.imgUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(22 + "AvatarFrame".length) {
            append("GeneratedJsonAdapter")
            append('(')
            append("AvatarFrame")
            append(')')
        }
    }
}
