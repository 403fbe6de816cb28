/*
 * Maps a JSON object to OtherLoginData and back with Moshi, passing each field to a delegate
 * adapter built once in init. Unlike NobleJsonAdapter, every field is optional and nullable.
 * fromJson starts from the same defaults as the data class, overwrites only the keys present and
 * keeps explicit nulls.
 */
package com.netease.bae.user.i.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OtherLoginDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OtherLoginData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accounts", "avatarUrls", "number")
    private val nullableListOfLoginMethodAdapter: JsonAdapter<List<LoginMethod>?>
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?>
    private val nullableLongAdapter: JsonAdapter<Long?>

    init {
        // The element type has to be described as a parameterized type, because a Kotlin class
        // literal such as List::class carries no type argument.
        val loginmethodListType = Types.newParameterizedType(List::class.java, LoginMethod::class.java)
        nullableListOfLoginMethodAdapter = moshi.adapter(loginmethodListType, emptySet(), "accounts")
        val stringListType = Types.newParameterizedType(List::class.java, String::class.java)
        nullableListOfStringAdapter = moshi.adapter(stringListType, emptySet(), "avatarUrls")
        // javaObjectType requests the boxed Long adapter, which reads and writes JSON null; the
        // primitive long adapter rejects null.
        nullableLongAdapter = moshi.adapter(Long::class.javaObjectType, emptySet(), "number")
    }

    override fun fromJson(reader: JsonReader): OtherLoginData {
        // The defaults match the data class, so a missing key and an explicit null give different
        // results: {} yields accounts = [], while {"accounts":null} yields null.
        var accounts: List<LoginMethod>? = emptyList()
        var avatarUrls: List<String>? = emptyList()
        var number: Long? = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accounts = nullableListOfLoginMethodAdapter.fromJson(reader)
                1 -> avatarUrls = nullableListOfStringAdapter.fromJson(reader)
                2 -> number = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Keys that are not recognized are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OtherLoginData(
            accounts = accounts,
            avatarUrls = avatarUrls,
            number = number
        )
    }

    override fun toJson(writer: JsonWriter, value: OtherLoginData?) {
        // Only a null OtherLoginData throws; null fields inside it are passed to the nullable
        // delegates.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("accounts")
        nullableListOfLoginMethodAdapter.toJson(writer, value.accounts)
        writer.name("avatarUrls")
        nullableListOfStringAdapter.toJson(writer, value.avatarUrls)
        writer.name("number")
        nullableLongAdapter.toJson(writer, value.number)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("OtherLoginData").append(')')
    }
}
