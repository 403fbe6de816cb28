/*
 * Reads and writes RelationResponse as a JSON object with a single "relation" key. The value under
 * that key goes to Moshi's adapter for UserRelation, and every other key is skipped. Writing emits
 * the same one key.
 */
package com.netease.bae.user.profilecommon

import com.netease.bae.user.i.meta.UserRelation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RelationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RelationResponse>() {
    /**
     * selectName returns 0 for "relation" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("relation")

    private val nullableUserRelationAdapter: JsonAdapter<UserRelation?> =
        moshi.adapter(UserRelation::class.java, emptySet(), "relation")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("RelationResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): RelationResponse {
        // Stays null when the object has no "relation" key.
        var relation: UserRelation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // If the key repeats, the last value wins.
                0 -> relation = nullableUserRelationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RelationResponse(
            relation = relation
        )
    }

    override fun toJson(writer: JsonWriter, value_: RelationResponse?) {
        if (value_ == null) {
            // A null value fails here. Nulls are only accepted when the adapter is wrapped with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The name is written even when relation is null. Whether a null is kept in the output is
        // up to the writer's serializeNulls setting.
        writer.name("relation")
        nullableUserRelationAdapter.toJson(writer, value_.relation)
        writer.endObject()
    }
}
