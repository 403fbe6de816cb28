/*
 * Holds the current user's leader, member and tourist team sessions plus a recommend flag, and
 * flattens them for callers. userId is a body property rather than a constructor argument, so its
 * adapter assigns it after construction; it starts as an empty string.
 */
package com.netease.bae.message.impl.team.actor.vm

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyTeamInfo(
    val matchRecommendCondition: Boolean,
    val gossipGroupSessionAsLeader: TeamInfo? = null,
    val gossipGroupSessionAsMember: TeamInfo? = null,
    val gossipGroupSessionAsTourist: TeamInfo? = null
) : KAbsModel() {

    var userId: String = ""

    val ids: Set<String>
        get() {
            // A linked set keeps the order leader, member, tourist and drops a repeated teamId, so
            // a team held in two roles appears once.
            val result = linkedSetOf<String>()
            gossipGroupSessionAsLeader?.let { result.add(it.teamId) }
            gossipGroupSessionAsMember?.let { result.add(it.teamId) }
            gossipGroupSessionAsTourist?.let { result.add(it.teamId) }
            return result
        }

    // Copies of each session tagged with the identity (leader 300, member 200, tourist 100)
    fun toList(): List<TeamInfo> {
        // Roles that are absent add nothing, so the list holds zero to three entries.
        return mutableListOf<TeamInfo>().apply {
            gossipGroupSessionAsLeader?.copy()?.also {
                it.identity = 300
                add(it)
            }
            gossipGroupSessionAsMember?.copy()?.also {
                it.identity = 200
                add(it)
            }
            gossipGroupSessionAsTourist?.copy()?.also {
                it.identity = 100
                add(it)
            }
        }
    }

}
