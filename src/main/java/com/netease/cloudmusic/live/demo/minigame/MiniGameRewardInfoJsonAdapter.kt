/*
 * Converts MiniGameRewardInfo to and from JSON with Moshi. One Boolean adapter serves both flags,
 * and a String adapter serves the icon. Unlike the nullable config adapter, reading is strict:
 * each of the three fields must be present and non-null. A failure reports the field name and the
 * reader's position. Unknown keys are skipped.
 */
package com.netease.cloudmusic.live.demo.minigame

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for [MiniGameRewardInfo].
 */
public class MiniGameRewardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<MiniGameRewardInfo>() {
    /**
     * The option order fixes the branch indices in fromJson: 0 is jumpToRechargePage, 1 is
     * canReceive and 2 is pendantIcon.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("jumpToRechargePage",
            "canReceive", "pendantIcon")
    /**
     * This one adapter is also used for the canReceive field.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "jumpToRechargePage")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "pendantIcon")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("MiniGameRewardInfo").append(')') }

    override fun fromJson(reader: JsonReader): MiniGameRewardInfo {
        reader.beginObject()
        // Nullable locals record which fields were seen, so a missing field can be told apart from
        // false or an empty string.
        var jumpToRechargePage: Boolean? = null
        var canReceive: Boolean? = null
        var pendantIcon: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails at once with unexpectedNull, before the rest of
                    // the object is read.
                    jumpToRechargePage = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("jumpToRechargePage", "jumpToRechargePage",
                                    reader)
                }
                1 -> {
                    canReceive = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("canReceive", "canReceive", reader)
                }
                2 -> {
                    pendantIcon = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("pendantIcon", "pendantIcon", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are checked only after endObject, in declaration order. For example,
        // {"canReceive":true,"pendantIcon":""} throws missingProperty for jumpToRechargePage,
        // while an empty pendantIcon string is accepted.
        return MiniGameRewardInfo(
                jumpToRechargePage = jumpToRechargePage ?: throw
                        Util.missingProperty("jumpToRechargePage", "jumpToRechargePage", reader),
                canReceive = canReceive ?: throw Util.missingProperty("canReceive", "canReceive",
                        reader),
                pendantIcon = pendantIcon ?: throw Util.missingProperty("pendantIcon",
                        "pendantIcon", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MiniGameRewardInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three fields are non-null, so the output always holds every key with a concrete
        // value.
        writer.beginObject()
        writer.name("jumpToRechargePage")
        booleanAdapter.toJson(writer, value_.jumpToRechargePage)
        writer.name("canReceive")
        booleanAdapter.toJson(writer, value_.canReceive)
        writer.name("pendantIcon")
        stringAdapter.toJson(writer, value_.pendantIcon)
        writer.endObject()
    }
}
