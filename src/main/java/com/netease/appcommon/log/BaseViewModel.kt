/*
 * Sends monitoring log maps to an upload API, either one request per entry or collected into a
 * batch. Both public entry points return at once when the remote config flag is off. They stamp
 * mutable maps with a "time" value and do all network work in coroutines on the IO dispatcher. The
 * batch path shares a list and a scheduled flag under one lock, and the first queued entry starts
 * a job that waits 3000 ms, then drains and uploads the list as one JSON array. Upload failures
 * are caught and dropped.
 */
package com.netease.appcommon.log

import android.os.SystemClock
import android.util.Log
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.utils.AppUtils
import com.squareup.moshi.Types
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher
import unnamed.ServiceFacade
import unnamed.SimilarConfigs
import unnamed.toLogItem

object BaseViewModel {

    /**
     * True while a delayed batch job is pending; only changed inside the list's lock.
     */
    @Volatile
    private var isScheduled = false
    /**
     * Maps waiting for the next batch upload, guarded by synchronizing on this list.
     */
    private val heapReportAdapter = ArrayList<Map<String, Any>>()
    private val scope = GlobalCoroutineScope.instance

    private val uploadApi by lazy {
        with(RetrofitFactory) { getAppRetrofit().createService(UploadLogApi::class.java) }
    }

    private val startWallTime = System.currentTimeMillis() // 毫秒
    private val startElapsed = SystemClock.elapsedRealtime() // 毫秒

    // Wall-clock time derived from the monotonic clock, unaffected by later clock changes
    private fun currentTime(): Long {
        val now = SystemClock.elapsedRealtime()
        // Example: start wall 1,000,000, start elapsed 500, now elapsed 2,500 gives 1,002,000.
        return startWallTime + (now - startElapsed)
    }

    private val monitorEnabled by lazy { SimilarConfigs.instance.getBoolean("global#monitorPayment", false) }
    private val logAdapter by lazy { ServiceFacade.getService(INetworkService::class.java).moshi.adapter(LogItem::class.java) }
    private val batchAdapter by lazy {
        val listType = Types.newParameterizedType(List::class.java, LogItem::class.java)
        ServiceFacade.getService(INetworkService::class.java).moshi.adapter<List<LogItem>>(listType)
    }

    private suspend fun uploadLog(map: Map<String, Any>) {
        // Maps that do not convert to a LogItem are skipped without upload.
        val log = map.toLogItem() ?: return
        if (AppUtils.isAppDebug()) {
            Log.d(TAG, log.toString())
        }
        runCatching {
            val jsonItem = logAdapter.toJson(log)
            uploadApi.upload(jsonItem)
        }
    }

    private suspend fun uploadBatch() {
        val snapshot = synchronized(heapReportAdapter) {
            // Resetting the flag in the same lock as the drain means an entry added right after
            // gets a new job instead of waiting unsent.
            isScheduled = false
            val copy = heapReportAdapter.toList()
            heapReportAdapter.clear()
            copy
        }
        val logItems = snapshot.mapNotNull { it.toLogItem()?.apply {
            if (AppUtils.isAppDebug()) Log.d(TAG, toString())
        }}
        runCatching {
            val jsonItem = batchAdapter.toJson(logItems)
            uploadApi.uploadBatch(jsonItem)
        }
    }

    fun log(map: Map<String, Any>) {
        if (!monitorEnabled) return
        // Read-only maps are uploaded without a "time" entry.
        if (map is MutableMap<*, *>) (map as MutableMap<String, Any>)["time"] = currentTime()
        scope.launch(IoDispatcher.get()) {
            uploadLog(map)
        }
    }

    // Queues the entry; a single delayed job uploads everything collected in the meantime
    fun logBatch(map: Map<String, Any>) {
        if (!monitorEnabled) return
        if (map is MutableMap<*, *>) (map as MutableMap<String, Any>)["time"] = currentTime()
        synchronized(heapReportAdapter) {
            heapReportAdapter.add(map)
            // Entries added before that job's drain join the same batch.
            if (!isScheduled) {
                isScheduled = true
                scope.launch(IoDispatcher.get()) {
                    delay(3000)
                    uploadBatch()
                }
            }
        }
    }

    private const val TAG = "GMiddleLog"

}
