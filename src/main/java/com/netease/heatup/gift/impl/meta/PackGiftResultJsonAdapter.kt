/*
 * Converts PackGiftResult to and from JSON with Moshi. It reads the keys "freeProp" and "balance"
 * and skips any other key. While reading, fromJson records in a bit mask which of the two keys
 * appeared. When both appear, it calls the two-argument constructor directly. Otherwise it uses a
 * reflected constructor that takes the mask, so defaults fill in the missing values; that
 * constructor is cached in a volatile field across calls. toJson always writes both keys.
 */
package com.netease.heatup.gift.impl.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PackGiftResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PackGiftResult>() {
    /**
     * Index 0 is freeProp and index 1 is balance, so this order must match the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("freeProp", "balance")

    private val nullablePackInfoPropAdapter: JsonAdapter<PackInfoProp?> =
        moshi.adapter(
            PackInfoProp::class.java,
            emptySet(), "freeProp"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType, emptySet(),
            "balance"
        )

    /**
     * The volatile field makes the cached constructor visible to other threads; concurrent first
     * calls may each look it up before one stores it.
     */
    @Volatile
    private var constructorRef: Constructor<PackGiftResult>? = null

    override fun fromJson(reader: JsonReader): PackGiftResult {
        // Zero is only a placeholder. If "balance" is absent, its mask bit stays set and the
        // constructor substitutes the default.
        var balance: Int = 0

        // Each cleared bit marks a property that was read from the JSON.
        var mask = -1
        var freeProp: PackInfoProp? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    freeProp = nullablePackInfoPropAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }

                1 -> {
                    // A JSON null for balance throws rather than becoming 0.
                    balance = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "balance", "balance", reader
                        )
                    mask = mask and 0x00000002.inv()
                }

                else -> {
                    // Unknown keys are skipped along with their values, so extra server fields
                    // don't break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 and 1 of -1 gives binary ...11111100, which is -4. This means both keys
        // were present.
        if (mask == -4) {
            return PackGiftResult(
                freeProp, balance
            )
        } else {
            // Example: with only "freeProp" present, the mask is -2, so bit 1 is still set and
            // balance falls back to its default.
            val localConstructor: Constructor<PackGiftResult> =
                constructorRef
                    ?: PackGiftResult::class.java.getDeclaredConstructor(
                        PackInfoProp::class.java,
                        Int::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
            // The trailing null fills the marker parameter that tells this constructor apart from
            // the public one.
            return localConstructor.newInstance(
                freeProp,
                balance,
                mask,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PackGiftResult?
    ) {
        // Null values are rejected here; callers wanting null output must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("freeProp")
        nullablePackInfoPropAdapter.toJson(writer, value_.freeProp)

        writer.name("balance")
        intAdapter.toJson(writer, value_.balance)

        writer.endObject()
    }

    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(").append("PackGiftResult").append(')')
        }

}
