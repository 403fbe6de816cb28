/*
 * Turns JSON objects into InterceptBind values and back with Moshi. fromJson reads known keys
 * through string, boolean and int delegate adapters. It tracks the four required fields by whether
 * their locals are still null, and the four defaulted fields by bits in a mask. After the object
 * ends, it builds the result with the plain constructor when every defaulted key was seen.
 * Otherwise it uses the reflective defaults constructor, cached in constructorRef. toJson writes
 * all eight properties in the same order as the options list.
 */
package com.netease.bae.user.i.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InterceptBindJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InterceptBind>() {
    /**
     * The index of each name is the branch number in fromJson's when, so this list and those
     * branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "type", "msg",
        "canSkip", "title", "source", "bonusInfo", "bindType")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "userId")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "canSkip")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "source")

    /**
     * Filled on the first reflective build and reused for later calls.
     */
    @Volatile
    private var constructorRef: Constructor<InterceptBind>? = null

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader): InterceptBind {
        var userId: String? = null
        var type: String? = null
        var msg: String? = null
        var canSkip: Boolean? = null
        var title: String? = null
        // This starts at 0 rather than the class default of -1. When source is absent, bit 0x20
        // stays set, so the constructor substitutes -1 and this 0 is ignored.
        var source: Int? = 0
        var bonusInfo: String? = null
        var bindType: String? = null
        // Only parameters 4 to 7 (title, source, bonusInfo, bindType) have defaults, so only bits
        // 0x10, 0x20, 0x40 and 0x80 are ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key and its value are skipped together, so extra server fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val userIdValue = stringAdapter.fromJson(reader)
                    if (userIdValue == null) {
                        // A key that is present with a JSON null fails at once with
                        // unexpectedNull, even for a defaulted field. A key that is missing is
                        // handled later, either by missingProperty or by falling back to the
                        // default.
                        throw Util.unexpectedNull("userId",
                                "userId", reader)
                    }
                    userId = userIdValue
                }
                1 -> {
                    val typeValue = stringAdapter.fromJson(reader)
                    if (typeValue == null) {
                        throw Util.unexpectedNull("type",
                                "type", reader)
                    }
                    type = typeValue
                }
                2 -> {
                    val msgValue = stringAdapter.fromJson(reader)
                    if (msgValue == null) {
                        throw Util.unexpectedNull("msg",
                                "msg", reader)
                    }
                    msg = msgValue
                }
                3 -> {
                    val canSkipValue = booleanAdapter.fromJson(reader)
                    if (canSkipValue == null) {
                        throw Util.unexpectedNull("canSkip",
                                "canSkip", reader)
                    }
                    canSkip = canSkipValue
                }
                4 -> {
                    val titleValue = stringAdapter.fromJson(reader)
                    if (titleValue == null) {
                        throw Util.unexpectedNull("title",
                                "title", reader)
                    }
                    title = titleValue
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    val sourceValue = intAdapter.fromJson(reader)
                    if (sourceValue == null) {
                        throw Util.unexpectedNull("source",
                                "source", reader)
                    }
                    source = sourceValue
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    val bonusInfoValue = stringAdapter.fromJson(reader)
                    if (bonusInfoValue == null) {
                        throw Util.unexpectedNull("bonusInfo",
                                "bonusInfo", reader)
                    }
                    bonusInfo = bonusInfoValue
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    val bindTypeValue = stringAdapter.fromJson(reader)
                    if (bindTypeValue == null) {
                        throw Util.unexpectedNull("bindType",
                                "bindType", reader)
                    }
                    bindType = bindTypeValue
                    mask0 = mask0 and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // Clearing 0x10, 0x20, 0x40 and 0x80 from -1 gives 0xffffff0f. If bonusInfo is absent,
        // 0x40 stays set, the mask is 0xffffff4f, and the reflective branch runs.
        if (mask0 == 0xffffff0f.toInt()) {
            // All parameters with defaults are set
            return InterceptBind(
                    userId = userId ?: throw Util.missingProperty("userId",
                        "userId", reader),
                    type = type ?: throw Util.missingProperty("type",
                        "type", reader),
                    msg = msg ?: throw Util.missingProperty("msg",
                        "msg", reader),
                    canSkip = canSkip ?: throw Util.missingProperty("canSkip",
                        "canSkip", reader),
                    title = title as String,
                    source = source!!,
                    bonusInfo = bonusInfo as String,
                    bindType = bindType as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<InterceptBind> = this.constructorRef ?:
                InterceptBind::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                        Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                    userId ?: throw Util.missingProperty("userId",
                        "userId", reader),
                    type ?: throw Util.missingProperty("type",
                        "type", reader),
                    msg ?: throw Util.missingProperty("msg",
                        "msg", reader),
                    canSkip ?: throw Util.missingProperty("canSkip",
                        "canSkip", reader),
                    title,
                    source,
                    bonusInfo,
                    bindType,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: InterceptBind?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every property is written, including those still holding defaults, so reading the output
        // back clears all four mask bits.
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("msg")
        stringAdapter.toJson(writer, value_.msg)
        writer.name("canSkip")
        booleanAdapter.toJson(writer, value_.canSkip)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("source")
        intAdapter.toJson(writer, value_.source)
        writer.name("bonusInfo")
        stringAdapter.toJson(writer, value_.bonusInfo)
        writer.name("bindType")
        stringAdapter.toJson(writer, value_.bindType)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("InterceptBind").append(')')
    }
}
