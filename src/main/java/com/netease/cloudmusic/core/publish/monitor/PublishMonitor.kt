/*
 * Records timing for each publish task by task id and reports a summary when the task ends. Each
 * public callback moves to the main thread through the provider's coroutine scope, so the shared
 * monitorData map is only touched there. startTask must run first, because every other callback
 * looks the task up and does nothing if the id is null or the task is absent. Resources are
 * tracked by local path in resTs from startRes to endRes. They leave it through removeRes or
 * failRes. endTask is reached from finishTask or finishApiInvoke; it stamps the end time and
 * builds the report.
 */
package com.netease.cloudmusic.core.publish.monitor

import android.os.SystemClock
import androidx.annotation.MainThread
import com.netease.cloudmusic.core.publish.base.PublishDraftEntity
import com.netease.cloudmusic.core.publish.base.data.PublishResEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.IPublishMonitor
import unnamed.PublishProvider

class PublishMonitor(private val provider: PublishProvider) : IPublishMonitor {

    /**
     * Keyed by task id; startTask replaces any earlier entry with the same id, and this class
     * never removes entries.
     */
    private val monitorData = LinkedHashMap<String, PublishMonitorData>()

    private val reportName = "publishMonitor"

    private val reportType = 1

    /**
     * Built on the first report, so it is never created if no task ends.
     */
    private val reporter by lazy { PublishMonitorReporter(provider) }

    private val scope = provider.coroutineScope

    private val logTag = "publishEngine-monitor"

    private fun invokeOnMainThread(block: () -> Unit) {
        // Main.immediate runs the block without a new dispatch when already on the main thread, so
        // nested calls such as finishTask into endTask execute in place.
        scope.launch(Dispatchers.Main.immediate) {
            block()
        }
    }

    @MainThread
    private fun report(taskId: String?) {
        if (taskId == null) return
        val data = monitorData[taskId] ?: return
        var totalTime = 0L
        var validResCount = 0L
        data.resTs.forEach {
            val endTs = it.value.endTs ?: 0L
            val startTs = it.value.startTs ?: 0L
            // Only resources with a recorded start that finished after it count
            if (startTs in (1..endTs) && endTs > startTs) {
                // Example: a start of 1000 and an end of 1250 add 250 ms. A null start becomes 0
                // and is excluded, and so is an end equal to the start.
                totalTime += endTs - startTs
                validResCount++
            }
        }
        // Float division; with no valid resources the average is 0 instead of a division by zero.
        val averageTime = if (validResCount > 0L) {
            totalTime.toFloat() / validResCount
        } else 0F
        // Keeps distinct codes in first-seen order, so failures with codes 500, 404 and 500 give
        // "500,404".
        val failCodes = LinkedHashSet<Int>().apply {
            data.uploadFailure.forEach {
                add(it.value.code)
            }
        }.joinToString(separator = ",")
        val params = LinkedHashMap<String, Any?>().apply {
            put("bizType", provider.bizType)
            put("taskId", taskId)
            put("publishStartTs", data.ts.startTs ?: 0L)
            put("publishEndTs", data.ts.endTs ?: 0L)
            put("publishApiInvokeStartTs", data.apiInvokeTs.startTs ?: 0L)
            put("publishApiInvokeEndTs", data.apiInvokeTs.endTs ?: 0L)
            put("publishResCount", data.resCount)
            put("publishResAverageTime", averageTime)
            put("publishResAverageSize", 0F)
            put("publishResFailureCount", data.uploadFailure.size)
            put("publishResFailureAverageSize", 0F)
            put("publishResFailureCodes", failCodes)
            put("apiInvokeCode", data.apiInvokeCode)
        }
        AppLogger.log(logTag, "report:$params")
        reporter.report(reportName, reportName, reportType) {
            it.putAll(params)
        }
    }

    @MainThread
    override fun removeRes(taskId: String?, entity: PublishResEntity?) {
        invokeOnMainThread {
            if (taskId == null) return@invokeOnMainThread
            val data = monitorData[taskId] ?: return@invokeOnMainThread
            val path = entity?.localPath
            if (path.isNullOrEmpty()) return@invokeOnMainThread
            // The end is stamped before the entry is dropped, so a removed resource no longer
            // counts toward the average.
            data.resTs[path]?.endTs = SystemClock.elapsedRealtime()
            data.resTs.remove(path)
        }
    }

