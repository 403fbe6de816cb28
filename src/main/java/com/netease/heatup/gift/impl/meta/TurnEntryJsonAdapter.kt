/*
 * Converts TurnEntry to and from JSON objects keyed show, icon, name, url and curTime. fromJson
 * accepts keys in any order, skips unknown keys, and records in a bitmask which defaulted fields
 * were read. When all four were read it calls the normal constructor; otherwise it calls Kotlin's
 * default-argument constructor by reflection, cached in constructorRef. toJson always writes all
 * five fields.
 */
package com.netease.heatup.gift.impl.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TurnEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TurnEntry>() {

    /**
     * selectName returns an index in this order, so the when branches in fromJson depend on it; a
     * name not listed returns -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("show", "icon", "name", "url",
            "curTime")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "show")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "icon")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "curTime")

    /**
     * Looked up on the first object with a missing key; volatile so other threads see the cached
     * value, and a concurrent first lookup only repeats the reflection.
     */
    @Volatile
    private var constructorRef: Constructor<TurnEntry>? = null

    override fun fromJson(reader: JsonReader): TurnEntry {
        var booleanResult: Boolean? = null
        var iconResult: String? = null
        var nameResult: String? = null
        var urlResult: String? = null
        var curTimeResult: Long? = 0L
        // Every bit starts set; bits 0x2, 0x4, 0x8 and 0x10 stand for icon, name, url and curTime
        // and are cleared when that key is read. Bit 0x1 for show is never cleared because show
        // has no default.
        var mask2 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> booleanResult = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("show",
            "show", reader)
                1 -> {
                    iconResult = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
                    mask2 = mask2 and 0x2.inv()
                }
                2 -> {
                    nameResult = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask2 = mask2 and 0x4.inv()
                }
                3 -> {
                    urlResult = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    mask2 = mask2 and 0x8.inv()
                }
                4 -> {
                    curTimeResult = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("curTime", "curTime",
            reader)
                    mask2 = mask2 and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with 0x1E cleared equals -31, so this branch means all four defaulted keys were read
        // and no default is needed; a missing show still throws.
        if (mask2 == -31) {
            return TurnEntry(
                    show = booleanResult ?: throw Util.missingProperty("show", "show", reader), icon =
            iconResult!!,
                    name = nameResult!!,
                    url = urlResult!!,
                    curTime = curTimeResult!!
            )
        } else {
            val localConstructor = this.constructorRef ?:
            TurnEntry::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Set bits in mask2 tell the default-argument constructor which parameters to fill
            // with defaults. For example, reading only show and icon leaves mask2 = -3, so name,
            // url and curTime take their defaults. The trailing null fills the constructor-marker
            // slot.
            return localConstructor.newInstance(
                    booleanResult ?: throw Util.missingProperty("show", "show", reader),
                    iconResult,
                    nameResult,
                    urlResult,
                    curTimeResult,
                    mask2,
                    null
            )
        }
    }

    /**
     * Rejects null instead of writing JSON null; default values are written like any other.
     */
    override fun toJson(writer: JsonWriter, value_: TurnEntry?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("show")
        booleanAdapter.toJson(writer, value_.show)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("curTime")
        longAdapter.toJson(writer, value_.curTime)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("TurnEntry").append(')') }
}
