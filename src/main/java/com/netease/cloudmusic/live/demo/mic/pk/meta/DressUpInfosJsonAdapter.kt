/*
 * Converts DressUpInfos to and from a JSON object with one avatarFrame key, handing the nested
 * object to the AvatarFrame adapter that the Moshi instance provides. fromJson tracks in mask0
 * whether avatarFrame was read. If it was, the result comes from the plain constructor; if not, a
 * cached reflective constructor lets the default apply. toJson throws on a null value and
 * otherwise writes the single key.
 */
package com.netease.cloudmusic.live.demo.mic.pk.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class DressUpInfosJsonAdapter(moshi: Moshi) : JsonAdapter<DressUpInfos>() {
    @Volatile
    private var constructorRef: Constructor<DressUpInfos>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("avatarFrame")

    private val nullableAvatarFrameAdapter: JsonAdapter<AvatarFrame> = moshi.adapter(AvatarFrame::class.java, emptySet(), "avatarFrame")

    override fun fromJson(reader: JsonReader): DressUpInfos? {
        var avatarFrame: AvatarFrame? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is avatarFrame; -1 marks any other key, whose name and value are both
            // skipped. A repeated key keeps the last value.
            when (reader.selectName(options)) {
                0 -> {
                    avatarFrame = nullableAvatarFrameAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == -2) {
            DressUpInfos(
                avatarFrame = avatarFrame
            )
        } else {
            // Looked up once with the mask int and marker parameters, then reused from
            // constructorRef.
            val localConstructor: Constructor<DressUpInfos>? = this.constructorRef ?:
                DressUpInfos::class.java.getDeclaredConstructor(AvatarFrame::class.java, Integer.TYPE,  Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor!!.newInstance(
                avatarFrame,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DressUpInfos?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatarFrame")
        nullableAvatarFrameAdapter.toJson(writer, value_.avatarFrame)
        writer.endObject()
    }

    override fun toString(): String {
        // 'DressUpInfos' is 12 chars, so the buffer holds 34, the exact length of the result.
        return buildString(22 + "DressUpInfos".length) {
            append("GeneratedJsonAdapter")
            append('(')
            append("DressUpInfos")
            append(')')
        }
    }
}
