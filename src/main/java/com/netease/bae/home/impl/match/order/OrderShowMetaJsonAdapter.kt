/*
 * Moshi adapter for OrderShowMeta using one key, show; unknown keys are skipped, and the object is
 * built only after endObject.
 */
package com.netease.bae.home.impl.match.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderShowMetaJsonAdapter(moshi: Moshi) : JsonAdapter<OrderShowMeta>() {

    private val options: JsonReader.Options = JsonReader.Options.of("show")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "show")

    override fun fromJson(reader: JsonReader): OrderShowMeta {
        reader.beginObject()
        var show: Boolean? = null
        while (reader.hasNext()) {
            // Index 0 is show and -1 any other key; a repeated show key keeps the last value.
            when (reader.selectName(options)) {
                // A JSON null value throws unexpectedNull instead of leaving show unset.
                0 -> show = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "show", "show", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If show never appeared, missingProperty is thrown, since the field has no default.
        return OrderShowMeta(
            show = show ?: throw Util.missingProperty("show", "show", reader)
        )
    }

    /**
     * A null meta throws; callers needing null output must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, meta: OrderShowMeta?) {
        if (meta == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("show")
        booleanAdapter.toJson(writer, meta.show)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderShowMeta)"
    }
}
