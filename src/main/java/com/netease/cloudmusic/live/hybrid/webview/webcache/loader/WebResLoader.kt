package com.netease.cloudmusic.live.hybrid.webview.webcache.loader

import com.netease.cloudmusic.core.webcache.vo.WebResInfo
import com.netease.cloudmusic.live.hybrid.webview.webcache.download.WebResDownload
import com.netease.cloudmusic.live.hybrid.webview.webcache.meta.DownloadProcess
import com.netease.cloudmusic.live.hybrid.webview.webcache.meta.WebResResult
import com.netease.cloudmusic.live.hybrid.webview.webcache.meta.compareResVersion
import com.netease.cloudmusic.live.hybrid.webview.webcache.meta.failureResult
import com.netease.cloudmusic.live.hybrid.webview.webcache.meta.sumProcesses
import com.netease.cloudmusic.live.hybrid.webview.webcache.meta.toFailureResult
import com.netease.cloudmusic.live.hybrid.webview.webcache.meta.toSuccessResult
import com.netease.cloudmusic.live.hybrid.webview.webcache.meta.toUncachedSuccessResult
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import unnamed.WebResourceCacheManager
import java.util.concurrent.ConcurrentHashMap

/**
 * Loads multi-module web packages: the newest version of an id comes from the version checker, and
 * it is downloaded unless the cache already holds that version; a downloaded package's info is
 * saved in the cache.
 */
class WebResLoader(
    private val cache: WebResourceCacheManager,
    private val download: WebResDownload,
    private val versionChecker: VersionChecker
) {
    @Volatile
    private var diffEnable = true

    fun updateDiffEnable(enable: Boolean) {
        diffEnable = enable
    }

    /**
     * Loads the ids one after another; the results are in the order of the ids.
     */
    suspend fun load(ids: List<String>): List<WebResResult> = ids.map { loadOne(it, null) }

    /**
     * Loads the main id and its sub ids side by side. The result is the main one's with the sub
     * infos attached, and fails when any of them fails; the progress is the mean of all of them.
     */
    suspend fun loadResource(
        resID: String,
        subIdList: List<String>,
        processHook: ((DownloadProcess) -> Unit)? = null
    ): WebResResult = coroutineScope {
        val ids = listOf(resID) + subIdList.filter { it != resID }
        val progress = ConcurrentHashMap<String, DownloadProcess>()
        val results = ids.map { id ->
            async {
                loadOne(id) { process ->
                    progress[id] = process
                    processHook?.invoke(progress.values.sumProcesses(1f / ids.size))
                }
            }
        }.awaitAll()
        val main = results.first()
        val failed = results.firstOrNull { !it.success }
        if (failed != null) {
            main.webResInfo.toFailureResult(failed.reason ?: "load failed")
        } else {
            main.also { it.subWebResInfoList = results.drop(1).mapNotNull { result -> result.webResInfo } }
        }
    }

    private suspend fun loadOne(resId: String, processHook: ((DownloadProcess) -> Unit)?): WebResResult {
        val newInfo = versionChecker.getResInfo(resId)
            ?: versionChecker.fetch(listOf(resId)).firstOrNull { it.resID == resId }
            ?: return failureResult("no res info")
        val oldInfo = cache.getResInfo(resId)
        if (oldInfo != null && compareResVersion(oldInfo.resVersion, newInfo.resVersion) >= 0 &&
            cache.getFileCache().hasSrc(resId, oldInfo.resVersion)
        ) {
            return oldInfo.toSuccessResult()
        }
        val base = oldInfo ?: WebResInfo().also { it.resID = resId }
        val result = download.download(newInfo, base, diffEnable, true, processHook)
        return if (result.state == 2) {
            cache.saveResInfo(newInfo)
            newInfo.toUncachedSuccessResult()
        } else {
            newInfo.toFailureResult(result.extras?.getString("load_step") ?: "download failed")
        }
    }
}
