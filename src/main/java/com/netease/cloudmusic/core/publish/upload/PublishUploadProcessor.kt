/*
 * Keeps a map of running PublishTaskProcessor instances and polls them on a timer. addTask
 * registers a task and starts the polling loop if none is active. Every 50 ms the loop switches to
 * the main thread, reads each task's progress and reports it to the listener and processListener.
 * It also drops tasks that are finished or failed. When no task is pending, the loop cancels
 * itself and calls onQueueEmpty.
 */
package com.netease.cloudmusic.core.publish.upload

import com.netease.cloudmusic.core.publish.base.data.PublishResEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.PublishProvider

class PublishUploadProcessor(private val provider: PublishProvider, private val processListener: ((String, Pair<Float, Float>) -> Unit)? = null) {
    private val context = provider.context
    private val bizType = provider.bizType
    private val scope = provider.coroutineScope
    private val draftCallback = provider.draftCallback
    private val taskListener = provider.taskListener

    private val tasks = HashMap<String, PublishTaskProcessor>()

    private var job: Job? = null
    private var hasActive: Boolean = false
    private val pollDelay = 50L

    fun addTask(taskId: String, resData: MutableMap<String, PublishResEntity>?) {
        taskListener.onTaskPause(taskId)
        // A task with an existing id replaces the earlier entry in the map.
        tasks[taskId] = PublishTaskProcessor(provider, taskId, resData)
        if (job?.isActive != true) {
            taskListener.onAllTasksCleared()
            startLooper()
        }
    }

    private fun refreshProgress() {
        // Reset each round and set again below only if some task is still pending.
        hasActive = false
        val removeList = ArrayList<String>()
        tasks.let {
            for (entry in it.entries) {
                val taskId = entry.key
                val task = entry.value
                val progress = task.calculateProgress()
                taskListener.onTaskProgress(taskId, progress)
                //当进度为-1时代表满足任务失败或取消的任一条件, 取消该任务; 进度为1时代表任务上传成功, 结束任务
                if (progress.first == -1f) {
                    // On -1 the task's scope and controllers are cancelled and onTaskStarted is
                    // sent. The task is then no longer pending, so it is removed below.
                    entry.value.cancel()
                    taskListener.onTaskStarted(taskId)
                }
                if (task.isPending(progress)) {
                    hasActive = true
                } else {
                    removeList.add(taskId)
                }
                //要发射出的进度需: 不小于上次发射的进度, 且为 1 时资源需全部上传完成; -1 总是发射
                if (task.shouldEmit(progress)) processListener?.invoke(taskId, progress)
            }
            // Removal happens after the loop because the map cannot change while its entries are
            // being iterated.
            for (taskId in removeList) {
                tasks.remove(taskId)
            }
        }
    }

    private fun startLooper() {
        // Cancels any previous loop, so only one loop polls the map.
        job?.cancel()
        // 定时轮询刷新进度, 无进行中的任务时停止
        job = scope.launch(Dispatchers.IO) {
            repeat(Int.MAX_VALUE) {
                if (isActive) {
                    delay(pollDelay)
                    // refreshProgress and the hasActive check run on the main thread, which is
                    // where the map is read and pruned.
                    withContext(Dispatchers.Main) {
                        refreshProgress()
                        if (!hasActive) {
                            // Cancelling the loop's own job ends it at the next suspension.
                            // addTask starts a new loop when more work arrives.
                            job?.cancel()
                            taskListener.onQueueEmpty()
                        }
                    }
                }
            }
        }.apply { start() }
    }


}
