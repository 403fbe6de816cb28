/*
 * Converts TaggingUserInfo to and from a JSON object with the keys basic, myTag and hobby. One
 * list adapter, fetched from Moshi when the adapter is built, handles all three fields in both
 * directions. Reading lets a field stay null when its key is missing or its value is null, and it
 * skips any unknown key.
 */
package com.netease.bae.user.i.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TaggingUserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TaggingUserInfo>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("basic", "myTag", "hobby")
    /**
     * All three fields share the type List<TaggingInfo>, so one adapter serves them all. The
     * "basic" argument only names the property in Moshi's messages.
     */
    private val nullableListOfTaggingInfoAdapter: JsonAdapter<List<TaggingInfo>?> =
        moshi.adapter<List<TaggingInfo>?>(Types.newParameterizedType(List::class.java,
            TaggingInfo::class.java), emptySet(), "basic")

    override fun fromJson(reader: JsonReader): TaggingUserInfo {
        var basic: List<TaggingInfo>? = null
        var myTag: List<TaggingInfo>? = null
        var hobby: List<TaggingInfo>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 to 2 in the order given to options, or -1 for any other key.
            when (reader.selectName(options)) {
                0 -> basic = nullableListOfTaggingInfoAdapter.fromJson(reader)
                1 -> myTag = nullableListOfTaggingInfoAdapter.fromJson(reader)
                2 -> hobby = nullableListOfTaggingInfoAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and the value must be consumed, so the reader is positioned at
                    // the next key before hasNext runs.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Nothing here rejects a missing key; that field stays null.
        return TaggingUserInfo(
            basic,
            myTag,
            hobby)
    }

    override fun toJson(writer: JsonWriter, value: TaggingUserInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("basic")
        nullableListOfTaggingInfoAdapter.toJson(writer, value.basic)
        writer.name("myTag")
        nullableListOfTaggingInfoAdapter.toJson(writer, value.myTag)
        writer.name("hobby")
        nullableListOfTaggingInfoAdapter.toJson(writer, value.hobby)
        writer.endObject()
    }

    /**
     * 37 is the capacity hint and equals the output length: 21 characters for the prefix, 15 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("TaggingUserInfo").append(')') }
}
