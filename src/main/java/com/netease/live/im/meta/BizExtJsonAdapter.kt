/*
 * Converts BizExt to and from a JSON object with the keys errorCode and errorMsg. fromJson records
 * in mask0 which keys appeared, then uses the plain constructor when both did and the reflective
 * defaults constructor otherwise. toJson writes both keys even when their values are null.
 */
package com.netease.live.im.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BizExtJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BizExt>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "errorMsg")

    /**
     * Nullable adapters let a JSON null pass through as a null value instead of raising an error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "errorCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "errorMsg")

    @Volatile
    private var constructorRef: Constructor<BizExt>? = null

    override fun fromJson(reader: JsonReader): BizExt {
        var errorCode: Int? = null
        var errorMsg: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errorCode = nullableIntAdapter.fromJson(reader)
                    // The bit is cleared even when the value read was null, so an explicit null
                    // counts as present.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    errorMsg = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means bits 1 and 2 are both cleared. With only errorMsg present, mask0 is -1 and ~2 =
        // -3, and the defaults constructor fills errorCode with null.
        if (mask0 == -4) {
            return BizExt(
                errorCode = errorCode,
                errorMsg = errorMsg
            )
        } else {
            // The constructor is looked up once and kept in the volatile field for later calls.
            val localConstructor: Constructor<BizExt> = this.constructorRef ?:
                BizExt::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
                also { this.constructorRef = it }
            return localConstructor.newInstance(
                errorCode,
                errorMsg,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BizExt?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorCode")
        nullableIntAdapter.toJson(writer, value.errorCode)
        writer.name("errorMsg")
        nullableStringAdapter.toJson(writer, value.errorMsg)
        writer.endObject()
    }

    override fun toString(): String {
        return (22 + 6).let { it ->
            StringBuilder(it).append("GeneratedJsonAdapter(").append("BizExt").append(')').toString()
        }
    }
}
