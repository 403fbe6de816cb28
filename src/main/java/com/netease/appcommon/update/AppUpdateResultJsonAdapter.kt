/*
 * Reads and writes AppUpdateResult's three string fields by name. fromJson records which fields
 * appeared in a bit mask. When all three appeared, it calls the primary constructor. Otherwise it
 * looks up the synthetic defaults constructor by reflection, caches it, and passes the mask so
 * that absent fields take their declared defaults.
 */
package com.netease.appcommon.update

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AppUpdateResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppUpdateResult>() {

    /**
     * Option indexes 0, 1 and 2 select the branches in fromJson and correspond to mask bits 0x1,
     * 0x2 and 0x4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("latestVersion", "status", "explain")

    private val nullableStringAdapter: JsonAdapter<String?>

    @Volatile
    private var constructorRef: Constructor<AppUpdateResult>? = null

    init {
        val emptySet = emptySet<Annotation>()
        // One nullable String adapter serves all three fields, so an explicit JSON null is
        // accepted and stored as null.
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet, "latestVersion")
    }

    override fun fromJson(reader: JsonReader): AppUpdateResult {
        var latestVersion: String? = null
        var status: String? = null
        var explain: String? = null
        // The mask starts with every bit set, and reading a field clears its bit even when the
        // value is null. For example, if only status is present the mask becomes -1 and ~2 = -3,
        // which leaves 0x1 and 0x4 set, so latestVersion and explain take their defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    latestVersion = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    explain = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }

                -1 -> {
                    // Unknown keys are skipped together with their values, so extra server fields
                    // do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three fields present: no defaults needed
        if (mask == -8) {
            return AppUpdateResult(latestVersion, status, explain)
        }
        // The constructor is cached in a volatile field so that later calls reuse the reflective
        // lookup.
        var constructor = constructorRef
        if (constructor == null) {
            constructor = AppUpdateResult::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
        }
        // The trailing null fills the marker parameter of the synthetic constructor.
        return constructor!!.newInstance(latestVersion, status, explain, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: AppUpdateResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all three names in a fixed order, passing null field values to the nullable
        // adapter.
        writer.beginObject()
        writer.name("latestVersion")
        nullableStringAdapter.toJson(writer, value_.latestVersion)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("explain")
        nullableStringAdapter.toJson(writer, value_.explain)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter(")
            append("AppUpdateResult")
            append(')')
        }
    }
}
