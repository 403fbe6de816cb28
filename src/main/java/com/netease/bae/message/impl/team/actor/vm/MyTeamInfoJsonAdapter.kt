/*
 * Reads and writes MyTeamInfo as JSON with Moshi, covering a required boolean flag, three optional
 * TeamInfo sessions and a userId string. fromJson records which session keys appeared in a bit
 * mask. When all three appeared, it builds the object through the normal constructor. Otherwise it
 * uses the Kotlin default-arguments constructor, found by reflection, so missing sessions take
 * their declared null defaults. userId is not a constructor parameter, so it is set on the result
 * afterwards.
 */
package com.netease.bae.message.impl.team.actor.vm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class MyTeamInfoJsonAdapter(moshi: Moshi) : JsonAdapter<MyTeamInfo>() {
    /**
     * The index order drives the when in fromJson: 0 is the flag, 1 to 3 are the three sessions
     * and 4 is userId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("matchRecommendCondition", "gossipGroupSessionAsLeader", "gossipGroupSessionAsMember", "gossipGroupSessionAsTourist", "userId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "matchRecommendCondition")

    private val nullableTeamInfoAdapter: JsonAdapter<TeamInfo?> = moshi.adapter<TeamInfo?>(TeamInfo::class.java, emptySet(), "gossipGroupSessionAsLeader")

    /**
     * This adapter is non-null, so an explicit JSON null for userId fails instead of being stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "userId")

    override fun fromJson(reader: JsonReader): MyTeamInfo? {
        var matchRecommendCondition: Boolean? = null
        var gossipGroupSessionAsLeader: TeamInfo? = null
        var gossipGroupSessionAsMember: TeamInfo? = null
        var gossipGroupSessionAsTourist: TeamInfo? = null
        var userId: String? = null
        // All bits start set. Bits 1, 2 and 3 stand for leader, member and tourist, and each is
        // cleared when its key is read, even if the value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    matchRecommendCondition = booleanAdapter.fromJson(reader)
                    // The flag is a non-null Boolean, so a JSON null for it is rejected
                    // immediately rather than at construction.
                    if (matchRecommendCondition == null) {
                        throw Util.unexpectedNull("matchRecommendCondition", "matchRecommendCondition",
                                reader)
                    }
                }
                1 -> {
                    gossipGroupSessionAsLeader = nullableTeamInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    gossipGroupSessionAsMember = nullableTeamInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    gossipGroupSessionAsTourist = nullableTeamInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    userId = stringAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "userId", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF1 is -1 with bits 1 to 3 cleared, meaning all three session keys were present
        // and no defaults are needed. For example, if only the leader key is present the mask is
        // 0xFFFFFFFD, which takes the reflective branch.
        if (mask0 == 0xFFFFFFF1.toInt()) {
            if (matchRecommendCondition == null) {
                throw Util.missingProperty("matchRecommendCondition", "matchRecommendCondition", reader)
            }
            return MyTeamInfo(
                    matchRecommendCondition = matchRecommendCondition,
                    gossipGroupSessionAsLeader = gossipGroupSessionAsLeader,
                    gossipGroupSessionAsMember = gossipGroupSessionAsMember,
                    gossipGroupSessionAsTourist = gossipGroupSessionAsTourist
            ).apply { this.userId = userId ?: this.userId }
        } else {
            @Suppress("UNCHECKED_CAST")
            val constructorRef = this.constructorRef ?: MyTeamInfo::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, TeamInfo::class.java, TeamInfo::class.java, TeamInfo::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The mask tells the synthetic constructor which parameters to fill from their
            // defaults, and the trailing null fills the default-constructor marker slot.
            return constructorRef.newInstance(
                    if (matchRecommendCondition == null) {
                        // A missing flag fails here too, since that parameter has no default.
                        throw Util.missingProperty("matchRecommendCondition", "matchRecommendCondition", reader)
                    } else {
                        matchRecommendCondition
                    },
                    gossipGroupSessionAsLeader,
                    gossipGroupSessionAsMember,
                    gossipGroupSessionAsTourist, mask0,
                    null
            ).apply { this.userId = userId ?: this.userId }
        }
    }

    override fun toJson(writer: JsonWriter, value: MyTeamInfo?) {
        // A null value can't be written by this adapter; wrapping it with nullSafe handles that
        // case first.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("matchRecommendCondition")
        booleanAdapter.toJson(writer, value.matchRecommendCondition)
        writer.name("gossipGroupSessionAsLeader")
        nullableTeamInfoAdapter.toJson(writer, value.gossipGroupSessionAsLeader)
        writer.name("gossipGroupSessionAsMember")
        nullableTeamInfoAdapter.toJson(writer, value.gossipGroupSessionAsMember)
        writer.name("gossipGroupSessionAsTourist")
        nullableTeamInfoAdapter.toJson(writer, value.gossipGroupSessionAsTourist)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("MyTeamInfo").append(')')
        }
    }

    /**
     * Volatile, so a constructor cached on one thread is visible to the others; if two threads
     * race, the lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<MyTeamInfo>? = null
}
