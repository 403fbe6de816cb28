/*
 * Runs one publish task. At construction it starts a PublishController for each resource, and
 * controllers can register more local resources through a callback that starts their own
 * controllers. Every read or change of the resource list goes through a lock on that list, which
 * is shared by the init loop, addLocalResource and calculateProgress. The owning upload processor
 * polls calculateProgress and then passes its result to isPending and shouldEmit. Both read the
 * allResultsReady flag that calculateProgress sets, so calculateProgress must run first. cancel
 * stops the coroutine scope and every controller.
 */
package com.netease.cloudmusic.core.publish.upload

import com.netease.cloudmusic.core.publish.base.data.PublishResEntity
import com.netease.cloudmusic.core.publish.base.data.PublishResourceType
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import unnamed.PublishController
import unnamed.PublishProvider

/**
 * 执行任务 <br></br>
 * 计算进度 <br></br>
 */
internal class PublishTaskProcessor(
        private val provider: PublishProvider,
        private val taskId: String,
        private val resData: MutableMap<String, PublishResEntity>?
) {

    //首步构造初始化
    private val context = provider.context
    private val bizType = provider.bizType
    private val draftCallback = provider.draftCallback
    private val taskListener = provider.taskListener

    /**
     * Parent of the scope handed to each controller, so cancelling it cancels every coroutine
     * started in that scope.
     */
    private val job = Job()
    //作为本任务实例的调度器子上下文
    private val scope = CoroutineScope(Dispatchers.Main.plus(job))
    private val controllers = ArrayList<PublishController>()
    private val lock = ReentrantLock()

    //数据
    private val resList: MutableList<PublishResEntity> = resData?.values?.toMutableList() ?: ArrayList()
    /**
     * Passed to each controller so that it can register extra resources through addLocalResource.
     */
    private val resCallback: (PublishResourceType, String, String) -> Unit = ::addLocalResource
    private fun createController(resEntity: PublishResEntity): PublishController {
        // Reports the entity to the task listener through onResFailed before asking the provider
        // for a controller that matches the resource type.
        taskListener.onResFailed(taskId, resEntity)
        return provider.getController(resEntity.type)
    }

    //进度
    private var allResultsReady = false
    private var lastProgress = 0f

    init {
        taskListener.onTaskCompleted(taskId)
        withResList {
            for (resEntity in it) {
                val controller = createController(resEntity)
                controller.startPublish(scope, taskId, resEntity, resCallback)
                controllers.add(controller)
                // Exceptions from reset are discarded, so one controller cannot stop the rest of
                // the loop.
                runCatching { controller.reset() }
            }
        }
    }

    /**
     * 计算进度(progress/total)
     * 根据 proportion 计算, 按 0.0-1.0 显示进度
     *
     * @return 进度值, -1 代表失败或取消
     */
    fun calculateProgress(): Pair<Float, Float> {
        var result = Pair(0f, 1f)
        withResList {
            allResultsReady = true
            var progress = 0f
            var total = 0f
            it.forEach { resEntity ->
                val p = resEntity.progress
                // Any resource without an uploadResult keeps the task from counting as fully
                // uploaded, even at full progress.
                if (resEntity.uploadResult == null) allResultsReady = false
                //若任务中的任一资源在处理时出现错误, 将该任务取消
                if (p == -1f) {
                    result = Pair(-1f, 1f)
                    // Leaves the whole block, so the (-1, 1) result is returned and
                    // allResultsReady keeps whatever value was set before this resource.
                    return@withResList
                }
                // Builds a weighted sum through BigDecimal string forms, which avoids float drift.
                // For example, proportions 1 and 3 with progress 1 and 0.5 give progress 2.5 and
                // total 4.
                progress = BigDecimal(progress.toString()).add(BigDecimal(p.toString()).multiply(BigDecimal(resEntity.type.proportion.toString()))).toFloat()
                total = BigDecimal(total.toString()).add(BigDecimal(1f.toString()).multiply(BigDecimal(resEntity.type.proportion.toString()))).toFloat()
            }
            //总量为 0 时按完成处理, 避免除以零
            if (progress == 0f && total == 0f) {
                progress = 1f
                total = 1f
            }
            // Divides to ten decimal places, so the example gives 2.5 / 4 = 0.625. The second
            // value is always 1.
            result = Pair(BigDecimal(progress.toString()).divide(BigDecimal(total.toString()), 10, RoundingMode.HALF_EVEN).toFloat(), 1f)
        }
        return result
    }

    /**
     * 取消任务及其所有 Controller
     */
    fun cancel() {
        job.cancel()
        controllers.forEach { it.cancel() }
    }

    /**
     * 要发射出的进度需: 不小于上次发射的进度, 且为 1 时资源需全部上传完成; -1 总是发射
     */
    fun shouldEmit(process: Pair<Float, Float>): Boolean {
        when {
            process.first == -1f -> {
                // Once -1 is recorded as lastProgress, no later value counts as lower than it.
                lastProgress = process.first
                return true
            }
            process.first < lastProgress ->
                return false
            // Relies on allResultsReady from the latest calculateProgress. A held-back 1 leaves
            // lastProgress unchanged, so it can still be emitted once every upload has finished.
            process.first == 1f ->
                if (!allResultsReady) return false
        }
        lastProgress = process.first
        return true
    }

    /**
     * 添加本地资源
     */
    private fun addLocalResource(type: PublishResourceType, resourceTag: String, localPath: String) {
        withResList {
            //添加到任务资源列表与资源映射表
            val resEntity = PublishResEntity(type, localPath, progress = 0f)
            it.add(resEntity)
            // Stored under resourceTag, so an existing tag is overwritten. Nothing is stored when
            // resData is null.
            resData?.put(resourceTag, resEntity)
            //设置 Controller 并添加
            val controller = createController(resEntity)
            controller.startPublish(scope, taskId, resEntity, resCallback)
            controllers.add(controller)
            runCatching { controller.reset() }
        }
    }

    private fun withResList(action: (MutableList<PublishResEntity>) -> Unit) {
        // Every read and change of resList goes through this monitor, so the init loop,
        // addLocalResource and calculateProgress never interleave on it.
        synchronized(resList) {
            action(resList)
        }
    }

    fun isPending(process: Pair<Float, Float>): Boolean {
        // A task is pending unless it has failed (-1) or its progress equals the total with all
        // results present. For example, (1, 1) with a missing uploadResult still counts as
        // pending.
        return process.first != -1f && (process.first != process.second || !allResultsReady)
    }
}
