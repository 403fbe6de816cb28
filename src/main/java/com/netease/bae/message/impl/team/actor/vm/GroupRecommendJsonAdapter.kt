/*
 * Converts GroupRecommend to and from a JSON object with Moshi, reading both optional string
 * fields through one shared nullable string adapter. Reading never fails because a field is
 * missing or because the object has extra names. Writing puts the two fields in a fixed order and
 * rejects a null top-level value.
 */
package com.netease.bae.message.impl.team.actor.vm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GroupRecommendJsonAdapter(moshi: Moshi) : JsonAdapter<GroupRecommend>() {
    /**
     * The index order here matches the when branches in fromJson: 0 is groupId and 1 is teamId,
     * while selectName returns -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("groupId", "teamId")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "groupId")

    override fun fromJson(reader: JsonReader): GroupRecommend? {
        // Both start null, so a field absent from the JSON yields a null property rather than an
        // error.
        var groupId: String? = null
        var teamId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> groupId = nullableStringAdapter.fromJson(reader)
                1 -> teamId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GroupRecommend(
            groupId = groupId,
            teamId = teamId
        )
    }

    override fun toJson(writer: JsonWriter, value: GroupRecommend?) {
        // A null value can't be written by this adapter; wrapping it with nullSafe handles null
        // before this point is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("groupId")
        nullableStringAdapter.toJson(writer, value.groupId)
        writer.name("teamId")
        nullableStringAdapter.toJson(writer, value.teamId)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("GroupRecommend").append(')')
        }
    }
}
