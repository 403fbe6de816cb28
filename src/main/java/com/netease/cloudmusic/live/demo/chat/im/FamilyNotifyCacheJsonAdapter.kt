/*
 * Reads and writes FamilyNotifyCache as a JSON object with show, familyId and identity. fromJson
 * matches each name against the options table, stores its value, and builds the cache after the
 * object ends. toJson writes the three fields in a fixed order through the same per-type adapters.
 */
package com.netease.cloudmusic.live.demo.chat.im

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FamilyNotifyCacheJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FamilyNotifyCache>() {

    /**
     * The index order here must match the when branches in fromJson: 0 is show, 1 is familyId, 2
     * is identity.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "show",
        "familyId",
        "identity"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet<Annotation>(), "show")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet<Annotation>(), "familyId")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet<Annotation>(), "identity")

    public override fun fromJson(reader: JsonReader): FamilyNotifyCache {
        // Nullable holders tell an absent field apart from one that was read, and a repeated name
        // overwrites the earlier value.
        var show: Boolean? = null
        var familyId: Long? = null
        var identity: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a field throws at once instead of counting as absent.
                0 -> show = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("show", "show", reader)
                1 -> familyId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("familyId", "familyId", reader)
                2 -> identity = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("identity", "identity", reader)
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field never seen throws here: for example, {"show":true,"familyId":5} fails on
        // identity after the whole object has been read.
        return FamilyNotifyCache(
            show = show ?: throw Util.missingProperty("show", "show", reader),
            familyId = familyId
                ?: throw Util.missingProperty("familyId", "familyId", reader),
            identity = identity
                ?: throw Util.missingProperty("identity", "identity", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, cache: FamilyNotifyCache?) {
        if (cache == null) {
            // Null input throws instead of writing a JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("show")
        booleanAdapter.toJson(writer, cache.show)
        writer.name("familyId")
        longAdapter.toJson(writer, cache.familyId)
        writer.name("identity")
        intAdapter.toJson(writer, cache.identity)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(FamilyNotifyCache)"
}
