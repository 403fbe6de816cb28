/*
 * Reads and writes NewListWrapper JSON objects made of a page object and a records list, with
 * Moshi. The element type of records comes from the single type argument passed in. The
 * constructor checks that argument count, then builds one Page adapter and one List adapter, and
 * fromJson and toJson both reuse them. When reading, unknown keys are skipped and absent keys
 * leave the wrapper's defaults in place.
 */
package com.netease.cloudmusic.common.framework2.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

@Suppress("unused")
class NewListWrapperJsonAdapter<E>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<NewListWrapper<E>>() {
    init {
        require(types.size == 1) {
            buildString {
                append("TypeVariable mismatch: Expecting 1 type for generic type variables [E], but received ${types.size}")
            }
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("page", "records")

    private val nullablePageAdapter: JsonAdapter<Page?> = moshi.adapter(Page::class.java, emptySet(),
            "page")

    private val mutableListOfENullableAnyAdapter: JsonAdapter<List<E>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "records")

    override fun fromJson(reader: JsonReader): NewListWrapper<E> {
        reader.beginObject()
        // pagePresent tells an explicit JSON null page apart from a missing key, so only a key
        // that is present overwrites the default page.
        var page: Page? = null
        var pagePresent = false
        var records: List<E>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    page = nullablePageAdapter.fromJson(reader)
                    pagePresent = true
                }
                // Unlike page, a JSON null here fails at once. A repeated key overwrites the
                // earlier value.
                1 -> { records = mutableListOfENullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("records", "records", reader) }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NewListWrapper<E>().also {
            if (pagePresent) {
                val localPage = page
                it.page = localPage
            }
            // records is null only when the key never appeared, so the wrapper keeps its own
            // default list.
            it.records = records ?: it.records
        }
    }

    override fun toJson(writer: JsonWriter, value: NewListWrapper<E>?) {
        // Null wrappers are refused here, so nullSafe() must wrap this adapter before it can write
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("page")
        nullablePageAdapter.toJson(writer, value.page)
        writer.name("records")
        mutableListOfENullableAnyAdapter.toJson(writer, value.records)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(36)
            .append("GeneratedJsonAdapter(").append("NewListWrapper").append(')')
            .toString()
}
