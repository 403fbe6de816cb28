/*
 * Converts StatefulValue to and from a JSON object with the keys "value" and "status", using field
 * adapters obtained from Moshi in the constructor. While reading, a bit mask records which keys
 * appeared. When both keys appear, the public constructor is called directly. Otherwise a
 * reflected defaults constructor is looked up once, cached, and given the mask, so the absent
 * parameters take their declared defaults. Writing always emits both keys in a fixed order.
 */
package com.netease.bae.message.impl.team.actor.vm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StatefulValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StatefulValue>() {
    /**
     * selectName returns an index into this list, so "value" maps to 0 and "status" to 1 in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "status")

    private val stringAdapter: JsonAdapter<String>

    private val intAdapter: JsonAdapter<Int>

    @Volatile
    private var constructorRef: Constructor<StatefulValue>? = null

    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("StatefulValue")
                .append(')')
        }
    }

    init {
        val emptySet = emptySet<Annotation>()
        stringAdapter = moshi.adapter(
            String::class.java,
            emptySet, "value"
        )
        intAdapter = moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet, "status"
        )
    }

    override fun fromJson(reader: JsonReader): StatefulValue {
        var value: String? = null
        // Starts at 0 rather than null so the primitive int slot of the defaults constructor still
        // gets a value when "status" is absent. The set mask bit then makes the constructor use
        // the default instead.
        var status: Int? = 0
        // Bit 0 is cleared once "value" is read, bit 1 once "status" is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 and 1 from -1 gives -4, meaning both keys were seen and no defaults are
        // needed.
        if (mask == -4) {
            return StatefulValue(
                value = value as String,
                status = status as Int
            )
        }
        // Some properties are missing: let the defaults constructor fill them in.
        val localConstructor = constructorRef ?: StatefulValue::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // For example, when only "value" is present the mask is -2, so bit 1 stays set and the
        // default replaces status. The trailing null fills the marker parameter.
        return localConstructor.newInstance(value, status, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: StatefulValue?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
