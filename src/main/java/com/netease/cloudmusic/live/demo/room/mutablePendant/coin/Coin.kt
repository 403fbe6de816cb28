/*
 * Holds coin pendant state that is read and written through Moshi and compared through
 * areItemsTheSame and areContentsTheSame; canAutoLoop lies outside the constructor, so clone and
 * the content check carry it by hand.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant.coin

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

import unnamed.AutoLoopChecker

@JsonClass(generateAdapter = true)
data class Coin(
    val statToday: CoinBonus? = null,
    val status: Int? = 0,
    val restMills : Long = 0L,
    val show:Boolean = false
) : KAbsModel(), AutoLoopChecker, Cloneable {
    // Declared outside the constructor, so equals/hashCode/copy ignore it
    var canAutoLoop: Boolean = false

    /**
     * Any two Coin objects count as one item, so only areContentsTheSame tells them apart.
     */
    override fun areItemsTheSame(o: Any) = o is Coin
    override fun areContentsTheSame(compareTo: Any) = compareTo is Coin &&
            compareTo.statToday == statToday &&
            compareTo.status == status &&
            compareTo.restMills == restMills&&
            compareTo.show == show &&
            compareTo.canAutoLoop == canAutoLoop

    override fun checkAutoLoop() = canAutoLoop

    public override fun clone(): Coin {
        val clone = Coin(statToday, status, restMills,show)
        clone.canAutoLoop = canAutoLoop
        return clone
    }
}
