/*
 * Converts VipInfo to and from a JSON object with expireTime (a long) and vipTag (a string),
 * skipping unknown names. fromJson tracks which fields were present in a bit mask. When either
 * field is missing, it builds the object through the reflected Kotlin default-argument
 * constructor, so the missing field takes its declared default. toJson writes both fields every
 * time and rejects a null VipInfo.
 */
package com.netease.bae.user.i.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VipInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VipInfo>() {
    private val options = JsonReader.Options.of("expireTime", "vipTag")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "expireTime"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "vipTag"
    )

    @Volatile
    private var constructorRef: Constructor<VipInfo>? = null

    override fun fromJson(reader: JsonReader): VipInfo {
        var mask0 = -1
        var expireTime = 0L
        // Stays null until the vipTag name is read. When the field is absent, this null is passed
        // on, and its still-set mask bit tells the constructor to use the default instead.
        var vipTag: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    expireTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expireTime", "expireTime", reader
                    )
                    mask0 = mask0 and 0x000001.inv()
                }
                1 -> {
                    vipTag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "vipTag", "vipTag", reader
                    )
                    mask0 = mask0 and 0x000002.inv()
                }
            }
        }
        reader.endObject()
        // True only when both fields were read, which also means vipTag holds a non-null string.
        // For {"expireTime":5} the mask is -2, bit 1 is still set, and the constructor gives
        // vipTag VipType.Normal's tag.
        return if (mask0 == 0x0000003.inv()) {
            VipInfo(
                expireTime = expireTime,
                vipTag = vipTag as String
            )
        } else {
            val localConstructor: Constructor<VipInfo> = this.constructorRef ?:
                VipInfo::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, which only serves to tell this
            // constructor apart from the two-argument one.
            localConstructor.newInstance(
                expireTime,
                vipTag,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VipInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expireTime")
        longAdapter.toJson(writer, value_.expireTime)
        writer.name("vipTag")
        stringAdapter.toJson(writer, value_.vipTag)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VipInfo)"
}
