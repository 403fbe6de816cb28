/*
 * Moshi-parsed state of a turn game shown as a pendant: a status code and text, an icon, player
 * counts, server and next-round times, the winner and knocked-out users, and whether the logged-in
 * user has joined. It also provides the list-diff hooks from KAbsModel. Because areItemsTheSame
 * matches every TurnGame, a diff only uses areContentsTheSame to decide whether to refresh.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant.turn

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TurnGame(
    val status: Int,
    val statusText: String,
    val icon: String,
    val joinUserCount: Int,
    var leftUserCount: Int,
    val currentSysTime: Long,
    val nextRoundTime: Long,
    val gameId: Long,
    val winnerUserDto: GameWheelUser?,
    val knockedOutInterval: Long?,
    val knockedOutUserIdx: Int?,
    val knockedOutUserList: List<GameWheelUser>?,
    val loginUserJoin: Boolean
) : KAbsModel() {
    /**
     * Named codes for the status field, running from 0 to 3.
     */
    companion object {
        const val Close = 0
        const val Waiting = 1
        const val Playing = 2
        const val Finish = 3
    }

    /**
     * Compares every constructor property one by one, including the mutable leftUserCount, so a
     * change in any of them counts as new contents. The list field is compared element by element.
     */
    override fun areContentsTheSame(compareTo: Any): Boolean {
        return compareTo is TurnGame
                && status == compareTo.status
                && statusText == compareTo.statusText
                && icon == compareTo.icon
                && joinUserCount == compareTo.joinUserCount
                && leftUserCount == compareTo.leftUserCount
                && currentSysTime == compareTo.currentSysTime
                && nextRoundTime == compareTo.nextRoundTime
                && gameId == compareTo.gameId
                && winnerUserDto == compareTo.winnerUserDto
                && knockedOutInterval == compareTo.knockedOutInterval
                && knockedOutUserIdx == compareTo.knockedOutUserIdx
                && knockedOutUserList == compareTo.knockedOutUserList
                && loginUserJoin == compareTo.loginUserJoin
    }

    /**
     * Returns true for any TurnGame regardless of gameId, so identity never depends on field
     * values.
     */
    override fun areItemsTheSame(o: Any): Boolean {
        return o is TurnGame
    }
}
