/*
 * Reads and writes Product as a JSON object with six keys, five strings and a Channel list, each
 * of them optional. fromJson records in a bitmask which keys appeared. If all six did, it calls
 * the primary constructor; otherwise it calls Kotlin's synthetic default-arguments constructor
 * through reflection, so Product's own defaults fill the missing fields. toJson always writes all
 * six keys in declaration order.
 */
package com.netease.bae.pay.impl.coin

import com.netease.bae.pay.impl.meta.Channel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductJsonAdapter(moshi: Moshi) : JsonAdapter<Product>() {
    private val options: JsonReader.Options = JsonReader.Options.of("coin", "onSale", "currencyCode", "currencyNum",
        "channels", "original")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "coin")

    private val nullableListOfChannelAdapter: JsonAdapter<List<Channel>?> = moshi.adapter(Types.newParameterizedType(
        List::class.java, Channel::class.java), emptySet(), "channels")

    /**
     * Cached reflective lookup of the defaults constructor, filled lazily on first use; two
     * threads racing here only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Product>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Product").append(')')
    }

    override fun fromJson(reader: JsonReader): Product {
        var stringValue0: String? = null
        var stringValue1: String? = null
        var stringValue2: String? = null
        var stringValue3: String? = null
        var listValue: List<Channel>? = null
        var stringValue4: String? = null
        // Starts with every bit set, and the bit for option index n is cleared when that key is
        // read, so a bit still set means the parameter should take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null is stored as null and still clears the bit, so the
                    // field becomes null rather than the empty-string default.
                    stringValue0 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1).inv()
                }
                1 -> {
                    stringValue1 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2).inv()
                }
                2 -> {
                    stringValue2 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4).inv()
                }
                3 -> {
                    stringValue3 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8).inv()
                }
                4 -> {
                    listValue = this.nullableListOfChannelAdapter.fromJson(reader)
                    mask0 = mask0 and (16).inv()
                }
                5 -> {
                    stringValue4 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (32).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with the low six bits cleared is -64, meaning every key was present and no default is
        // needed.
        if (mask0 == -64) {
            return Product(stringValue0, stringValue1, stringValue2, stringValue3, listValue, stringValue4)
        } else {
            // Example: if only coin and channels are present, bits 1 and 16 are cleared, giving
            // -18, so onSale, currencyCode, currencyNum and original take their defaults.
            val currentConstructor: Constructor<Product> = constructorRef ?: Product::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, List::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker parameter, which only marks the
            // synthetic constructor's signature.
            return currentConstructor.newInstance(stringValue0, stringValue1, stringValue2, stringValue3, listValue, stringValue4, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Product?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coin")
        this.nullableStringAdapter.toJson(writer, value.coin)
        writer.name("onSale")
        this.nullableStringAdapter.toJson(writer, value.onSale)
        writer.name("currencyCode")
        this.nullableStringAdapter.toJson(writer, value.currencyCode)
        writer.name("currencyNum")
        this.nullableStringAdapter.toJson(writer, value.currencyNum)
        writer.name("channels")
        this.nullableListOfChannelAdapter.toJson(writer, value.channels)
        writer.name("original")
        this.nullableStringAdapter.toJson(writer, value.original)
        writer.endObject()
    }
}
