/*
 * Downloads and unpacks a versioned web resource package through a chain of LoadManager tasks, and
 * hands the outcome back to suspended callers. Each request registers result and progress
 * callbacks under the resource's resID. A download is enqueued only when no matching request is
 * already running. The chain fetches the file, then either applies a diff to the cached old tar or
 * unpacks a full package, deletes files, and untars into the source directory. A broadcast
 * receiver registered at construction matches LoadManager results to callbacks through the
 * "res_info" extra, and a finish result clears that resID's callbacks.
 */
package com.netease.cloudmusic.live.hybrid.webview.webcache.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netease.cloudmusic.core.load.LoadManager
import com.netease.cloudmusic.core.load.LoadResult
import com.netease.cloudmusic.core.load.LoadTask
import com.netease.cloudmusic.core.webcache.vo.WebResInfo
import com.netease.cloudmusic.live.hybrid.webview.utils.debugLog
import com.netease.cloudmusic.live.hybrid.webview.webcache.logger.WebResLogger
import com.netease.cloudmusic.live.hybrid.webview.webcache.meta.DownloadProcess
import com.netease.cloudmusic.live.hybrid.webview.webcache.meta.DownloadProcessCallback
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.DeleteFilesWorker
import unnamed.DiffWorker
import unnamed.MultiWebResDownloadHandler
import unnamed.StepRecord
import unnamed.UnpackWorker
import unnamed.UntarTask
import unnamed.WebResourceCacheManager

/**
 * Instances share no state, and each one registers its own receiver in init, so results reach only
 * callbacks stored in the same instance.
 */
