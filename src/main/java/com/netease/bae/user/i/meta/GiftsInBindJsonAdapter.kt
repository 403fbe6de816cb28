/*
 * Reads and writes GiftsInBind as a JSON object with Moshi, using adapters resolved once in the
 * constructor. fromJson keeps each field in a nullable local while scanning keys, then checks them
 * all after endObject, so the key order in the input does not matter. toJson emits the six fields
 * in declared order. Every field is required: a JSON null fails during the scan, and an absent key
 * fails when the object is built.
 */
package com.netease.bae.user.i.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GiftsInBindJsonAdapter(moshi: Moshi) : JsonAdapter<GiftsInBind>() {
    /**
     * This index order drives the when branches below, from id at 0 to resource at 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "appProductType",
        "coverImgUrl", "name", "descStr", "resource")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "appProductType")

    /**
     * One String adapter serves coverImgUrl, name and descStr.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "coverImgUrl")

    /**
     * Each list element is decoded by the adapter that Moshi resolves for GiftInBind.
     */
    private val listOfGiftInBindAdapter: JsonAdapter<List<GiftInBind>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GiftInBind::class.java), emptySet(),
        "resource")

    override fun fromJson(reader: JsonReader): GiftsInBind {
        // Nullable locals tell a missing key apart from a present one, and a repeated key
        // overwrites the earlier value.
        var id: Long? = null
        var appProductType: Int? = null
        var coverImgUrl: String? = null
        var name: String? = null
        var descStr: String? = null
        var resource: List<GiftInBind>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A value that is present but null throws at once and names the JSON key, before
                // the missing-property check runs.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> appProductType = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("appProductType", "appProductType", reader)
                2 -> coverImgUrl = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("coverImgUrl", "coverImgUrl", reader)
                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                4 -> descStr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("descStr",
                        "descStr", reader)
                5 -> resource = listOfGiftInBindAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("resource", "resource", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also skips nested objects or arrays, so unknown keys of any shape
                    // are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, input without descStr passes the scan and then throws missingProperty here
        // for descStr.
        return GiftsInBind(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                appProductType = appProductType ?: throw Util.missingProperty("appProductType",
                        "appProductType", reader),
                coverImgUrl = coverImgUrl ?: throw Util.missingProperty("coverImgUrl",
                        "coverImgUrl", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                descStr = descStr ?: throw Util.missingProperty("descStr", "descStr", reader),
                resource = resource ?: throw Util.missingProperty("resource", "resource", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GiftsInBind?) {
        // This adapter rejects null. Wrapping it with nullSafe writes a JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("appProductType")
        intAdapter.toJson(writer, value.appProductType)
        writer.name("coverImgUrl")
        stringAdapter.toJson(writer, value.coverImgUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("descStr")
        stringAdapter.toJson(writer, value.descStr)
        writer.name("resource")
        listOfGiftInBindAdapter.toJson(writer, value.resource)
        writer.endObject()
    }

    /**
     * Capacity 33 equals the built text's length: 21 + 11 + 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("GiftsInBind").append(')')
    }
}
