/*
 * Tracks reward countdowns per account id. Each one is backed by a RewardCountDownTimer kept in
 * newCurrentTasks and by a row in a Room database named maleReward. read and startNewTask build
 * timers from stored or supplied rewards, using server time when it can be fetched. They register
 * the timers with ITimerManager and push reward changes to ISessionHost as ExternalInfo entries.
 * removeTask stops a timer, deletes its row and, when asked, publishes a blanked reward, while
 * destory and saveAllTasks write in-memory rewards back to the database.
 */
package com.netease.bae.message.impl.external.malerewards

import android.content.Context
import androidx.room.Room
import com.netease.appcommon.systemtime.SystemTimeDataSource
import com.netease.bae.message.impl.external.MaleUserReward
import com.netease.bae.message.impl.session2.command.ISessionHost
import com.netease.bae.message.impl.session2.meta.ExternalInfo
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.live.im.contact.QueryRequest
import com.velvavex.cloudmusic.live.timer.ITimerManager
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher
import unnamed.ReminderType
import unnamed.Resource
import unnamed.RewardCountDownTimer
import unnamed.ServiceLocator
import java.util.concurrent.ConcurrentHashMap

class MaleRewardsDatasource(private val context: Context) {

    /**
     * Keyed by accId; the putIfAbsent calls below keep at most one timer per account even when
     * read and startNewTask run at the same time.
     */
    val newCurrentTasks = ConcurrentHashMap<String, RewardCountDownTimer>()

    private val timeService by lazy { SystemTimeDataSource(GlobalCoroutineScope.instance) }

    private val db by lazy {
        Room.databaseBuilder(ApplicationWrapper.getInstance(), MaleRewardBase::class.java, "maleReward")
            .build()
    }

    /**
     * Prefers server time so countdowns do not depend on the device clock, falling back to
     * System.currentTimeMillis when the fetch fails or returns no data.
     */
    private suspend fun sysTime(): Long {
        val result = timeService.fetchSystemTime()
        if (result.isSuccess) {
            return result.data?.currentTime ?: System.currentTimeMillis()
        }
        return System.currentTimeMillis()
    }

    /**
     * Only detaches tick callbacks; the timers keep running and stay in the map.
     */
    fun cancelAll() {
        newCurrentTasks.values.forEach {
            it.setTickCallback(null)
        }
    }

    /**
     * Writes each timer's reward before clearing so a later read can rebuild timers from the
     * database; if an insert throws, runCatching swallows it and the map is left uncleared.
     */
    fun destory() {
        GlobalCoroutineScope.instance.launch(IoDispatcher.io()) {
            runCatching {
                newCurrentTasks.values.forEach { task ->
                    db.rewardDao().insert(task.reward)
                }
                newCurrentTasks.clear()
            }
        }
    }

    /**
     * Unlike startNewTask, this returns an empty list instead of using the local clock when server
     * time is unavailable.
     */
    suspend fun read(meta: List<QueryRequest>): Resource<List<QueryRequest>, List<MaleUserReward>> =
        GlobalCoroutineScope.instance.async(IoDispatcher.io()) {
            val timeResult = timeService.fetchSystemTime()
            if (!timeResult.isSuccess) {
                return@async Resource.success(meta, emptyList<MaleUserReward>())
            }
            val sysTime = timeResult.data?.currentTime ?: return@async Resource.success(
                meta,
                emptyList<MaleUserReward>()
            )
            // Once any timer exists, this returns every cached reward whichever contacts meta
            // lists, without touching the database.
            if (newCurrentTasks.isNotEmpty()) {
                return@async Resource.success(meta, newCurrentTasks.values.map { it.reward })
            }
            val result = ArrayList<MaleUserReward>()
            for (i in meta) {
                val id = i.contactId
                // A missing row or a failing query gives null, and that contact is skipped.
                runCatching {
                    db.rewardDao().queryMaleReward(id, Session.instance.getUserId())
                }.getOrNull()?.let { reward ->
                    if (reward.canCountDown(sysTime)) {
                        result.add(reward)
                        //去缓存一下
                        val hasTask = newCurrentTasks[reward.accId] != null
                        // For example, a stored reward whose timer is already running is still
                        // added to result but gets no second timer.
                        if (!hasTask) {
                            val accId = reward.accId
                            RewardCountDownTimer(
                                reward.countDown(sysTime),
                                reward,
                                {
                                    // This first callback removes the task with clear set, which
                                    // also deletes the row and publishes a blanked reward.
                                    removeTask(accId, true)
                                },
                                {
                                    ServiceLocator.instance.getService(ISessionHost::class.java)
                                        .updateExternal(
                                            ExternalInfo(
                                                meta = reward,
                                                accId = reward.accId,
                                                priority = ReminderType.MaleRewards
                                            )
                                        )
                                }
                            ).run {
                                // Only the instance that wins putIfAbsent is started; a losing
                                // instance is dropped without being started.
                                if (newCurrentTasks.putIfAbsent(accId, this) == null) {
                                    ServiceLocator.instance.getService(ITimerManager::class.java)
                                        .startTask(this)
                                }
                            }
                        }
                    } else {
                        // A reward that can no longer count down is dropped from memory and
                        // deleted from the database, with no clear notification.
                        removeTask(reward.accId)
                    }
                }
            }
            return@async Resource.success(meta, result.toList())
        }.await()

