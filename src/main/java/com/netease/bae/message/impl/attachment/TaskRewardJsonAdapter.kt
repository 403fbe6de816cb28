/*
 * Reads and writes TaskReward as a JSON object with the fields clientMsgId and credit, using one
 * string adapter for both. fromJson matches names against a prebuilt option list, where the index
 * picks the field and unknown names are skipped. Fields that are not present stay null. toJson
 * rejects a null value and writes the two fields in a fixed order.
 */
package com.netease.bae.message.impl.attachment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TaskRewardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TaskReward>() {
    /**
     * Indices 0 and 1 follow this order, and the when branches in fromJson match on them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clientMsgId", "credit")

    /**
     * A single adapter serves both fields, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "clientMsgId")

    override fun fromJson(reader: JsonReader): TaskReward? {
        var clientMsgId: String? = null
        var credit: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options.
            when (reader.selectName(options)) {
                0 -> clientMsgId = nullableStringAdapter.fromJson(reader)
                1 -> credit = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Without this, the unread value would be taken as the next name by
                    // selectName.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} gives TaskReward(null, null).
        return TaskReward(
            clientMsgId = clientMsgId,
            credit = credit
        )
    }

    override fun toJson(writer: JsonWriter, value: TaskReward?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientMsgId")
        nullableStringAdapter.toJson(writer, value.clientMsgId)
        writer.name("credit")
        nullableStringAdapter.toJson(writer, value.credit)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TaskReward").append(')')
    }
}
