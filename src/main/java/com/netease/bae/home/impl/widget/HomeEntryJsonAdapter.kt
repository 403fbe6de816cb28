/*
 * Reads and writes HomeEntry as a JSON object with ten named fields. fromJson gathers each field
 * into a local variable and records in a bit mask which defaulted constructor arguments appeared.
 * It then builds the object through either the primary constructor or the reflective
 * default-argument constructor, and finally assigns the four body properties. toJson writes all
 * ten fields in a fixed order.
 */
package com.netease.bae.home.impl.widget

import com.netease.bae.user.i.meta.Identity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class HomeEntryJsonAdapter(moshi: Moshi) : JsonAdapter<HomeEntry>() {
    /**
     * The order of these names fixes the indices that selectName returns, so reordering them
     * requires renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
            "title",
            "text",
            "suggestImages",
            "icon",
            "mode",
            "bubbleText",
            "ext",
            "index",
            "limited")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "type")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "suggestImages")

    /**
     * Shared by mode and index; a JSON null for either one throws in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "mode")

    private val nullableIdentityAdapter: JsonAdapter<Identity?> =
            moshi.adapter(Identity::class.java, emptySet(), "ext")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "limited")

    /**
     * Looked up on the first read that lacks a defaulted key and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<HomeEntry>? = null

    override fun fromJson(reader: JsonReader): HomeEntry {
        var type: String? = null
        var title: String? = null
        var text: String? = null
        var suggestImages: List<String>? = null
        var icon: String? = null
        // mode starts at 0 so that the direct constructor call can unwrap it. When its mask bit
        // stays set, the constructor's own default is used instead.
        var mode: Int? = 0
        // The Set flags tell an absent key apart from an explicit JSON null, so only a key that is
        // present overwrites bubbleText or ext.
        var bubbleTextSet = false
        var bubbleText: String? = null
        var extSet = false
        var ext: Identity? = null
        // Null here means the key was absent.
        var index: Int? = null
        var limited: Boolean? = null

        // Starts with every bit set. Bits 1 to 5 stand for title, text, suggestImages, icon and
        // mode, and each bit is cleared when its key is read. Bit 0 (type) has no default and is
        // never cleared.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0002.inv()
                }
                2 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0004.inv()
                }
                3 -> {
                    suggestImages = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0008.inv()
                }
                4 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0010.inv()
                }
                5 -> {
                    mode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "mode", reader)
                    mask0 = mask0 and 0x0000_0020.inv()
                }
                6 -> {
                    bubbleText = nullableStringAdapter.fromJson(reader)
                    bubbleTextSet = true
                }
                7 -> {
                    ext = nullableIdentityAdapter.fromJson(reader)
                    extSet = true
                }
                8 -> {
                    index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index", reader)
                }
                9 -> {
                    limited = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limited", "limited", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result: HomeEntry
        // With all five defaulted keys present, -1 with bits 0x02 through 0x20 cleared equals
        // 0xFFFFFFC1. If only type and title arrive, mask0 is 0xFFFFFFFD, and the set bits make
        // the constructor use the defaults for text, suggestImages, icon and mode.
        if (mask0 == 0xffff_ffc1.toInt()) {
            // All defaulted parameters were present, call the primary constructor directly.
            result = HomeEntry(type, title, text, suggestImages, icon, mode!!)
        } else {
            // Call the constructor using reflection to make use of the default values.
            val localConstructor: Constructor<HomeEntry> = this.constructorRef
                    ?: HomeEntry::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            List::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then the mask, then null for the
            // marker parameter.
            result = localConstructor.newInstance(
                    type,
                    title,
                    text,
                    suggestImages,
                    icon,
                    mode,
                    mask0,
                    null
            )
        }
        // Assigned after construction because these properties are not constructor parameters.
        if (bubbleTextSet) {
            result.bubbleText = bubbleText
        }
        if (extSet) {
            result.ext = ext
        }
        // An absent index or limited keeps the value the new object already holds, 0 and false.
        result.index = index ?: result.index
        result.limited = limited ?: result.limited
        return result
    }

    override fun toJson(writer: JsonWriter, value: HomeEntry?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Field order matches options and includes the four body properties.
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("suggestImages")
        nullableListOfStringAdapter.toJson(writer, value.suggestImages)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value.icon)
        writer.name("mode")
        intAdapter.toJson(writer, value.mode)
        writer.name("bubbleText")
        nullableStringAdapter.toJson(writer, value.bubbleText)
        writer.name("ext")
        nullableIdentityAdapter.toJson(writer, value.ext)
        writer.name("index")
        intAdapter.toJson(writer, value.index)
        writer.name("limited")
        booleanAdapter.toJson(writer, value.limited)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "HomeEntry" + ")"
    }
}
