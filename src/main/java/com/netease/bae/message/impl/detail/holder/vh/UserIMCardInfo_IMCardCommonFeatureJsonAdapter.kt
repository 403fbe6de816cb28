/*
 * Reads and writes a UserIMCardInfo.IMCardCommonFeature as a JSON object with content, needColor
 * and type, using Moshi. fromJson gathers the three values in local variables, then copies them
 * onto a default-constructed instance. toJson writes the three names back in the same order.
 */
package com.netease.bae.message.impl.detail.holder.vh

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserIMCardInfo_IMCardCommonFeatureJsonAdapter(
        moshi: Moshi
) : JsonAdapter<UserIMCardInfo.IMCardCommonFeature>() {
    /**
     * Index order here matches the branches 0, 1 and 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "needColor", "type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "content")
    /**
     * Shared by needColor and type, which are both decoded as Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(),
            "needColor")

    override fun toString(): String =
            buildString(56) {
                append("GeneratedJsonAdapter(").append("UserIMCardInfo.IMCardCommonFeature")
                        .append(')')
            }

    /**
     * All three properties reject a JSON null but may be absent, and an absent one keeps its value
     * from the no-argument constructor. For example {"content":"Hi","type":2} gives content "Hi"
     * and type 2, with needColor left at its default, while {"needColor":null} throws. Unknown
     * names are skipped, and a repeated name keeps its last value.
     */
    override fun fromJson(reader: JsonReader): UserIMCardInfo.IMCardCommonFeature {
        reader.beginObject()
        var content: String? = null
        var needColor: Int? = null
        var type: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    content = stringAdapter.fromJson(reader)
                    if (content == null) {
                        throw Util.unexpectedNull("content", "content", reader)
                    }
                }
                1 -> {
                    needColor = intAdapter.fromJson(reader)
                    if (needColor == null) {
                        throw Util.unexpectedNull("needColor", "needColor", reader)
                    }
                }
                2 -> {
                    type = intAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so skipName and skipValue
                    // together move past the whole property.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object is built only after endObject, so a failure partway never returns a partly
        // filled instance.
        val result = UserIMCardInfo.IMCardCommonFeature()
        result.content = content ?: result.content
        result.needColor = needColor ?: result.needColor
        result.type = type ?: result.type
        return result
    }

    /**
     * A null value_ is refused. Otherwise the three names are always written, in option order.
     */
    override fun toJson(writer: JsonWriter, value_: UserIMCardInfo.IMCardCommonFeature?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("needColor")
        intAdapter.toJson(writer, value_.needColor)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
