/*
 * Converts MissionInfo to and from JSON with Moshi, handing the list to a Mission list adapter and
 * the flag to a primitive boolean adapter. Reading matches each object key by its index in
 * options, skips unknown keys, and builds a fresh MissionInfo that keeps its defaults for any key
 * not seen. Writing always emits both keys.
 */
package com.netease.bae.user.task.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MissionInfoJsonAdapter public constructor(moshi: Moshi) :
        JsonAdapter<MissionInfo>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is newbieTaskList and 1 is
     * showIcon.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("newbieTaskList", "showIcon")

    private val nullableListOfMissionAdapter: JsonAdapter<List<Mission>?> =
            moshi.adapter<List<Mission>?>(Types.newParameterizedType(List::class.java, Mission::class.java), emptySet(),
                    "newbieTaskList")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!,
            emptySet(), "showIcon")

    public override fun fromJson(reader: JsonReader): MissionInfo? {
        var newbieTaskList: List<Mission>? = null
        // A separate flag is needed because a JSON null list is a valid value, distinct from the
        // key being absent, and the null variable alone cannot tell those apart.
        var newbieTaskListIsSet = false
        var showIcon: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    newbieTaskList = nullableListOfMissionAdapter.fromJson(reader)
                    newbieTaskListIsSet = true
                }
                // An explicit JSON null for showIcon throws, since the property is a non-null
                // Boolean.
                1 -> showIcon = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showIcon", "showIcon",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MissionInfo().apply {
            this.newbieTaskList = if (newbieTaskListIsSet) newbieTaskList else this.newbieTaskList
            this.showIcon = showIcon ?: this.showIcon
        }
    }

    public override fun toJson(writer: JsonWriter, value: MissionInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("newbieTaskList")
        nullableListOfMissionAdapter.toJson(writer, value.newbieTaskList)
        writer.name("showIcon")
        booleanAdapter.toJson(writer, value.showIcon)
        writer.endObject()
    }

    public override fun toString(): String {
        return "GeneratedJsonAdapter(MissionInfo)"
    }

}
