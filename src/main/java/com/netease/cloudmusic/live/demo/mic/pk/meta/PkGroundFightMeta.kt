/*
 * Holds one attack record of a PK ground fight: nullable server fields that default to 0 or null,
 * plus client-side fields for IM origin, soldiers and list view type. Identity for equals,
 * hashCode and areItemsTheSame rests on the user's userId, while areContentsTheSame compares only
 * atkId. So two records for one user with different attacks count as the same item whose contents
 * changed.
 */
package com.netease.cloudmusic.live.demo.mic.pk.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PkGroundFightMeta(
    var pkId: Long? = 0L,
    var atkId: Long? = 0L,
    var myRoom: RoomInfo? = null,
    var targetRoom: RoomInfo? = null,
    var user: User? = null,
    var atkNum: Long? = 0L,
    var armyList: List<Army>? = null,
    var rewardList: List<Reward>? = null,
    var timestamp: Long? = 0L
): KAbsModel() {

    var isFromIm: Boolean = false

    var soldiers: List<PkFightSoldierMeta>? = null

    //视图类型
    var viewType: Int = VIEW_TYPE_UNSET

    /**
     * Groups soldiers by armyLevel, with a null level filed under 0; keys follow first-seen order
     * from groupBy. Returns null when soldiers is null.
     */
    fun getSortedSoldiersGroup():Map<Int, List<PkFightSoldierMeta>>? {
        return soldiers?.groupBy {
            it.armyLevel ?: 0
        }
    }

    override fun areContentsTheSame(compareTo: Any): Boolean {
        return compareTo is PkGroundFightMeta && atkId == compareTo.atkId
    }

    override fun areItemsTheSame(o: Any): Boolean {
        // Null users or userIds become an empty string, so two records without a userId match each
        // other.
        return o is PkGroundFightMeta
                && (user?.userId ?: "") == (o.user?.userId ?: "")
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is PkGroundFightMeta && user?.userId == other.user?.userId
    }

    override fun hashCode(): Int {
        // Parses userId as a Long and truncates it to Int, e.g. "4294967297" gives 1. A missing or
        // non-numeric userId gives 0, so equal userIds always hash alike.
        return user?.userId?.toLongOrNull()?.toInt() ?: 0
    }

    companion object {
        const val VIEW_TYPE_UNSET = 0
        const val VIEW_TYPE_EMPTY = 1
        const val VIEW_TYPE_USER = 2
        const val VIEW_TYPE_CURRENT_USER = 3
    }
}
