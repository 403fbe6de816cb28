package com.netease.cloudmusic.live.demo.room.detail

import com.netease.cloudmusic.live.demo.family.dispatch.FamilyDispatcher
import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach
import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReachRequest
import com.velvavex.cloudmusic.live.timer.ITimerManager
import unnamed.CountdownTimer2
import unnamed.CoroutineContextHolder
import unnamed.ServiceLocator
import unnamed.SimilarConfigs

class FamilyQuickReachTimer(
    val scope: CoroutineContextHolder,
    val dialogCb: (FamilyQuickReach) -> Unit
) {

    private var roomId: Long? = null

    /**
     * The config value is in seconds, with a default of 90, so 90 becomes 90,000 ms.
     */
    private val intervalMs = SimilarConfigs.instance.getValue(
        "global#familyRcmdInRoomTime",
        90
    ).toLong() * 1000

    private val task = object : CountdownTimer2(intervalMs, false) {
        // when the countdown ends, request quick reach data for the current room
        override fun onFinish() {
            val data = FamilyQuickReachRequest(
                2,
                1,
                roomId ?: 0
            )
            FamilyDispatcher(scope) {
                // A result that cannot be shown comes back as null and opens nothing.
                it?.let(dialogCb)
            }.refresh(data)
        }

        override fun onTick(millisUntilFinished: Int, millisTotal: Int) {
            // do nothing
        }
    }

    fun stop() {
        val manager = ServiceLocator.instance.getService(ITimerManager::class.java)
        manager.stopTask(task)
    }

    fun updateRoomDetail(data: RoomDetail?) {
        // Stored before the task is touched so that onFinish reads the latest room; null data
        // clears it.
        roomId = data?.id
        // Runs only when data and isSpecial are both non-null; a special room cancels the task,
        // any other room starts it if it is idle and leaves a running one alone.
        data?.isSpecial?.let {
            if (!it && !isRunning()) {
                // try to start
                val manager = ServiceLocator.instance.getService(ITimerManager::class.java)
                manager.startTask(task)
            } else if (it) {
                val manager = ServiceLocator.instance.getService(ITimerManager::class.java)
                manager.cancelTask(task)
            }
        }
    }

    private fun isRunning(): Boolean {
        return task.isRunning
    }

}
