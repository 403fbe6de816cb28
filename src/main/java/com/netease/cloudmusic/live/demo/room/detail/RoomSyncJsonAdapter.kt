/*
 * A Moshi adapter that reads and writes RoomSync as a JSON object with circle, onlineNumber and
 * topList. Reading collects each known field into a local variable and skips unknown names. Only
 * then does it build the object, so fields missing from the JSON keep whatever RoomSync's
 * constructor sets. Writing emits all three keys every time.
 */
package com.netease.cloudmusic.live.demo.room.detail

import com.netease.bae.user.i.meta.Profile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RoomSyncJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RoomSync>() {

    /**
     * selectName returns an index into these names, so indices 0, 1 and 2 must match the when
     * branches in fromJson; reordering the names breaks that mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("circle",
            "onlineNumber", "topList")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "circle")

    private val listOfProfileAdapter: JsonAdapter<List<Profile>> =
            moshi.adapter<List<Profile>>(Types.newParameterizedType(List::class.java, Profile::class.java),
            emptySet(), "topList")

    override fun fromJson(reader: JsonReader): RoomSync {
        var circle: Int? = null
        var onlineNumber: Int? = null
        var topList: List<Profile>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with an explicit JSON null fails through unexpectedNull rather
                // than falling back to the default.
                0 -> circle = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("circle",
                        "circle", reader)
                1 -> onlineNumber = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("onlineNumber", "onlineNumber", reader)
                2 -> topList = listOfProfileAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "topList", "topList", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: the input {"circle":3} gives circle 3, while onlineNumber and topList keep
        // RoomSync's initial values.
        return RoomSync().apply {
            this.circle = circle ?: this.circle
            this.onlineNumber = onlineNumber ?: this.onlineNumber
            this.topList = topList ?: this.topList
        }
    }

    override fun toJson(writer: JsonWriter, value_: RoomSync?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("circle")
        // Every key is written, even when its value equals the default.
        intAdapter.toJson(writer, value_.circle)
        writer.name("onlineNumber")
        intAdapter.toJson(writer, value_.onlineNumber)
        writer.name("topList")
        listOfProfileAdapter.toJson(writer, value_.topList)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("RoomSync").append(')')
    }
}
