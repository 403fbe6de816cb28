/*
 * Reads and writes BonusReceiveResult as a JSON object with one optional receiveStatus key.
 * fromJson records in a bitmask whether that key appeared. If it did, the result is built through
 * the plain constructor. If it did not, a Kotlin default-argument constructor is found by
 * reflection, cached, and used instead, so the declared default applies.
 */
package com.netease.cloudmusic.live.demo.family.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException
import java.lang.reflect.Constructor

class BonusReceiveResultJsonAdapter(moshi: Moshi) : JsonAdapter<BonusReceiveResult>() {

    private val options: JsonReader.Options = JsonReader.Options.of("receiveStatus")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "receiveStatus")

    @Volatile
    private var constructorRef: Constructor<BonusReceiveResult>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BonusReceiveResult {
        var receiveStatus: Boolean? = null
        // All bits start set. Clearing bit 0 means receiveStatus was read, even when its JSON
        // value was null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    receiveStatus = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, so the key was present and no default is needed.
        if (mask0 == -2) {
            return BonusReceiveResult(receiveStatus)
        } else {
            // When the key was missing, mask0 stays -1. Its set bit tells the default-argument
            // constructor to use receiveStatus's default. The reflective lookup is stored in
            // constructorRef after first use, and later calls reuse it.
            val localConstructor = constructorRef ?: BonusReceiveResult::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            return localConstructor.newInstance(
                receiveStatus,
                mask0,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: BonusReceiveResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("receiveStatus")
        // A null receiveStatus is passed to the nullable adapter instead of being skipped, so the
        // key is always handed to the writer.
        nullableBooleanAdapter.toJson(writer, value.receiveStatus)
        writer.endObject()
    }

    /**
     * 40 is the exact length of the text built below.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("BonusReceiveResult").append(')')
    }
}
