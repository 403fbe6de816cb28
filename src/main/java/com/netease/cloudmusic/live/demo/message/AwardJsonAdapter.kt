/*
 * Reads and writes Award as a JSON object with the keys type, icon and num. fromJson records in a
 * bit mask which keys appeared, then builds the Award either through the plain constructor or
 * through Kotlin's default-argument constructor, so absent fields get their declared defaults.
 * toJson writes all three keys for a non-null Award.
 */
package com.netease.cloudmusic.live.demo.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AwardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Award>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type",
            "icon",
            "num")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "num")

    @Volatile
    private var constructorRef: Constructor<Award>? = null

    override fun fromJson(reader: JsonReader): Award? {
        var type: String? = null
        var icon: String? = null
        var num: Int? = 0
        // Bits 0, 1 and 2 stand for type, icon and num; all bits start set, and each bit is
        // cleared when its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // A JSON null for num throws here instead of falling back to 0.
                    num = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("num",
                            "num", reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three fields were present: call the primary constructor directly
        return if (mask0 == 0xfffffff8.toInt()) {
            Award(type, icon, num!!)
        } else {
            // Looked up by reflection on first need and cached in constructorRef; its last two
            // parameters are the default mask and the marker Kotlin adds to default-argument
            // constructors.
            val localConstructor: Constructor<Award> = this.constructorRef ?:
            Award::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: a body with only num clears bit 2, so mask0 is 0xfffffffb, and the
            // still-set bits 0 and 1 make type and icon take their null defaults.
            localConstructor.newInstance(type,
                    icon,
                    num,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, award: Award?) {
        if (award == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, award.type)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, award.icon)
        writer.name("num")
        intAdapter.toJson(writer, award.num)
        writer.endObject()
    }

    /**
     * 27 is the exact length of "GeneratedJsonAdapter(Award)": 20 + 1 + 5 + 1.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Award").append(')')
    }
}
