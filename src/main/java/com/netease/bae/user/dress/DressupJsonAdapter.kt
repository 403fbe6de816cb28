/*
 * Converts between JSON objects and Dressup values for Moshi. fromJson reads the object once,
 * matching each key to an index in options, reading its value with the shared per-type adapter and
 * clearing that key's bit in a mask. It then calls the Dressup constructor directly when all six
 * keys appeared, and otherwise uses a reflected constructor cached in constructorRef. toJson
 * writes the same six keys in the same order.
 */
package com.netease.bae.user.dress

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [Dressup].
 */
class DressupJsonAdapter(moshi: Moshi) : JsonAdapter<Dressup>() {

    /**
     * The position of each name here is the index that selectName returns in fromJson, and that
     * index also picks the mask bit, so any reordering must change both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "decorateType", "staticImgUrl", "dynamicImgUrl", "extraJsonDto"
    )
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "decorateType")
    private val nullableDressExtendAdapter: JsonAdapter<DressExtend?> =
        moshi.adapter(DressExtend::class.java, emptySet(), "extraJsonDto")

    /**
     * The lookup happens on the first read that lacks a key, and later reads reuse it; the field
     * is volatile so other threads see the cached constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Dressup>? = null

    override fun fromJson(reader: JsonReader): Dressup? {
        reader.beginObject()
        var id: Long? = null
        var name: String? = null
        var decorateType: Int? = null
        var staticImgUrl: String? = null
        var dynamicImgUrl: String? = null
        var extraJsonDto: DressExtend? = null
        // Each bit is cleared once the matching field has been read
        var mask = -1
        while (reader.hasNext()) {
            // selectName returns -1 for a key that is not in options, and that key's name and
            // value are skipped, so unknown keys do not fail the read.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // Bit n belongs to options index n. A key that is present with a JSON null still
                // clears its bit, so that field stays null rather than taking a default.
                0 -> { id = nullableLongAdapter.fromJson(reader); mask = mask and (1.inv()) }
                1 -> { name = nullableStringAdapter.fromJson(reader); mask = mask and (2.inv()) }
                2 -> { decorateType = nullableIntAdapter.fromJson(reader); mask = mask and (4.inv()) }
                3 -> { staticImgUrl = nullableStringAdapter.fromJson(reader); mask = mask and (8.inv()) }
                4 -> { dynamicImgUrl = nullableStringAdapter.fromJson(reader); mask = mask and (16.inv()) }
                5 -> { extraJsonDto = nullableDressExtendAdapter.fromJson(reader); mask = mask and (32.inv()) }
            }
        }
        reader.endObject()
        // -64 is -1 with the low six bits cleared, which means every key appeared. For example,
        // reading only id and name gives -4, which leaves four bits set.
        if (mask == -64) {
            return Dressup(id, name, decorateType, staticImgUrl, dynamicImgUrl, extraJsonDto)
        }
        // Kotlin generates the constructor with a trailing int mask and marker for default
        // arguments, and it substitutes a parameter's default wherever that parameter's bit is
        // set.
        val localConstructor = constructorRef ?: Dressup::class.java.getDeclaredConstructor(
            Long::class.javaObjectType, String::class.java, Int::class.javaObjectType,
            String::class.java, String::class.java, DressExtend::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            id, name, decorateType, staticImgUrl, dynamicImgUrl, extraJsonDto, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, dressup: Dressup?) {
        // A null value throws instead of writing a JSON null.
        if (dressup == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id"); nullableLongAdapter.toJson(writer, dressup.id)
        writer.name("name"); nullableStringAdapter.toJson(writer, dressup.name)
        writer.name("decorateType"); nullableIntAdapter.toJson(writer, dressup.decorateType)
        writer.name("staticImgUrl"); nullableStringAdapter.toJson(writer, dressup.staticImgUrl)
        writer.name("dynamicImgUrl"); nullableStringAdapter.toJson(writer, dressup.dynamicImgUrl)
        writer.name("extraJsonDto"); nullableDressExtendAdapter.toJson(writer, dressup.extraJsonDto)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Dressup)".toString()
}
