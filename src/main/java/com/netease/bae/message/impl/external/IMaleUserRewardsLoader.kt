/*
 * Extends the content loader for MaleUserReward with per-account countdown tasks (starting,
 * querying, finishing and persisting them), plus callbacks that receive a MaleUserReward for an
 * account.
 */
package com.netease.bae.message.impl.external

import unnamed.RewardCountDownTimer

interface IMaleUserRewardsLoader : ExternalContentLoader<MaleUserReward> {

    fun registerTimerCallback(accId: String, callback: (MaleUserReward) -> Unit)

    fun unregisterTimerCallback(accId: String)

    fun hasTask(accId: String): Boolean

    fun hasTask() : Boolean

    fun runningTask(accId: String) : RewardCountDownTimer?

    fun clearCallback()

    fun startNewTask(meta: MaleUserReward, success: suspend () -> Unit)

    fun finishTask(accId: String)

    fun saveAllTask()
}
