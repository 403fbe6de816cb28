/*
 * Reads and writes NewFemaleRet as a JSON object with Moshi. fromJson walks the object's fields
 * and matches each name against a prebuilt options table. It hands each value to a nullable-string
 * or boolean adapter, then builds the model once the object ends. toJson writes all four fields in
 * a fixed order. The string fields may be absent or null, but noticeWithdraw is required.
 */
package com.netease.bae.message.impl.session2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewFemaleRetJsonAdapter(moshi: Moshi) : JsonAdapter<NewFemaleRet>() {
    /**
     * The index order here sets the selectName cases below: 0 rewardCredit, 1 msgCount, 2
     * noticeWithdraw, 3 minProductValue.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rewardCredit",
            "msgCount", "noticeWithdraw", "minProductValue")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "rewardCredit")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "noticeWithdraw")

    override fun fromJson(reader: JsonReader): NewFemaleRet {
        var rewardCredit: String? = null
        var msgCount: String? = null
        var noticeWithdraw: Boolean? = null
        var minProductValue: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> rewardCredit = this.nullableStringAdapter.fromJson(reader)
                1 -> msgCount = this.nullableStringAdapter.fromJson(reader)
                // An explicit JSON null here throws at once, unlike the string fields, which
                // accept null.
                2 -> noticeWithdraw =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noticeWithdraw",
                                "noticeWithdraw", reader)
                3 -> minProductValue = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys return -1; skipping both the name and the value keeps the
                    // reader aligned on the next field.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appears leaves noticeWithdraw null, which throws missingProperty; for
        // example, {"msgCount":"3"} fails, while missing strings just stay null.
        return NewFemaleRet(
                rewardCredit,
                msgCount,
                noticeWithdraw ?: throw Util.missingProperty("noticeWithdraw", "noticeWithdraw",
                        reader),
                minProductValue)
    }

    override fun toJson(writer: JsonWriter, ret: NewFemaleRet?) {
        // Null values are rejected here; callers that need null output must wrap the adapter with
        // nullSafe().
        if (ret == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rewardCredit")
        this.nullableStringAdapter.toJson(writer, ret.rewardCredit)
        writer.name("msgCount")
        this.nullableStringAdapter.toJson(writer, ret.msgCount)
        writer.name("noticeWithdraw")
        booleanAdapter.toJson(writer, ret.noticeWithdraw)
        writer.name("minProductValue")
        this.nullableStringAdapter.toJson(writer, ret.minProductValue)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("NewFemaleRet").append(')')
    }
}