class WebResDownload(
    private val context: Context,
    private val cache: WebResourceCacheManager
) {
    /**
     * An entry here marks a resID whose download chain is in flight; the receiver removes it on a
     * finish result, and startDownload uses its presence to decide whether a caller can join.
     */
    private val resultCallbacks = ConcurrentHashMap<String, CopyOnWriteArrayList<(LoadResult) -> Unit>>()
    /**
     * Fed by the DownloadWorker dispatcher in enqueueDownload rather than by broadcast results,
     * and cleared by the receiver only after a finish result.
     */
    private val progressCallbacks = ConcurrentHashMap<String, CopyOnWriteArrayList<DownloadProcessCallback>>()

    init {
        LoadManager.register(context, object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                val result = LoadManager.resultOf(intent)
                // only finish (1) and progress (2) results are dispatched
                if (result.type != 1 && result.type != 2) return
                val bundle = result.extras
                // The safe cast yields null for a missing or non-WebResInfo extra, and the next
                // line then drops the result.
                val resInfo = bundle?.getSerializable("res_info") as? WebResInfo
                val resID = resInfo?.resID ?: return
                // Results for a resID with no registered callbacks are dropped. A finish result
                // takes the list out of the map before dispatch, so nothing can join it afterwards.
                val callbacks = (if (result.type == 1) resultCallbacks.remove(resID) else resultCallbacks[resID]) ?: return
                WebResLogger.stepLogger.debugLog("downloadCallback", false) {
                    put("resultType", result.type)
                    put("resultState", result.state)
                    put("success", result.state == 2)
                    put("resID", resID)
                    put("resVersion", resInfo.resVersion ?: "")
                    put("download_step", bundle?.getString("load_step") ?: "")
                }
                // For a progress result the list stays in the map, so later joiners receive later
                // progress too.
                callbacks.forEach { it.invoke(result) }
                if (result.type == 1) {
                    // Progress callbacks are cleared only on a finish result; the result list was
                    // already taken out above, so the next request for this resID enqueues a new download.
                    progressCallbacks.remove(resID)
                }
            }
        })
    }

    private fun addProgressCallback(resID: String, callback: DownloadProcessCallback) {
        val list = progressCallbacks.getOrPut(resID) { CopyOnWriteArrayList() }
        list.add(callback)
    }

    /**
     * Cloning keeps the shared base bundle untouched, so each task carries its own "load_step"
     * value, which the receiver and download() read to report the step that produced a result.
     */
    private fun withStep(transaction: Bundle, step: String): Bundle {
        val bundle = transaction.clone() as Bundle
        bundle.putString("load_step", step)
        return bundle
    }

    private fun startDownload(
        newResInfo: WebResInfo,
        oldResInfo: WebResInfo,
        diffEnable: Boolean,
        useCache: Boolean,
        onResult: (LoadResult) -> Unit,
        processCallback: DownloadProcessCallback
    ) {
        // 去重：如果任务在进行中，合并回调
        var joined = false
        // compute runs atomically for the key, so checking for an existing list and adding
        // onResult is one step. For two useCache calls on one resID, the first sees null, creates
        // the list and enqueues; the second sees the list, joins and returns. With useCache false
        // the callback is still appended, but a second chain is enqueued.
        resultCallbacks.compute(newResInfo.resID) { _, list ->
            joined = useCache && list != null
            (list ?: CopyOnWriteArrayList()).also { it.add(onResult) }
        }
        // Registered even when joining, so every caller gets byte progress from the shared worker.
        addProgressCallback(newResInfo.resID, processCallback)
        if (joined) {
            return
        }

        enqueueDownload(newResInfo, oldResInfo, diffEnable)
    }

    private fun enqueueDownload(newResInfo: WebResInfo, oldResInfo: WebResInfo, diffEnable: Boolean) {
        val resId = newResInfo.resID
        // Diff is chosen only when all three hold. For example, diffEnable true with a null
        // diffUrl falls back to fullUrl and fullMd5.
        val isDiff = diffEnable && newResInfo.diffUrl != null && cache.getFileCache().hasTar(resId, oldResInfo.resVersion)
        val url = if (isDiff) newResInfo.diffUrl else newResInfo.fullUrl
        val md5 = if (isDiff) newResInfo.diffMd5 else newResInfo.fullMd5
        // tmp receives the downloaded file, tar is the cached old package (diff only), src is the
        // new package's tar, and unTarDst is where it is extracted.
        val tmp = cache.getFileCache().tmpPath(resId, newResInfo.resVersion)
        val tar = if (isDiff) cache.getFileCache().tarPath(resId, oldResInfo.resVersion) else null
        val src = cache.getFileCache().tarPath(resId, newResInfo.resVersion)
        val unTarDst = cache.getFileCache().srcPath(resId, newResInfo.resVersion)

        WebResLogger.stepLogger.debugLog("DownloadDetail") {
            put("resId", newResInfo.resID)
            put("oldVersion", oldResInfo.resVersion ?: "")
            put("newVersion", newResInfo.resVersion ?: "")
            put("diffEnable", isDiff.toString())
            put("oldFullUrl", oldResInfo.fullUrl ?: "")
            put("newFullUrl", newResInfo.fullUrl ?: "")
            put("diffUrl", url ?: "")
        }

        // Looks up the list on every call instead of capturing it, so callbacks that join after
        // enqueueing still receive progress.
        val dispatcher = object : DownloadProcessCallback {
            override fun onProgress(downloadProcess: DownloadProcess) {
                progressCallbacks[resId]?.forEach { it.onProgress(downloadProcess) }
            }
        }
        val base = Bundle().also { it.putSerializable("res_info", newResInfo) }
        val downloadWorker = DownloadWorker(context, FileFetcher(), dispatcher)
        val dTask = LoadTask.Builder(downloadWorker)
            .setTransaction(withStep(base, "load"))
            .setInput(
                DownloadWorker.buildInputData(
                    url, md5, 4 * 1024 * 1024L, tmp
                )
            )
            .build()
        // Every later step is chained on this handle and runs under the same "WebResLoad_$resId"
        // name.
        val wm = LoadManager.getInstance().enqueue("WebResLoad_$resId", dTask)
        if (isDiff) {
            // DiffWorker builds the new tar at src from the old tar and the downloaded diff in
            // tmp.
            val diffWorker = DiffWorker(context)
            val task = LoadTask.Builder(diffWorker)
                .setInput(DiffWorker.buildInputData(tar, tmp, src))
                .setTransaction(withStep(base, "diff"))
                .build()
            val fileWorker = DeleteFilesWorker(context)
            val deleteTask = LoadTask.Builder(fileWorker)
                .setInput(DeleteFilesWorker.buildInputData(java.io.File(src).parent, src))
                .setTransaction(withStep(base, "delete"))
                .build()
            wm.then(task).then(deleteTask)
                .then(
                    LoadTask.Builder(UntarTask(context))
                        .setInput(UntarTask.createArgs(src, unTarDst))
                        .setTransaction(withStep(base, "untar")).build()
                )
                .start()
        } else {
            // Full-package path: UnpackWorker turns the download in tmp into the tar at src,
            // followed by the same delete and untar steps as the diff path.
            val unpackWorker = UnpackWorker(context)
            wm.then(
                LoadTask.Builder(unpackWorker)
                    .setInput(
                        UnpackWorker.createInputData(
                            1,
                            tmp,
                            src,
                            true
                        )
                    )
                    .setTransaction(withStep(base, "unzip"))
                    .build()
            ).then(
                LoadTask.Builder(DeleteFilesWorker(context))
                    .setInput(DeleteFilesWorker.buildInputData(File(src).parent, src))
                    .setTransaction(withStep(base, "delete"))
                    .build()
            ).then(
                LoadTask.Builder(UntarTask(context))
                    .setInput(UntarTask.createArgs(src, unTarDst))
                    .setTransaction(withStep(base, "untar")).build()
            ).start()
        }
    }

    /**
     * Suspends until a finish result arrives and returns it whether it succeeded or not; callers
     * inspect state, where 2 counts as success in the logs. processCallback can fire from two
     * sources: type 2 broadcast results and the worker dispatcher.
     */
    suspend fun download(
        newResInfo: WebResInfo, oldResInfo: WebResInfo, diffEnable: Boolean, useCache: Boolean,
        processCallback: ((DownloadProcess) -> Unit)?
    ): LoadResult {
        return suspendCancellableCoroutine { cont ->
            val monitor = MultiWebResDownloadHandler()
            // monitor records this request from begin to finish, including joined requests that
            // enqueue nothing.
            monitor.addStep(
                StepRecord.begin(
                    "start_download"
                )
            )
            startDownload(newResInfo, oldResInfo, diffEnable, useCache, { result ->
                when (result.type) {
                    2 -> {
                        WebResLogger.stepLogger.debugLog("ProcessDownload", false) {
                            put("resId", newResInfo.resID)
                            put("resVersion", newResInfo.resVersion ?: "")
                            put("progress", result.progress)
                            put("download_step", result.extras?.getString("load_step") ?: "")
                        }
                        processCallback?.invoke(
                            DownloadProcess(
                                progress = result.progress
                            )
                        )
                    }

                    // A state of 2 is recorded as code 0 and any other state as -100, together
                    // with the load_step that finished.
                    1 -> {
                        WebResLogger.stepLogger.biLog("ResultDownload") {
                            put("resId", newResInfo.resID)
                            put("resVersion", newResInfo.resVersion ?: "")
                            put("success", result.state == 2)
                            put("download_step", result.extras?.getString("load_step") ?: "")
                        }
                        monitor.addStep(
                            StepRecord.finish(
                                "end_download",
                                if (result.state == 2) {
                                    0
                                } else {
                                    -100
                                },
                                result.extras?.getString("load_step") ?: ""
                            )
                        )
                        // Reached once per registered callback, because the receiver removes the
                        // list before dispatching a finish result.
                        cont.resume(result)
                    }
                    else -> {} // 忽略其他状态
                }
            }, object : DownloadProcessCallback {
                override fun onProgress(downloadProcess: DownloadProcess) {
                    processCallback?.invoke(downloadProcess)
                }
            })
        }
    }
}
