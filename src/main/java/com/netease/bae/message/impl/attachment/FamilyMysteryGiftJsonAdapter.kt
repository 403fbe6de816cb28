/*
 * Converts FamilyMysteryGift to and from JSON objects with the keys giftId, count and giftName.
 * Reading matches each name against a fixed option table. Writing always emits all three keys in
 * that order.
 */
package com.netease.bae.message.impl.attachment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FamilyMysteryGiftJsonAdapter(moshi: Moshi) : JsonAdapter<FamilyMysteryGift>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("giftId", "count", "giftName")

    /**
     * Adapters are built for the primitive types. A JSON null still comes back as null, and
     * fromJson checks for that.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "giftId")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "count")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "giftName")

    override fun fromJson(reader: JsonReader): FamilyMysteryGift {
        var giftId: Long? = null
        var count: Int? = null
        var giftName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching option's index, or -1 for an unknown key. Unknown
            // keys and their values are skipped, so extra fields are tolerated.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for any known key throws. It is not treated as absent.
                0 -> giftId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("giftId",
                        "giftId", reader)
                1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                        "count", reader)
                2 -> giftName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "giftName", "giftName", reader)
            }
        }
        reader.endObject()
        // giftId is required, and a missing key throws missingProperty. For example,
        // {"giftId":5,"extra":1} gives id 5, count 0 and name "".
        return FamilyMysteryGift(
                giftId = giftId ?: throw Util.missingProperty("giftId", "giftId", reader)
        ).apply {
            // A key that was absent leaves the constructor default in place rather than
            // overwriting it.
            this.count = count ?: this.count
            this.giftName = giftName ?: this.giftName
        }
    }

    override fun toJson(writer: JsonWriter, value: FamilyMysteryGift?) {
        // A null value is rejected. Writing nullable values needs a nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("giftId")
        longAdapter.toJson(writer, value.giftId)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("giftName")
        stringAdapter.toJson(writer, value.giftName)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type. The 39 is only the builder's starting
     * capacity.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("FamilyMysteryGift").append(')')
    }
}
