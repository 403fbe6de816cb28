/*
 * Turns JSON objects into Identity values and back with Moshi. fromJson reads the three known keys
 * through delegate adapters and clears a bit in a mask for each key it finds. It then builds the
 * result with the plain constructor when every key was present. Otherwise it uses Kotlin's
 * synthetic defaults constructor, looked up by reflection and cached, so that absent keys take
 * their declared defaults. toJson always writes all three keys in a fixed order, so reading its
 * own output takes the plain-constructor path.
 */
package com.netease.bae.user.i.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IdentityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Identity>() {
    /**
     * The position of each name here is the number selectName returns in fromJson, so adding or
     * reordering names must keep the when branches in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("unionTag",
        "anchorTagTime", "vipInfo")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "unionTag")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "anchorTagTime")

    private val nullableVipInfoAdapter: JsonAdapter<VipInfo?> =
            moshi.adapter(VipInfo::class.java, emptySet(), "vipInfo")

    /**
     * Filled on the first reflective build and reused afterwards; two threads racing on the first
     * call would only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Identity>? = null

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader): Identity {
        var unionTag: String? = null
        var anchorTagTime: Long = 0L
        var vipInfo: VipInfo? = null
        // Bit n stays set while the n-th constructor parameter is absent, and the defaults
        // constructor gives every parameter whose bit is still set its declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so the reader stays
                    // positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val unionTagValue = stringAdapter.fromJson(reader)
                    if (unionTagValue == null) {
                        throw Util.unexpectedNull("unionTag",
                                "unionTag", reader)
                    }
                    unionTag = unionTagValue
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    anchorTagTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("anchorTagTime",
                        "anchorTagTime", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // A JSON null is accepted and stored here, and it still counts as present, so
                    // it is never replaced by a default.
                    vipInfo = nullableVipInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // Reading all three keys clears bits 0, 1 and 2 of -1, which leaves 0xfffffff8. For
        // example, a missing vipInfo leaves bit 2 set, so the mask is 0xfffffffc and the
        // reflective branch runs.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set
            return Identity(
                    unionTag = unionTag as String,
                    anchorTagTime = anchorTagTime,
                    vipInfo = vipInfo
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Identity> = this.constructorRef ?:
                Identity::class.java.getDeclaredConstructor(String::class.java,
                        Long::class.javaPrimitiveType, VipInfo::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, which keeps the synthetic
            // constructor's signature apart from any public one.
            return localConstructor.newInstance(
                    unionTag,
                    anchorTagTime,
                    vipInfo,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Identity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unionTag")
        stringAdapter.toJson(writer, value_.unionTag)
        writer.name("anchorTagTime")
        longAdapter.toJson(writer, value_.anchorTagTime)
        writer.name("vipInfo")
        nullableVipInfoAdapter.toJson(writer, value_.vipInfo)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Identity").append(')')
    }
}
