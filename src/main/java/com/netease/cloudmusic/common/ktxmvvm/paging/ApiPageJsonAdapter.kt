/*
 * Reads and writes ApiPage as JSON with Moshi. fromJson matches each name against options, reads
 * known fields with per-type adapters and skips unknown ones, tracking in mask0 which defaulted
 * parameters were present. It then calls either the plain constructor or the defaults constructor,
 * and copies recordCount only when its key appeared. toJson writes all four fields in a fixed
 * order.
 */
package com.netease.cloudmusic.common.ktxmvvm.paging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiPageJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("size", "cursor", "more",
            "recordCount")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "size")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "cursor")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "more")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "recordCount")

    @Volatile
    private var constructorRef: Constructor<ApiPage>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("ApiPage").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiPage {
        var size: Int? = 0
        var cursor: String? = null
        var more: Boolean? = false
        var recordCount: Int? = null
        // mask0 starts as all ones; bit 0 is cleared when size is read and bit 2 when more is
        // read, matching their parameter positions, while cursor's bit 1 has no default and is
        // never cleared.
        var mask0 = -1
        var recordCount_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for size throws rather than falling back to the
                    // default.
                    size = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size",
                            reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    cursor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cursor",
                            "cursor", reader)
                }
                2 -> {
                    more = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("more",
                            "more", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    // recordCount accepts null, and recordCount_set tells an explicit null apart
                    // from an absent key, which keeps the property's own initial 0.
                    recordCount = nullableIntAdapter.fromJson(reader)
                    recordCount_set = true
                }
            }
        }
        reader.endObject()
        // Example: with size and more both present, -1 with bits 0 and 2 cleared is 0xFFFFFFFA, so
        // every value is known and the plain constructor runs; if either key is missing, the mask
        // differs.
        if (mask0 == 0xFFFFFFFA.toInt()) {
            // All parameters with defaults are aligned, we can use an optimized constructor.
            return ApiPage(
                    size = size!!,
                    cursor = cursor ?: throw Util.missingProperty("cursor", "cursor", reader),
                    more = more!!
            ).apply {
                if (recordCount_set) {
                    this.recordCount = recordCount
                }
            }
        } else {
            // There are unspecified optional values or we don't have all positional arguments,
            // we have to use the default constructor.
            val localConstructorRef = this.constructorRef ?:
                    ApiPage::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).apply {
                        this@ApiPageJsonAdapter.constructorRef = this
                    }
            // The bits still set tell the defaults constructor which arguments to replace, so the
            // initial 0 or false passed for a missing key is ignored.
            return localConstructorRef.newInstance(
                    size,
                    cursor ?: throw Util.missingProperty("cursor", "cursor", reader),
                    more,
                    mask0,
                    null
            ).apply {
                if (recordCount_set) {
                    this.recordCount = recordCount
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiPage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("size")
        intAdapter.toJson(writer, value_.size)
        writer.name("cursor")
        stringAdapter.toJson(writer, value_.cursor)
        writer.name("more")
        booleanAdapter.toJson(writer, value_.more)
        writer.name("recordCount")
        nullableIntAdapter.toJson(writer, value_.recordCount)
        writer.endObject()
    }
}
