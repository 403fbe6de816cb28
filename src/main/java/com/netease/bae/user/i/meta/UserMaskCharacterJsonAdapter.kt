/*
 * Converts UserMaskCharacter to and from a JSON object with Moshi. The constructor looks up one
 * delegate adapter per value type once, and both fromJson and toJson route every property through
 * those delegates, so changing a property's type means changing the matching field here. Reading
 * collects each value into a local and builds the object only after endObject. Writing emits all
 * six names in a fixed order.
 */
package com.netease.bae.user.i.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserMaskCharacterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserMaskCharacter>() {
    /**
     * selectName returns an index into this list, so the order here must match the branch numbers
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "gender",
            "nickname", "avatarImgUrl", "desc", "tags")

    /**
     * All four string properties share this adapter; the last argument only names a property for
     * error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            kotlin.collections.emptySet(), "code")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, kotlin.collections.emptySet(),
            "gender")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            kotlin.collections.emptySet(), "tags")

    /**
     * The capacity 39 is the exact length of the result: 21 characters of prefix, 17 of the class
     * name and one closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("UserMaskCharacter").append(')')
    }

    override fun fromJson(reader: JsonReader): UserMaskCharacter {
        var code: String? = null
        // Kept nullable so that an absent gender key can be told apart from one that was read; the
        // check is at the constructor call.
        var gender: Int? = null
        var nickname: String? = null
        var avatarImgUrl: String? = null
        var desc: String? = null
        var tags: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so its last occurrence wins.
            when (reader.selectName(options)) {
                0 -> code = nullableStringAdapter.fromJson(reader)
                // A JSON null for gender throws here, while the string and list properties accept
                // null.
                1 -> gender = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("gender", "gender", reader)
                2 -> nickname = nullableStringAdapter.fromJson(reader)
                3 -> avatarImgUrl = nullableStringAdapter.fromJson(reader)
                4 -> desc = nullableStringAdapter.fromJson(reader)
                5 -> tags = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without a gender key throws here, after the whole object was consumed; absent
        // string or tags keys stay null.
        return UserMaskCharacter(
                code = code,
                gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
                nickname = nickname,
                avatarImgUrl = avatarImgUrl,
                desc = desc,
                tags = tags
        )
    }

    override fun toJson(writer: JsonWriter, value: UserMaskCharacter?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        // Null properties are written as JSON null, which the writer drops together with the name
        // unless it is set to serialize nulls.
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("gender")
        intAdapter.toJson(writer, value.gender)
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value.nickname)
        writer.name("avatarImgUrl")
        nullableStringAdapter.toJson(writer, value.avatarImgUrl)
        writer.name("desc")
        nullableStringAdapter.toJson(writer, value.desc)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value.tags)
        writer.endObject()
    }
}
