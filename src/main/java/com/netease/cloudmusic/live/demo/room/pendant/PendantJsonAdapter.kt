/*
 * Converts between Pendant objects and JSON objects with eleven fixed keys. fromJson reads each
 * known key into a nullable local through one of four shared primitive adapters and skips unknown
 * keys. Once the object closes, it builds a Pendant only if every key was present with a non-null
 * value. toJson writes the same eleven keys in the same order from a non-null Pendant. The options
 * table and the when branches in fromJson share one index order, so both must change together.
 */
package com.netease.cloudmusic.live.demo.room.pendant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PendantJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Pendant>() {

    /**
     * Position in this list is the index that selectName returns: "id" is 0 and "displayMode" is
     * 10, matching the branches in fromJson. Inserting a key in the middle shifts every later
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "startTime",
            "endTime", "sceneType", "canClose", "locationWeight", "linkInfo", "imgUrl", "version",
            "displayMode")

    /**
     * One adapter per value type is reused for every property of that type, so longAdapter also
     * reads startTime and endTime; the trailing string names only the first property that uses it.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "sceneType")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "canClose")

    /**
     * Every property is required and non-null. An explicit JSON null throws at once through
     * unexpectedNull, while an absent key throws through missingProperty only after the whole
     * object is read. If a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): Pendant {
        var id: Long? = null
        var name: String? = null
        var startTime: Long? = null
        var endTime: Long? = null
        var sceneType: Int? = null
        var canClose: Boolean? = null
        var locationWeight: Int? = null
        var linkInfo: String? = null
        var imgUrl: String? = null
        var version: String? = null
        var displayMode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields the key's index in options, or -1 for a key not in the table.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                2 -> startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
                        "startTime", reader)
                3 -> endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
                        "endTime", reader)
                4 -> sceneType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sceneType",
                        "sceneType", reader)
                5 -> canClose = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canClose",
                        "canClose", reader)
                6 -> locationWeight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "locationWeight", "locationWeight", reader)
                7 -> linkInfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkInfo",
                        "linkInfo", reader)
                8 -> imgUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imgUrl",
                        "imgUrl", reader)
                9 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                        "version", reader)
                10 -> displayMode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "displayMode", "displayMode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in constructor-argument order, so when several keys are missing only the
        // first one (id before name, and so on) is reported.
        return Pendant(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                startTime = startTime ?: throw Util.missingProperty("startTime", "startTime",
                        reader),
                endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
                sceneType = sceneType ?: throw Util.missingProperty("sceneType", "sceneType",
                        reader),
                canClose = canClose ?: throw Util.missingProperty("canClose", "canClose", reader),
                locationWeight = locationWeight ?: throw Util.missingProperty("locationWeight",
                        "locationWeight", reader),
                linkInfo = linkInfo ?: throw Util.missingProperty("linkInfo", "linkInfo", reader),
                imgUrl = imgUrl ?: throw Util.missingProperty("imgUrl", "imgUrl", reader),
                version = version ?: throw Util.missingProperty("version", "version", reader),
                displayMode = displayMode ?: throw Util.missingProperty("displayMode", "displayMode",
                        reader)
        )
    }

    /**
     * Writes all eleven keys unconditionally, in the same order as options. A null Pendant throws
     * NullPointerException, so nullable output needs the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: Pendant?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("startTime")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("endTime")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("sceneType")
        intAdapter.toJson(writer, value_.sceneType)
        writer.name("canClose")
        booleanAdapter.toJson(writer, value_.canClose)
        writer.name("locationWeight")
        intAdapter.toJson(writer, value_.locationWeight)
        writer.name("linkInfo")
        stringAdapter.toJson(writer, value_.linkInfo)
        writer.name("imgUrl")
        stringAdapter.toJson(writer, value_.imgUrl)
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("displayMode")
        stringAdapter.toJson(writer, value_.displayMode)
        writer.endObject()
    }

    /**
     * The capacity 29 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 7 for "Pendant" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Pendant").append(')')
    }
}
