/*
 * Moshi adapter for MaskFloating. fromJson reads each known name by its index in options, skips
 * unknown names, builds the object from the five constructor fields, and then applies
 * showBubbleText through its setter. toJson writes all six names, including the derived
 * showBubbleText.
 */
package com.netease.bae.message.impl.mask

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MaskFloatingJsonAdapter(moshi: Moshi) : JsonAdapter<MaskFloating>() {
    /**
     * Option order fixes the indices 0 to 5 used in fromJson's when branches.
     */
    private val options: JsonReader.Options
    private val nullableBooleanAdapter: JsonAdapter<Boolean?>
    private val nullableStringAdapter: JsonAdapter<String?>
    private val intAdapter: JsonAdapter<Int>
    override fun toString(): String {
        return "GeneratedJsonAdapter(MaskFloating)"
    }

    init {
        val options = JsonReader.Options.of(
            "enable",
            "bubbleText",
            "specialBubbleText",
            "chatMatchTimes",
            "chatMatchCost",
            "showBubbleText"
        )
        this.options = options
        // The boxed Boolean type is requested so enable can hold null.
        nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enable")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "bubbleText")
        intAdapter = moshi.adapter(Int::class.java, emptySet(), "chatMatchTimes")
    }

    override fun fromJson(reader: JsonReader): MaskFloating {
        var enable: Boolean? = null
        var bubbleText: String? = null
        var specialBubbleText: String? = null
        // Kept nullable so an absent key can be told apart from a real value and reported as
        // missing.
        var chatMatchTimes: Int? = null
        var chatMatchCost: Int? = null
        var showBubbleText: String? = null
        // Separates an explicit "showBubbleText": null, which is still applied, from the key being
        // absent.
        var showBubbleTextSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> enable = nullableBooleanAdapter.fromJson(reader)
                1 -> bubbleText = nullableStringAdapter.fromJson(reader)
                2 -> specialBubbleText = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for a required int throws rather than defaulting to zero.
                3 -> chatMatchTimes = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "chatMatchTimes",
                        "chatMatchTimes",
                        reader
                    )

                4 -> chatMatchCost = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "chatMatchCost",
                        "chatMatchCost",
                        reader
                    )

                5 -> {
                    showBubbleText = nullableStringAdapter.fromJson(reader)
                    showBubbleTextSet = true
                }
            }
        }
        reader.endObject()
        // A missing required int throws missingProperty, while a missing enable or text stays
        // null.
        return MaskFloating(
            enable,
            bubbleText,
            specialBubbleText,
            chatMatchTimes ?: throw Util.missingProperty(
                "chatMatchTimes",
                "chatMatchTimes",
                reader
            ),
            chatMatchCost ?: throw Util.missingProperty(
                "chatMatchCost",
                "chatMatchCost",
                reader
            )
        ).also {
            // The setter runs after every field is read, so its target depends on
            // specialBubbleText: {"specialBubbleText":"a","showBubbleText":"b"} ends with
            // specialBubbleText "b", while an empty special text sends "b" into bubbleText,
            // replacing whatever bubbleText key came before it.
            if (showBubbleTextSet) {
                it.showBubbleText = showBubbleText
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: MaskFloating?) {
        // Null values are rejected; callers must wrap the adapter in nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enable")
        nullableBooleanAdapter.toJson(writer, value.enable)
        writer.name("bubbleText")
        nullableStringAdapter.toJson(writer, value.bubbleText)
        writer.name("specialBubbleText")
        nullableStringAdapter.toJson(writer, value.specialBubbleText)
        writer.name("chatMatchTimes")
        intAdapter.toJson(writer, value.chatMatchTimes)
        writer.name("chatMatchCost")
        intAdapter.toJson(writer, value.chatMatchCost)
        // The derived value is written too; reading it back assigns the same value to the field it
        // came from.
        writer.name("showBubbleText")
        nullableStringAdapter.toJson(writer, value.showBubbleText)
        writer.endObject()
    }
}
