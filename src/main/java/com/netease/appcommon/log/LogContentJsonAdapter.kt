/*
 * Converts LogContent to and from a JSON object with Moshi's streaming reader and writer. The
 * constructor builds a key table and two delegate adapters once, and both directions reuse them.
 * Reading maps each key to a slot in the table and decodes its value into a nullable local. The
 * object is built only after the closing brace, once every field is known to be present. Writing
 * emits all seven keys in a fixed order.
 */
package com.netease.appcommon.log

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.util.Objects

class LogContentJsonAdapter(moshi: Moshi) : JsonAdapter<LogContent>() {

    /**
     * Key order in this table sets the indices that fromJson's when branches match, so reordering
     * the names means renumbering those branches.
     */
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>
    private val longAdapter: JsonAdapter<Long>

    init {
        options = JsonReader.Options.of(
            "pointActionCode", "pointEventType", "source",
            "bizNo", "bizChannel", "duration", "responseInfo"
        )
        // One String adapter serves all six text fields, though the name passed is only the first
        // field's.
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "pointActionCode")
        // Looked up for the primitive long type, not the boxed Long.
        longAdapter = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "duration")
    }

    /**
     * Keys may arrive in any order, and a repeated key keeps its later value. A key never seen
     * leaves its local null, so the return step throws missingProperty for the first such field in
     * constructor order.
     */
    override fun fromJson(reader: JsonReader): LogContent {
        var bizChannel: String? = null
        var bizNo: String? = null
        var duration: Long? = null
        var source: String? = null
        var pointActionCode: String? = null
        var pointEventType: String? = null
        var responseInfo: String? = null
        // 第一层 obj开始
        reader.beginObject()
        // 第一层 循环
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 if it matches none; for example,
            // "duration" yields 5 and goes to the long branch.
            when (reader.selectName(options)) {
                0 -> {
                    pointActionCode = this.stringAdapter.fromJson(reader)
                    // If the adapter yields null for a present key, this fails at once with an
                    // unexpected-null error, distinct from the later missing-key error.
                    pointActionCode ?: throw Util.unexpectedNull("pointActionCode", "pointActionCode", reader)
                }
                1 -> {
                    pointEventType = this.stringAdapter.fromJson(reader)
                    pointEventType ?: throw Util.unexpectedNull("pointEventType", "pointEventType", reader)
                }
                2 -> {
                    source = this.stringAdapter.fromJson(reader)
                    source ?: throw Util.unexpectedNull("source", "source", reader)
                }
                3 -> {
                    bizNo = this.stringAdapter.fromJson(reader)
                    bizNo ?: throw Util.unexpectedNull("bizNo", "bizNo", reader)
                }
                4 -> {
                    bizChannel = this.stringAdapter.fromJson(reader)
                    bizChannel ?: throw Util.unexpectedNull("bizChannel", "bizChannel", reader)
                }
                5 -> {
                    duration = this.longAdapter.fromJson(reader)
                    duration ?: throw Util.unexpectedNull("duration", "duration", reader)
                }
                6 -> {
                    responseInfo = this.stringAdapter.fromJson(reader)
                    responseInfo ?: throw Util.unexpectedNull("responseInfo", "responseInfo", reader)
                }
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra input fields
                    // don't cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // 第一层 obj结束
        reader.endObject()
        // 赋值
        return LogContent(
            pointActionCode
                ?: throw Util.missingProperty("pointActionCode", "pointActionCode", reader),
            pointEventType
                ?: throw Util.missingProperty("pointEventType", "pointEventType", reader),
            source
                ?: throw Util.missingProperty("source", "source", reader),
            bizNo
                ?: throw Util.missingProperty("bizNo", "bizNo", reader),
            bizChannel
                ?: throw Util.missingProperty("bizChannel", "bizChannel", reader),
            duration
                ?: throw Util.missingProperty("duration", "duration", reader),
            responseInfo
                ?: throw Util.missingProperty("responseInfo", "responseInfo", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: LogContent?) {
        // A null value fails here with NullPointerException; callers that need nulls must wrap the
        // adapter with nullSafe().
        val value = Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        // 第一层 obj开始
        writer.beginObject()

        writer.name("pointActionCode")
        this.stringAdapter.toJson(writer, value!!.pointActionCode)

        writer.name("pointEventType")
        this.stringAdapter.toJson(writer, value.pointEventType)

        writer.name("source")
        this.stringAdapter.toJson(writer, value.source)

        writer.name("bizNo")
        this.stringAdapter.toJson(writer, value.bizNo)

        writer.name("bizChannel")
        this.stringAdapter.toJson(writer, value.bizChannel)

        writer.name("duration")
        this.longAdapter.toJson(writer, value.duration)

        writer.name("responseInfo")
        this.stringAdapter.toJson(writer, value.responseInfo)

        // 第一层 obj结束
        writer.endObject()
    }

    override fun toString(): String {
        // Produces the text GeneratedJsonAdapter(LogContent) for debugging.
        return StringBuilder(32).append("GeneratedJsonAdapter(").append("LogContent").append(')').toString()
    }

}
