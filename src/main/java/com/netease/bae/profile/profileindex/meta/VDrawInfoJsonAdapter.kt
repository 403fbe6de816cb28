/*
 * Maps VDrawInfo to and from JSON, requiring firstWithdraw while tax and taxDiscount may be
 * absent. fromJson records in a bit mask which optional keys appeared. When both did, it calls the
 * ordinary constructor; otherwise it calls the Kotlin defaults constructor through reflection so
 * the missing fields get their declared defaults.
 */
package com.netease.bae.profile.profileindex.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class VDrawInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<VDrawInfo>() {
    /**
     * The reflective constructor is looked up the first time it is needed and then cached. It is
     * volatile so a lookup made on one thread is seen by others, and a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<VDrawInfo>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("firstWithdraw", "tax", "taxDiscount")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java,
            emptySet(), "firstWithdraw")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "tax")

    override fun fromJson(reader: JsonReader): VDrawInfo {
        var firstWithdraw1: Boolean? = null
        var tax1: String? = null
        var taxDiscount1: String? = null
        reader.beginObject()
        // All bits start set, meaning use the default. Bit 1 stands for tax and bit 2 for
        // taxDiscount, and reading a key clears its bit.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    firstWithdraw1 = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("firstWithdraw", "firstWithdraw", reader)
                }
                1 -> {
                    tax1 = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // kept rather than replaced by the default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    taxDiscount1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If both optional keys are present, -1 with bits 1 and 2 cleared gives 0xfffffff9. If
        // only tax came, the mask is 0xfffffffd and the defaults path runs with bit 2 still set.
        return if (mask0 == 0xfffffff9.toInt()) {
            // All parameters with defaults are provided, invoke the primary constructor
            VDrawInfo(
                    firstWithdraw = firstWithdraw1 ?: throw
                    Util.missingProperty("firstWithdraw", "firstWithdraw",
                            reader),
                    tax = tax1,
                    taxDiscount = taxDiscount1
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<VDrawInfo> =
                    this.constructorRef ?:VDrawInfo::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // A missing firstWithdraw throws before any constructor runs, on either path. The mask
            // tells the synthetic constructor which arguments to replace with their defaults.
            localConstructor.newInstance(
                    /* firstWithdraw = */ firstWithdraw1 ?: throw
                    Util.missingProperty("firstWithdraw", "firstWithdraw", reader),
                    /* tax = */ tax1,
                    /* taxDiscount = */ taxDiscount1,
                    /* mask = */ mask0,
                    /* DefaultConstructorMarker = */ null)
        }
    }

    override fun toJson(writer: JsonWriter, info: VDrawInfo?) {
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstWithdraw")
        booleanAdapter.toJson(writer, info.firstWithdraw)
        writer.name("tax")
        nullableStringAdapter.toJson(writer, info.tax)
        writer.name("taxDiscount")
        nullableStringAdapter.toJson(writer, info.taxDiscount)
        writer.endObject()
    }

    override fun toString(): String =
            "GeneratedJsonAdapter(VDrawInfo)"
}
