/*
 * Holds one user's intimacy figures: the new total, the current and next stage names, thresholds
 * and rewards, a gift link and the latest increase. Every field is nullable and defaults to null,
 * so the generated Moshi adapter or the secondary constructor can fill any subset. realIntimacy is
 * set once from newIntimacy; for example, 250 gives 2.5f.
 */
package com.netease.bae.message.impl.detail.repo

import com.netease.bae.message.impl.message.p2p.IntimacyMsg
import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IntimacyData(
    var targetUserId: String? = null,
    var newIntimacy: Long? = null,
    var curStageName: String? = null,
    var curStageAcquire: Long? = null,
    var curStageReward: String? = null,
    var nextStageName: String? = null,
    var nextStageAcquire: Long? = null,
    var nextStageReward: String? = null,
    var curStageGiftRnUrl: String? = null,
    var increasedIntimacy: Int? = null
) : INoProguard {

    /**
     * Copies all ten same-named fields from an IntimacyMsg. realIntimacy is still derived on this
     * path, but later writes to the var newIntimacy never update it.
     */
    constructor(msg: IntimacyMsg) : this(
        targetUserId = msg.targetUserId,
        newIntimacy = msg.newIntimacy,
        curStageName = msg.curStageName,
        curStageAcquire = msg.curStageAcquire,
        curStageReward = msg.curStageReward,
        nextStageName = msg.nextStageName,
        nextStageAcquire = msg.nextStageAcquire,
        nextStageReward = msg.nextStageReward,
        curStageGiftRnUrl = msg.curStageGiftRnUrl,
        increasedIntimacy = msg.increasedIntimacy
    )

    // newIntimacy divided by 100, computed once at construction; 0 when absent
    val realIntimacy = newIntimacy?.div(100f) ?: 0f
}
