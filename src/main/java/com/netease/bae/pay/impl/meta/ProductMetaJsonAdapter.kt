/*
 * Converts ProductMeta to and from a JSON object with six optional fields, each read through a
 * shared nullable adapter for its type. fromJson clears one bit of mask0 for each field it meets,
 * so the mask records which constructor parameters came from the JSON. When all six are present,
 * it calls the primary constructor. Otherwise it uses the reflective defaults constructor, looked
 * up once and cached in constructorRef, and passes the mask so that absent fields take their
 * declared defaults. toJson writes all six names in a fixed order and emits JSON null for null
 * values.
 */
package com.netease.bae.pay.impl.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductMetaJsonAdapter(moshi: Moshi) : JsonAdapter<ProductMeta>() {

    /**
     * Volatile, so the lazily found constructor is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<ProductMeta>? = null

    /**
     * The index of each name here is the branch number that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channels", "coin", "currencyCode", "currencyNum", "month", "googleProductId")

    private val nullableListOfChannelAdapter: JsonAdapter<List<Channel>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Channel::class.java), emptySet(), "channels")

    /**
     * Serves coin, currencyCode, currencyNum and googleProductId alike.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "coin")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "month")

    override fun fromJson(reader: JsonReader): ProductMeta {
        var channels: List<Channel>? = null
        var coin: String? = null
        var currencyCode: String? = null
        var currencyNum: String? = null
        // Starts as null, not the declared 0, so an explicit JSON null stays null. A missing month
        // still becomes 0 through the defaults constructor.
        var month: Int? = null
        var googleProductId: String? = null
        // each cleared bit marks a parameter that was read from the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown names and their values are skipped, and the mask is left unchanged.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    channels = this.nullableListOfChannelAdapter.fromJson(reader)
                    // Bit values follow the option index: channels 1, coin 2, currencyCode 4,
                    // currencyNum 8, month 0x10, googleProductId 0x20.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    coin = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    currencyCode = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    currencyNum = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    month = this.nullableIntAdapter.fromJson(reader)
                    // A JSON null is accepted and kept as null, unlike success in ChargeState.
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    googleProductId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0x01 through 0x20 from -1 leaves -64, which happens only when every one of
        // the six fields was read, in any order.
        if (mask0 == -64) {
            return ProductMeta(
                channels = channels,
                coin = coin,
                currencyCode = currencyCode,
                currencyNum = currencyNum,
                month = month,
                googleProductId = googleProductId
            )
        }
        // missing values are filled with their defaults by the synthetic constructor
        val localConstructor: Constructor<ProductMeta> = this.constructorRef
            ?: ProductMeta::class.java.getDeclaredConstructor(
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: if only "coin" was read, mask0 is -3. The other five fields then take their
        // defaults: month becomes 0 and the rest are null.
        return localConstructor.newInstance(channels, coin, currencyCode, currencyNum, month, googleProductId, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ProductMeta?) {
        if (value == null) {
            // Callers holding a possibly null ProductMeta must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channels")
        this.nullableListOfChannelAdapter.toJson(writer, value.channels)

        writer.name("coin")
        this.nullableStringAdapter.toJson(writer, value.coin)

        writer.name("currencyCode")
        this.nullableStringAdapter.toJson(writer, value.currencyCode)

        writer.name("currencyNum")
        this.nullableStringAdapter.toJson(writer, value.currencyNum)

        writer.name("month")
        this.nullableIntAdapter.toJson(writer, value.month)

        writer.name("googleProductId")
        this.nullableStringAdapter.toJson(writer, value.googleProductId)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 33 matches the length of the resulting text.
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("ProductMeta").append(')')
        }
    }
}
