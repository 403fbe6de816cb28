/*
 * Reads and writes TeamInfo as a JSON object with five keys, using adapters obtained once from
 * Moshi: one for the optional StatefulValue fields, one for strings and one for int. fromJson
 * collects each key into a local, builds TeamInfo from the constructor fields, and assigns
 * identity afterwards because it is not a constructor parameter. groupId and teamId are required,
 * while groupName and groupIcon may be absent or null. toJson writes all five keys in a fixed
 * order, identity included.
 */
package com.netease.bae.message.impl.team.actor.vm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TeamInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TeamInfo>() {
    /**
     * selectName returns indices in this order, from groupName at 0 through identity at 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "groupName",
        "groupId",
        "teamId", "groupIcon",
        "identity"
    )

    private val nullableStatefulValueAdapter: JsonAdapter<StatefulValue>

    private val stringAdapter: JsonAdapter<String>

    private val intAdapter: JsonAdapter<Int>

    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("TeamInfo")
                .append(')')
        }
    }

    init {
        val emptySet = emptySet<Annotation>()
        nullableStatefulValueAdapter = moshi.adapter(
            StatefulValue::class.java,
            emptySet, "groupName"
        )
        stringAdapter = moshi.adapter(
            String::class.java,
            emptySet, "groupId"
        )
        intAdapter = moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet, "identity"
        )
    }

    override fun fromJson(reader: JsonReader): TeamInfo {
        var groupName: StatefulValue? = null
        var groupId: String? = null
        var teamId: String? = null
        var groupIcon: StatefulValue? = null
        var identity: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check here, because an explicit null and a missing key both leave
                // groupName null, which the constructor accepts.
                0 -> groupName = nullableStatefulValueAdapter.fromJson(reader)
                1 -> {
                    groupId = stringAdapter.fromJson(reader)
                    if (groupId == null) {
                        // An explicit JSON null for a required id fails here. A missing key fails
                        // later, through missingProperty.
                        throw Util.unexpectedNull("groupId", "groupId", reader)
                    }
                }
                2 -> {
                    teamId = stringAdapter.fromJson(reader)
                    if (teamId == null) {
                        throw Util.unexpectedNull("teamId", "teamId", reader)
                    }
                }
                3 -> groupIcon = nullableStatefulValueAdapter.fromJson(reader)
                4 -> {
                    identity = intAdapter.fromJson(reader)
                    if (identity == null) {
                        throw Util.unexpectedNull("identity", "identity", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TeamInfo(
            groupName = groupName,
            groupId = groupId ?: throw Util.missingProperty("groupId", "groupId", reader),
            teamId = teamId ?: throw Util.missingProperty("teamId", "teamId", reader),
            groupIcon = groupIcon,
        ).also {
            // Assigns identity only when the key was present, so an object without "identity"
            // keeps the default UNKNOWN (0).
            identity?.let { id ->
                it.identity = id
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: TeamInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("groupName")
        nullableStatefulValueAdapter.toJson(writer, value.groupName)
        writer.name("groupId")
        stringAdapter.toJson(writer, value.groupId)
        writer.name("teamId")
        stringAdapter.toJson(writer, value.teamId)
        writer.name("groupIcon")
        nullableStatefulValueAdapter.toJson(writer, value.groupIcon)
        writer.name("identity")
        // identity is always written, so the output round-trips through fromJson even though
        // identity is set outside the constructor.
        intAdapter.toJson(writer, value.identity)
        writer.endObject()
    }
}
