/*
 * Reads and writes Mission JSON with Moshi. fromJson collects each recognised key into a nullable
 * local and rejects explicit nulls. It then constructs Mission with the required id and copies
 * only the seen values over the property defaults, skipping unknown keys. toJson writes every
 * property in a fixed order, id first. One string adapter serves all five string fields, and one
 * int adapter serves both sort and status.
 */
package com.netease.bae.user.task.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MissionJsonAdapter public constructor(moshi: Moshi) :
        JsonAdapter<Mission>() {
    /**
     * Positions here are the selectName indices used by fromJson's when, so reordering them
     * requires renumbering the branches; for example, the key "sort" yields 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "actionCode", "desc", "jumpUrl", "name",
            "rewardUnit", "rewardWorth", "sort", "status")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "actionCode")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.javaPrimitiveType!!,
            emptySet(), "rewardWorth")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(),
            "sort")

    public override fun fromJson(reader: JsonReader): Mission? {
        // Locals start null so that a missing key can be told apart from a present one, while
        // every known key seen with a null value throws instead.
        var id: Long? = null
        var actionCode: String? = null
        var desc: String? = null
        var jumpUrl: String? = null
        var name: String? = null
        var rewardUnit: String? = null
        var rewardWorth: Float? = null
        var sort: Int? = null
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present id must be non-null; a missing id is caught later by missingProperty.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> actionCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionCode",
                        "actionCode", reader)
                2 -> desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                3 -> jumpUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jumpUrl", "jumpUrl",
                        reader)
                4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                5 -> rewardUnit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardUnit",
                        "rewardUnit", reader)
                6 -> rewardWorth = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardWorth",
                        "rewardWorth", reader)
                7 -> sort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort", "sort", reader)
                8 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id is the only constructor parameter, so it alone is mandatory: {"name":"a"} throws,
        // while {"id":5} gives a Mission with status 0 and empty strings.
        return Mission(
                id = id ?: throw Util.missingProperty("id", "id", reader)
        ).apply {
            // Each ?: keeps the default initialised in Mission when the key was absent.
            this.actionCode = actionCode ?: this.actionCode
            this.desc = desc ?: this.desc
            this.jumpUrl = jumpUrl ?: this.jumpUrl
            this.name = name ?: this.name
            this.rewardUnit = rewardUnit ?: this.rewardUnit
            this.rewardWorth = rewardWorth ?: this.rewardWorth
            this.sort = sort ?: this.sort
            this.status = status ?: this.status
        }
    }

    public override fun toJson(writer: JsonWriter, value: Mission?) {
        // Only non-null values are accepted; a nullable field needs the nullSafe wrapper, as the
        // message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The keys written here match the option names, so toJson output can be read back by
        // fromJson.
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("actionCode")
        stringAdapter.toJson(writer, value.actionCode)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("jumpUrl")
        stringAdapter.toJson(writer, value.jumpUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("rewardUnit")
        stringAdapter.toJson(writer, value.rewardUnit)
        writer.name("rewardWorth")
        floatAdapter.toJson(writer, value.rewardWorth)
        writer.name("sort")
        intAdapter.toJson(writer, value.sort)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    public override fun toString(): String {
        return "GeneratedJsonAdapter(Mission)"
    }
}