    suspend fun readByAccId(accId: String): MaleUserReward? {
        return runCatching {
            db.rewardDao().queryMaleReward(accId, Session.instance.getUserId())
        }.getOrNull()
    }

    /**
     * clear defaults to false, so only the timer callbacks trigger the blanked update.
     */
    fun removeTask(accId: String, clear: Boolean = false) {
        newCurrentTasks.remove(accId)?.run {
            ServiceLocator.instance.getService(ITimerManager::class.java).stopTask(this)
        }
        localSaveRemove(accId, clear)
    }

    fun saveAllTasks() {
        newCurrentTasks.values.forEach {
            save(it.reward)
        }
    }

    /**
     * Reads the row before deleting it so the notification can carry the last stored reward, with
     * content emptied and timeCount set to zero.
     */
    private fun localSaveRemove(accId: String, clear: Boolean) {
        GlobalCoroutineScope.instance.launch {
            val old = readByAccId(accId)
            runCatching {
                db.rewardDao().deleteByAccId(accId)
            }
            if (clear && old != null) {
                //通知外部清除一下
                old.content = ""
                old.timeCount = 0
                ServiceLocator.instance.getService(ISessionHost::class.java)
                    .updateExternal(
                        ExternalInfo(
                            meta = old,
                            accId = accId,
                            priority = ReminderType.MaleRewards
                        )
                    )
            }
        }
    }

    /**
     * Insert runs in the background; errors are ignored and callers get no completion signal.
     */
    fun save(content: MaleUserReward) {
        GlobalCoroutineScope.instance.launch {
            runCatching {
                db.rewardDao().insert(content)
            }
        }
    }

    fun setTaskCallback(accId: String, callback: (MaleUserReward) -> Unit) {
        newCurrentTasks[accId]?.setTickCallback(callback)
    }

    /**
     * The map lookup below is a quick early exit, while putIfAbsent is the real guard against
     * duplicates; callback runs only after a new timer was saved and started.
     */
    fun startNewTask(meta: MaleUserReward, callback: suspend () -> Unit) {
        GlobalCoroutineScope.instance.launch {
            val sysTime = sysTime()
            if (!meta.canCountDown(sysTime)) {
                return@launch
            }
            if (newCurrentTasks[meta.accId] != null) {
                return@launch
            }
            RewardCountDownTimer(meta.countDown(sysTime), meta, {
                removeTask(meta.accId, true)
            }, {
                ServiceLocator.instance.getService(ISessionHost::class.java)
                    .updateExternal(
                        ExternalInfo(
                            meta = meta,
                            accId = meta.accId,
                            priority = ReminderType.MaleRewards
                        )
                    )
            }).run {
                // Another caller registered this account first, so this timer is discarded and
                // nothing is saved.
                if (newCurrentTasks.putIfAbsent(meta.accId, this) != null) {
                    return@launch
                }
                save(meta)
                ServiceLocator.instance.getService(ITimerManager::class.java).startTask(this)
                //数据变化?
                callback()
            }
        }
    }

    /**
     * Same effect as setTaskCallback with a null callback; the timer keeps running and stays
     * registered.
     */
    fun cancelTask(accId: String) {
        newCurrentTasks[accId]?.setTickCallback(null)
    }
}
