/*
 * Moshi adapter that reads and writes CaptchaResult as a JSON object with a single boolean field,
 * "success". fromJson records which fields it saw in a bit mask. When "success" is present it
 * calls the primary constructor. When it is missing, it builds the object through the defaults
 * constructor, which it looks up by reflection once and then caches. toJson always writes the
 * field and rejects a null value.
 */
package com.netease.bae.user.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CaptchaResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CaptchaResult>() {


    private val options: JsonReader.Options = JsonReader.Options.of("success")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "success")

    @Volatile
    private var constructorRef: Constructor<CaptchaResult>? = null

    override fun fromJson(reader: JsonReader): CaptchaResult {
        // All bits set means no field seen yet; clearing bit 0 marks success as read, so -1
        // becomes -2.
        var mask0 = -1
        var success: Boolean? = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default false.
                    success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "success", "success", reader
                    )
                    mask0 = mask0 and 0x00000001.inv()
                }

                -1 -> {
                    // Unknown names are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == -2) {
            CaptchaResult(success!!)
        } else {
            // Fall back to the synthetic defaults constructor so that missing fields take their default values
            val constructorRef = this.constructorRef
                ?: CaptchaResult::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // Here mask0 is still -1, which tells the defaults constructor to substitute false for
            // success.
            constructorRef.newInstance(success, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CaptchaResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(35).append("GeneratedJsonAdapter(").append("CaptchaResult").append(')').toString()
    }
}
