/*
 * Converts a JSON object with keys "status" and "value" to and from FamilyInfo using Moshi.
 * fromJson reads each known key, records it by clearing a mask bit, then uses the plain
 * constructor when both keys appeared or a cached reflected defaults constructor otherwise.
 */
package com.netease.bae.user.i.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Automatically generated JSON adapter for [FamilyInfo] class
 */
class FamilyInfoJsonAdapter(moshi: Moshi) : JsonAdapter<FamilyInfo>() {

    /**
     * Index order here must match the when branches in fromJson: "status" is 0, "value" is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "value")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<FamilyInfo>? = null

    override fun fromJson(reader: JsonReader): FamilyInfo {
        var status: Int? = 0

        var value: String? = null
        // A set bit means that field was absent, so its constructor default applies; every bit
        // starts set.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected instead of falling back to a default. A
                    // repeated key overwrites the earlier value.
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    // $mask = $mask and (1 shl 0).inv()
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                    // $mask = $mask and (1 shl 1).inv()
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()

        // -1 with bits 0 and 1 cleared is -4, so only input that has both keys takes this branch.
        if (mask0 == -4) {
            return FamilyInfo(status!!, value as String)
        } else {
            // Kotlin's synthetic constructor takes the fields, the mask and a marker. Where a bit
            // is still set it uses the declared default, so the null value passed for a missing
            // key is ignored.
            val constructorRef = this.constructorRef ?:
                    FamilyInfo::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
                        Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return constructorRef.newInstance(status, value, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: FamilyInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value.status)

        writer.name("value")
        stringAdapter.toJson(writer, value.value)

        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 32 fits "GeneratedJsonAdapter(FamilyInfo)" exactly.
        return StringBuilder(32).append("GeneratedJsonAdapter(").append("FamilyInfo").append(')').toString()
    }
}
