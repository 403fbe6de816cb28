/*
 * Converts ChargeState to and from a JSON object with a single "success" boolean, using Moshi's
 * streaming reader and writer. fromJson walks the object's names, reads "success" through the
 * Boolean adapter and records in a bit mask whether it was seen. When it was seen, the primary
 * constructor is called directly. Otherwise a reflective constructor that applies the default is
 * looked up once and cached. toJson always writes the one field and rejects a null value.
 */
package com.netease.bae.pay.impl.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChargeStateJsonAdapter(moshi: Moshi) : JsonAdapter<ChargeState>() {

    /**
     * Volatile, so a constructor stored by one thread in fromJson is visible to the others. It is
     * filled lazily on the first object that lacks "success".
     */
    @Volatile
    private var constructorRef: Constructor<ChargeState>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("success")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "success")

    override fun fromJson(reader: JsonReader): ChargeState {
        var success: Boolean = false
        // each cleared bit marks a parameter that was read from the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null for "success" throws instead of becoming false.
                    success = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown names and their values are dropped, and the mask is left unchanged.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 has every bit set except bit 0, which means "success" was read.
        if (mask0 == -2) {
            return ChargeState(
                success = success
            )
        }
        // missing values are filled with their defaults by the synthetic constructor
        val localConstructor: Constructor<ChargeState> = this.constructorRef
            ?: ChargeState::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Here mask0 is still -1, so the defaults constructor gives success its declared value,
        // false.
        return localConstructor.newInstance(success, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ChargeState?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        this.booleanAdapter.toJson(writer, value.success)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 33 matches the length of the resulting text.
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("ChargeState").append(')')
        }
    }
}
