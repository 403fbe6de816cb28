/*
 * Moshi adapter that turns JSON into EmoticonItem and back. fromJson reads the fields into
 * nullable locals and records in a bit mask which defaulted fields were present. When all of them
 * were present, it calls the primary constructor. Otherwise it uses Kotlin's defaults constructor,
 * found by reflection and cached, so the missing fields take their declared defaults. toJson
 * writes the six serialized fields in a fixed order.
 */
package com.netease.bae.message.impl.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EmoticonItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmoticonItem>() {
    /**
     * The order of these names gives the indices 0–5 that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "desc",
        "type", "staticUrl", "dynamicUrl", "cost")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
        emptySet(), "id")

    /**
     * One adapter is shared by desc, staticUrl and dynamicUrl; intAdapter likewise serves both
     * type and cost.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "desc")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
        "type")

    @Volatile
    private var constructorRef: Constructor<EmoticonItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(EmoticonItem)"

    override fun fromJson(reader: JsonReader): EmoticonItem? {
        // id and cost start at 0, not null, because newInstance cannot pass null into a primitive
        // parameter.
        var id: Long? = 0L
        var desc: String? = null
        var type: Int? = null
        var staticUrl: String? = null
        var dynamicUrl: String? = null
        var cost: Int? = 0
        // Bit i set means constructor parameter i takes its default; each defaulted field that is
        // read clears its bit (id 1, desc 2, staticUrl 8, dynamicUrl 16, cost 32).
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask = mask and (1.inv())
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader)
                    if (desc == null) {
                        throw Util.unexpectedNull("desc", "desc", reader)
                    }
                    mask = mask and (2.inv())
                }
                // type has no default, so no mask bit is cleared; if type is absent, the object is
                // still read and construction then throws missingProperty.
                2 -> type = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                3 -> {
                    staticUrl = stringAdapter.fromJson(reader)
                    if (staticUrl == null) {
                        throw Util.unexpectedNull("staticUrl", "staticUrl", reader)
                    }
                    mask = mask and (8.inv())
                }
                4 -> {
                    dynamicUrl = stringAdapter.fromJson(reader)
                    if (dynamicUrl == null) {
                        throw Util.unexpectedNull("dynamicUrl", "dynamicUrl", reader)
                    }
                    mask = mask and (16.inv())
                }
                5 -> {
                    cost = intAdapter.fromJson(reader)
                    if (cost == null) {
                        throw Util.unexpectedNull("cost", "cost", reader)
                    }
                    mask = mask and (32.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -60: every property that has a default value was present in the JSON
        if (mask == -60) {
            return EmoticonItem(
                id = id!!,
                desc = desc ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String"),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                staticUrl = staticUrl
                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String"),
                dynamicUrl = dynamicUrl
                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String"),
                cost = cost!!, isEject = false
            )
        } else {
            // Example: JSON holding only id and type leaves mask = -1 & ~1 = -2, so desc,
            // staticUrl, dynamicUrl, cost and isEject take their defaults here.
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<EmoticonItem>? = this.constructorRef
            if (localConstructor == null) {
                // This signature is the seven declared parameters plus the Int mask and
                // DefaultConstructorMarker, which make up Kotlin's synthetic defaults constructor.
                localConstructor = EmoticonItem::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor!!
            }
            // The marker argument is null; the placeholder values for masked parameters are
            // ignored in favor of the declared defaults.
            return localConstructor!!.newInstance(id, desc, type ?: throw Util.missingProperty("type", "type", reader), staticUrl, dynamicUrl,
                cost, false, mask, null)
        }
    }

    /**
     * A null value is rejected; isEject is never written, so a round trip resets it to false.
     */
    override fun toJson(writer: JsonWriter, value_: EmoticonItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("staticUrl")
        stringAdapter.toJson(writer, value_.staticUrl)
        writer.name("dynamicUrl")
        stringAdapter.toJson(writer, value_.dynamicUrl)
        writer.name("cost")
        intAdapter.toJson(writer, value_.cost)
        writer.endObject()
    }
}
