/*
 * Converts Mobile to and from a JSON object with seven keys. fromJson starts each local at the
 * same default the data class uses, overwrites it when its key is read, and passes all seven to
 * the constructor, so no key is required and unknown keys are skipped. The two Boolean fields
 * reject a JSON null, while the five String fields accept it. toJson writes all seven names in the
 * same order as options.
 */
package com.netease.bae.user.i.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MobileJsonAdapter(moshi: Moshi) : JsonAdapter<Mobile>() {
    /**
     * Positions 0 to 6 line up with the when branches below; reordering one without the other
     * would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "number", "empty",
        "china", "mobileStr", "mobileStrWithCode", "sensitiveMobile")

    /**
     * One nullable String adapter serves all five String fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "code")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "empty")

    override fun fromJson(reader: JsonReader): Mobile {
        reader.beginObject()
        var code: String? = null
        var number: String? = null
        // Defaults mirror the data class, so an object with only code set yields empty=false,
        // china=false and the other four Strings null.
        var empty = false
        var china = false
        var mobileStr: String? = null
        var mobileStrWithCode: String? = null
        var sensitiveMobile: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = nullableStringAdapter.fromJson(reader)
                1 -> number = nullableStringAdapter.fromJson(reader)
                // Unlike the Strings, a present empty or china key holding null throws instead of
                // falling back to false.
                2 -> empty = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("empty",
                        "empty", reader)
                3 -> china = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("china",
                        "china", reader)
                4 -> mobileStr = nullableStringAdapter.fromJson(reader)
                5 -> mobileStrWithCode = nullableStringAdapter.fromJson(reader)
                6 -> sensitiveMobile = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every argument is passed explicitly, so the locals, not the constructor defaults, supply
        // values for absent keys.
        return Mobile(
                code = code,
                number = number,
                empty = empty,
                china = china,
                mobileStr = mobileStr,
                mobileStrWithCode = mobileStrWithCode,
                sensitiveMobile = sensitiveMobile
        )
    }

    override fun toJson(writer: JsonWriter, value_: Mobile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("number")
        nullableStringAdapter.toJson(writer, value_.number)
        writer.name("empty")
        booleanAdapter.toJson(writer, value_.empty)
        writer.name("china")
        booleanAdapter.toJson(writer, value_.china)
        writer.name("mobileStr")
        nullableStringAdapter.toJson(writer, value_.mobileStr)
        writer.name("mobileStrWithCode")
        nullableStringAdapter.toJson(writer, value_.mobileStrWithCode)
        writer.name("sensitiveMobile")
        nullableStringAdapter.toJson(writer, value_.sensitiveMobile)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 28 is the 21-char prefix, 6 for Mobile and 1 for the closing parenthesis.
        return StringBuilder(28).append("GeneratedJsonAdapter(").append("Mobile").append(')').toString()
    }
}
