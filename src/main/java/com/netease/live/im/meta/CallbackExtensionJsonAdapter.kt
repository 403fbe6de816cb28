/*
 * Converts CallbackExtension to and from a JSON object, handing the nested bizExt and as objects
 * to the adapters Moshi returns for BizExt and AntiSpam. fromJson tracks the keys it sees in mask0
 * to choose between the direct constructor and the cached defaults constructor. toJson writes all
 * three keys in a fixed order.
 */
package com.netease.live.im.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CallbackExtensionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CallbackExtension>() {
    private val options: JsonReader.Options = JsonReader.Options.of("responseCode", "bizExt", "as")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "responseCode")

    /**
     * Resolved once per adapter instance, so nested parsing reuses the same BizExt adapter on
     * every call.
     */
    private val nullableBizExtAdapter: JsonAdapter<BizExt?> = moshi.adapter(BizExt::class.java,
            emptySet(), "bizExt")

    /**
     * The JSON name "as" maps to antiSpam, so this adapter handles the value under that key.
     */
    private val nullableAntiSpamAdapter: JsonAdapter<AntiSpam?> = moshi.adapter(AntiSpam::class.java,
            emptySet(), "antiSpam")

    @Volatile
    private var constructorRef: Constructor<CallbackExtension>? = null

    override fun fromJson(reader: JsonReader): CallbackExtension {
        var responseCode: Int? = null
        var bizExt: BizExt? = null
        var antiSpam: AntiSpam? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    responseCode = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    bizExt = nullableBizExtAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // Everything inside the as object, including its own unknown keys, is consumed
                    // by the nested adapter before the loop continues.
                    antiSpam = nullableAntiSpamAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means bits 1, 2 and 4 are cleared, so all three keys appeared. If only responseCode
        // is sent, mask0 is -2 and the defaults constructor leaves bizExt and antiSpam null.
        if (mask0 == -8) {
            return CallbackExtension(
                responseCode = responseCode,
                bizExt = bizExt,
                antiSpam = antiSpam
            )
        } else {
            // The listed parameter types must match the constructor signature exactly: the three
            // properties, then the int mask, then the marker.
            val localConstructor: Constructor<CallbackExtension> = this.constructorRef ?:
                CallbackExtension::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                BizExt::class.java, AntiSpam::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                responseCode,
                bizExt,
                antiSpam,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CallbackExtension?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseCode")
        nullableIntAdapter.toJson(writer, value.responseCode)
        writer.name("bizExt")
        nullableBizExtAdapter.toJson(writer, value.bizExt)
        writer.name("as")
        // Written under "as", matching the key that fromJson reads back.
        nullableAntiSpamAdapter.toJson(writer, value.antiSpam)
        writer.endObject()
    }

    override fun toString(): String {
        return (22 + 17).let { it ->
            StringBuilder(it).append("GeneratedJsonAdapter(").append("CallbackExtension").append(')').toString()
        }
    }
}
