/*
 * Converts FamilyQuickReachRequest to and from a JSON object that holds three required numbers:
 * scene, targetType and targetId. fromJson reads the keys in any order and skips unknown ones. It
 * fails on a null value or a missing key. toJson writes the three properties in a fixed order.
 * Since there are no defaulted properties, construction always goes through the primary
 * constructor, with no mask or reflection.
 */
package com.netease.cloudmusic.live.demo.family.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FamilyQuickReachRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FamilyQuickReachRequest>() {
    /**
     * Indices 0, 1 and 2 here match the when branches in fromJson, so reordering the names changes
     * which branch each key takes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("scene", "targetType", "targetId")

    /**
     * Shared by scene and targetType; the "scene" label names only the first user.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "scene")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "targetId")

    /**
     * The capacity of 45 is 21 characters of prefix, 23 of class name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("FamilyQuickReachRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): FamilyQuickReachRequest {
        var scene: Int? = null
        var targetType: Int? = null
        var targetId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unmatched key, selectName leaves the name unconsumed, so both the
                    // name and its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null fails here at once, while an absent key fails after the loop; a
                // repeated key keeps the last value.
                0 -> scene = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scene",
                    "scene", reader)
                1 -> targetType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "targetType", "targetType", reader)
                2 -> targetId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetId",
                    "targetId", reader)
            }
        }
        reader.endObject()
        // missingProperty throws for the first required key that was never seen, checked in the
        // order scene, targetType, targetId.
        return FamilyQuickReachRequest(
            scene = scene ?: throw Util.missingProperty("scene", "scene", reader),
            targetType = targetType ?: throw Util.missingProperty("targetType", "targetType", reader),
            targetId = targetId ?: throw Util.missingProperty("targetId", "targetId", reader)
        )
    }

    /**
     * A null request throws instead of being written as JSON null; wrapping with nullSafe() covers
     * that case.
     */
    override fun toJson(writer: JsonWriter, value: FamilyQuickReachRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scene")
        intAdapter.toJson(writer, value.scene)
        writer.name("targetType")
        intAdapter.toJson(writer, value.targetType)
        writer.name("targetId")
        longAdapter.toJson(writer, value.targetId)
        writer.endObject()
    }
}