    @MainThread
    override fun startRes(taskId: String?, entity: PublishResEntity?) {
        invokeOnMainThread {
            if (taskId == null) return@invokeOnMainThread
            val data = monitorData[taskId] ?: return@invokeOnMainThread
            val path = entity?.localPath
            if (path.isNullOrEmpty()) return@invokeOnMainThread
            val ts = PublishMonitorTs()
            ts.startTs = SystemClock.elapsedRealtime()
            // Starting the same path again overwrites its previous timing.
            data.resTs[path] = ts
        }
    }

    @MainThread
    override fun finishTask(taskId: String?) {
        invokeOnMainThread {
            monitorData[taskId]?.let {
                // Drop resources that never finished before ending the task
                val notCompleteResTsMap = it.resTs.filterValues { ts ->
                    (ts.endTs ?: 0L) == 0L
                }
                // filterValues returns a separate map, so removing from resTs while iterating that
                // copy avoids concurrent modification.
                notCompleteResTsMap.forEach { entry -> it.resTs.remove(entry.key) }
                endTask(taskId)
            }
        }
    }

    @MainThread
    override fun startTask(taskId: String?) {
        invokeOnMainThread {
            if (taskId == null) return@invokeOnMainThread
            val data = PublishMonitorData()
            data.ts.startTs = SystemClock.elapsedRealtime()
            monitorData[taskId] = data
        }
    }

    @MainThread
    override fun startApiInvoke(taskId: String?) {
        invokeOnMainThread {
            if (taskId == null) return@invokeOnMainThread
            val data = monitorData[taskId] ?: return@invokeOnMainThread
            data.apiInvokeTs.startTs = SystemClock.elapsedRealtime()
        }
    }

    @MainThread
    override fun finishApiInvoke(taskId: String?, code: Int?, msg: String?) {
        invokeOnMainThread {
            if (taskId == null) return@invokeOnMainThread
            val data = monitorData[taskId] ?: return@invokeOnMainThread
            data.apply {
                apiInvokeTs.endTs = SystemClock.elapsedRealtime()
                // A null code is reported as -1, and reaching this point also ends the task and
                // sends a report.
                apiInvokeCode = code ?: -1
                endTask(taskId)
            }
        }
    }

    @MainThread
    override fun endRes(taskId: String?, entity: PublishResEntity?) {
        invokeOnMainThread {
            if (taskId == null) return@invokeOnMainThread
            val data = monitorData[taskId] ?: return@invokeOnMainThread
            val path = entity?.localPath
            if (path.isNullOrEmpty()) return@invokeOnMainThread
            // Does nothing if startRes was never called for this path.
            data.resTs[path]?.endTs = SystemClock.elapsedRealtime()
        }
    }

    @MainThread
    override fun failRes(taskId: String?, entity: PublishResEntity?, code: Int, msg: String?) {
        invokeOnMainThread {
            if (taskId == null) return@invokeOnMainThread
            val data = monitorData[taskId] ?: return@invokeOnMainThread
            val path = entity?.localPath
            if (path.isNullOrEmpty()) return@invokeOnMainThread
            // The path moves from the timing map to the failure map, so a failed resource is
            // excluded from the average. A second failure on the same path overwrites the first.
            data.resTs.remove(path)
            val uploadFailure = PublishMonitorFile(code, 0L)
            data.uploadFailure[path] = uploadFailure
        }
    }

    @MainThread
    override fun setResCount(entity: PublishDraftEntity, resources: List<PublishResEntity>?) {
        invokeOnMainThread {
            // Looked up by the draft's id, so it only applies after startTask was called with that
            // id; a null list records 0.
            monitorData[entity.id]?.resCount = resources?.size ?: 0
        }
    }

    @MainThread
    fun endTask(taskId: String?) {
        invokeOnMainThread {
            if (taskId == null) return@invokeOnMainThread
            val data = monitorData[taskId] ?: return@invokeOnMainThread
            data.ts.endTs = SystemClock.elapsedRealtime()
            report(taskId)
        }
    }
}
