/*
 * Converts a LogItem to and from a JSON object with eleven fixed keys, using Moshi. fromJson walks
 * the object and maps each key to an index through the options table. It decodes each value with
 * one of three delegate adapters and builds LogItem only once every key has been seen. toJson
 * writes the same keys, in the same order, through the same delegates. The delegates are resolved
 * once from the Moshi instance when the adapter is built, and every call reuses them.
 */
package com.netease.appcommon.log

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LogItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LogItem>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson, so
     * reordering or inserting a name shifts every branch of the when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pointCode",
        "pointTime",
        "os",
        "pointOsType",
        "countryCode",
        "lang",
        "appSource",
        "appChannel",
        "version",
        "userId",
        "gmiddlePointInfoDTO"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "pointCode")

    /**
     * This is resolved for the primitive long type, and fromJson still guards its result with an
     * elvis throw.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "pointTime")
    private val logContentAdapter: JsonAdapter<LogContent> =
        moshi.adapter(LogContent::class.java, emptySet(), "gmiddlePointInfoDTO")

    override fun fromJson(reader: JsonReader): LogItem {
        // Null here means the key has not been read yet. If a key appears twice, the later value
        // overwrites the earlier one.
        var pointCode: String? = null
        var pointTime: Long? = null
        var osName: String? = null
        var osType: String? = null
        var countryCode: String? = null
        var lang: String? = null
        var appSource: String? = null
        var appChannel: String? = null
        var appVersion: String? = null
        var userId: String? = null
        var gmiddlePointInfoDTO: LogContent? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull, which is reported apart from a key
                // that is absent altogether.
                0 -> pointCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pointCode", "pointCode", reader)

                1 -> pointTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pointTime", "pointTime", reader)

                2 -> osName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("os", "os", reader)

                3 -> osType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pointOsType", "pointOsType", reader)

                4 -> countryCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("countryCode", "countryCode", reader)

                5 -> lang = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lang", "lang", reader)

                6 -> appSource = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("appSource", "appSource", reader)

                7 -> appChannel = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("appChannel", "appChannel", reader)

                8 -> appVersion = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("version", "version", reader)

                9 -> userId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userId", "userId", reader)

                10 -> gmiddlePointInfoDTO = logContentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "gmiddlePointInfoDTO",
                        "gmiddlePointInfoDTO", reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader at the next key. For
                    // example, in {"extra":1,"pointCode":"a"}, both "extra" and 1 are consumed
                    // before pointCode is matched.
                    reader.skipValue()
                }
            }
        }

        // This consumes the closing brace, so the reader sits past the object before any
        // missing-key check can throw.
        reader.endObject()

        // Any key never read throws missingProperty, checked in argument order. An object with
        // every key except userId fails on userId.
        return LogItem(
            pointCode = pointCode ?: throw Util.missingProperty("pointCode", "pointCode", reader),
            pointTime = pointTime ?: throw Util.missingProperty("pointTime", "pointTime", reader),
            os = osName ?: throw Util.missingProperty("os", "os", reader),
            pointOsType = osType ?: throw Util.missingProperty("pointOsType", "pointOsType", reader),
            countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
            lang = lang ?: throw Util.missingProperty("lang", "lang", reader),
            appSource = appSource ?: throw Util.missingProperty("appSource", "appSource", reader),
            appChannel = appChannel ?: throw Util.missingProperty("appChannel", "appChannel", reader),
            version = appVersion ?: throw Util.missingProperty("version", "version", reader),
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            gmiddlePointInfoDTO = gmiddlePointInfoDTO
                ?: throw Util.missingProperty(
                    "gmiddlePointInfoDTO",
                    "gmiddlePointInfoDTO",
                    reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value_: LogItem?) {
        // A null LogItem is rejected outright, so nullable values need the adapter wrapped with
        // nullSafe.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // The keys are written in the same set that fromJson requires, so this output reads back
        // without a missing-property error.
        writer.beginObject()
        writer.name("pointCode")
        stringAdapter.toJson(writer, value.pointCode)
        writer.name("pointTime")
        longAdapter.toJson(writer, value.pointTime)
        writer.name("os")
        stringAdapter.toJson(writer, value.os)
        writer.name("pointOsType")
        stringAdapter.toJson(writer, value.pointOsType)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("lang")
        stringAdapter.toJson(writer, value.lang)
        writer.name("appSource")
        stringAdapter.toJson(writer, value.appSource)
        writer.name("appChannel")
        stringAdapter.toJson(writer, value.appChannel)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("gmiddlePointInfoDTO")
        logContentAdapter.toJson(writer, value.gmiddlePointInfoDTO)
        writer.endObject()
    }

    override fun toString(): String {
        // 29 is exactly the length of the result: "GeneratedJsonAdapter(" has 21 characters,
        // "LogItem" has 7 and ")" has 1.
        return buildString(29) {
            append("GeneratedJsonAdapter(").append("LogItem").append(')')
        }
    }
}
