/*
 * Reads and writes UserAuthStatus as a JSON object with six keys, all of them required. Moshi
 * supplies three adapters, for Boolean, Int and String, and each is shared by the fields of its
 * type. Reading stores each value in a nullable local and fails at once on an explicit JSON null.
 * It skips unknown keys and, after the object closes, fails if any key never appeared. Writing
 * emits all six keys in a fixed order.
 */
package com.netease.bae.user.i.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserAuthStatusJsonAdapter(moshi: Moshi) : JsonAdapter<UserAuthStatus>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("income", "realMan", "realAvatar", "gender", "realManType",
            "realManStatus")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "income")
    /**
     * intAdapter serves both gender and realManStatus; the "gender" argument only labels Moshi's
     * messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "gender")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "realManType")

    override fun fromJson(reader: JsonReader): UserAuthStatus {
        // These locals start null, so a value still null after the loop means the key was absent.
        // That is the case missingProperty reports, as distinct from unexpectedNull.
        var income: Boolean? = null
        var realMan: Boolean? = null
        var realAvatar: Boolean? = null
        var gender: Int? = null
        var realManType: String? = null
        var realManStatus: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> income = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("income", "income", reader)
                1 -> realMan = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("realMan", "realMan", reader)
                2 -> realAvatar = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("realAvatar", "realAvatar", reader)
                3 -> gender = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("gender", "gender", reader)
                4 -> realManType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("realManType", "realManType", reader)
                5 -> realManStatus = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("realManStatus", "realManStatus", reader)
                -1 -> {
                    // The whole unknown entry is skipped, so extra keys do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in order, so the first absent key is the one reported. For
        // example, {"income":true} gets through income and then fails on realMan.
        return UserAuthStatus(
            income = income ?: throw Util.missingProperty("income", "income", reader),
            realMan = realMan ?: throw Util.missingProperty("realMan", "realMan", reader),
            realAvatar = realAvatar ?: throw Util.missingProperty("realAvatar",
                "realAvatar", reader),
            gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
            realManType = realManType ?: throw Util.missingProperty("realManType",
                "realManType", reader),
            realManStatus = realManStatus ?: throw Util.missingProperty("realManStatus",
                "realManStatus", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserAuthStatus?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("income")
        booleanAdapter.toJson(writer, value.income)
        writer.name("realMan")
        booleanAdapter.toJson(writer, value.realMan)
        writer.name("realAvatar")
        booleanAdapter.toJson(writer, value.realAvatar)
        writer.name("gender")
        intAdapter.toJson(writer, value.gender)
        writer.name("realManType")
        stringAdapter.toJson(writer, value.realManType)
        writer.name("realManStatus")
        intAdapter.toJson(writer, value.realManStatus)
        writer.endObject()
    }

    /**
     * 36 is the capacity hint and equals the output length: 21 characters for the prefix, 14 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("UserAuthStatus").append(')') }
}
