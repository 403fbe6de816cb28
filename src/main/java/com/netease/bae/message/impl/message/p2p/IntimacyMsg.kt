/*
 * Notification message of type 4301 reporting an intimacy change for a target user, with the new
 * and added intimacy and each stage's name, threshold and reward.
 */
package com.netease.bae.message.impl.message.p2p

class IntimacyMsg : BaseP2pMessage(4301) {
    /**
     * Every field here is nullable and starts as null.
     */
    var targetUserId: String? = null

    //新的亲密度
    var newIntimacy: Long? = null

    //增加的亲密度
    var increasedIntimacy: Int? = null

    //下一个阶段的亲密度条件
    var nextStageAcquire: Long? = null

    //下一个阶段的名称
    var nextStageName: String? = null

    //下一个阶段的奖励
    var nextStageReward: String? = null

    //当前阶段的奖励
    var curStageReward: String? = null

    //当前阶段的亲密度条件
    var curStageAcquire: Long? = null

    //当前阶段的名称
    var curStageName: String? = null

    //当前阶段的礼物链接
    var curStageGiftRnUrl : String? = null
}
