/*
 * Runs as a Runnable that reconciles web resources from the pair loadResInfoPairs supplies, with
 * local entries first and entries to process second. Each entry's state picks the action: 1 starts
 * a download pipeline, 0 only reports for a WebResFetchTask, and 2 queues a mapping update or a
 * removal. Downloads are chained LoadManager tasks. They fetch into a tmp file, apply a diff or
 * unpack the full package into the tar path, run a delete step, then untar into the resource
 * directory. The base loadResInfoPairs returns null, so run does nothing unless it is overridden.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.netease.cloudmusic.core.load.LoadManager
import com.netease.cloudmusic.core.load.LoadTask
import com.netease.cloudmusic.core.webcache.res.load.WebResLoader
import com.netease.cloudmusic.core.webcache.vo.WebResInfo
import com.netease.cloudmusic.live.hybrid.webview.webcache.download.DownloadWorker
import com.netease.cloudmusic.live.hybrid.webview.webcache.download.FileFetcher
import java.io.File

abstract class WebResUpdateTask(protected val context: Context, protected val cache: WebResCacheManager) : Runnable {

    /**
     * Example: with a local tar present and diffUrl set, the diff URL and diffMd5 are fetched and
     * patched against the local tar. Otherwise fullUrl and fullMd5 are fetched and unpacked, with
     * no local path.
     */
    protected fun processResUpdate(resInfo: WebResInfo, localResInfo: WebResInfo?) {
        var resUrl: String? = resInfo.diffUrl
        // A diff package is only usable when a local tar exists to patch; otherwise the full package is loaded
        val requireFileDiff = cache.fileStore.hasTarResource(localResInfo) && resUrl != null
        if (!requireFileDiff) {
            resUrl = resInfo.fullUrl
        }
        val resMd5 = if (requireFileDiff) resInfo.diffMd5 else resInfo.fullMd5
        val localResPath = if (requireFileDiff) cache.fileStore.getTarPath(localResInfo) else null
        val resId = resInfo.resID
        val tmpPath = cache.fileStore.getTmpPath(resId)
        val tarPath = cache.fileStore.getTarPath(resInfo)
        val appId = resInfo.appID
        // An appID selects the app-specific path, and when appID is null or that lookup returns
        // null, the resource's common path is used.
        var extractPath = if (appId != null) cache.fileStore.getResourcePath(appId, resId) else null
        if (extractPath == null) {
            extractPath = cache.fileStore.getCommonPath(resId)
        }
        val bundle = Bundle()
        bundle.putSerializable("res_info", resInfo)
        val task = LoadTask.Builder(DownloadWorker(context, FileFetcher(), null))
            .setTransaction(attachLoadStep(bundle, "load"))
            .setInput(DownloadWorker.buildInputData(resUrl, resMd5, 0L, tmpPath))
            .build()
        // Steps share one queue name per resource and run in order: download, then diff or unzip,
        // then delete, then untar.
        LoadManager.getInstance().enqueue("WebResLoad_$resId", task)
            .then(if (requireFileDiff)
                LoadTask.Builder(DiffWorker(context)).setInput(DiffWorker.buildInputData(localResPath, tmpPath, tarPath))
                    .setTransaction(attachLoadStep(bundle, "diff")).build()
            else
                LoadTask.Builder(UnpackWorker2(context)).setInput(UnpackWorker2.buildParams(1, tmpPath, tarPath, true))
                    .setTransaction(attachLoadStep(bundle, "unzip")).build()
            )
            .then(
                LoadTask.Builder(FileDeleteWorker(context)).setInput(
                    FileDeleteWorker.createInput(
                        File(tarPath).parent,
                        tarPath
                    )
                ).setTransaction(attachLoadStep(bundle, "delete")).build()
            )
            .then(
                LoadTask.Builder(UntarTask2(context))
                    .setInput(UntarTask2.createArguments(tarPath, extractPath))
                    .setTransaction(attachLoadStep(bundle, "untar"))
                    .build()
            )
            .start()
    }

    override fun run() {
        val resInfoPair = loadResInfoPairs()
        if (resInfoPair != null) {
            // A null pair, or a null or empty second list, leaves everything untouched.
            val resInfoList = resInfoPair.second
            if (resInfoList != null && resInfoList.isNotEmpty()) {
                val localResInfoList = resInfoPair.first
                val needRemoveIds = HashSet<String>()
                val needUpdateInfos = ArrayList<KeyValuePair<String, String>>()
                val dependencyChanges = HashMap<String, String>()
                for (resInfo in resInfoList) {
                    val status = resInfo.state
                    val resID = resInfo.resID
                    if (status == 1) {
                        val dependencies = resInfo.domains
                        if (dependencies != null) {
                            // A domain listed by several state-1 resources maps to the last one
                            // seen.
                            for (dependency in dependencies) {
                                dependencyChanges[dependency] = resID
                            }
                        }
                        // With no local entry of the same resID, localResInfo stays null and
                        // processResUpdate fetches the full package.
                        var localResInfo: WebResInfo? = null
                        for (info in localResInfoList) {
                            if (info.resID == resID) {
                                localResInfo = info
                                break
                            }
                        }
                        processResUpdate(resInfo, localResInfo)
                        // States 1 and 0 skip the fetch report at the end of the loop body, while
                        // state 2 and any other value reach it.
                        continue
                    } else if (status == 0) {
                        if (this is WebResFetchTask) {
                            WebResLoader.send(context, resInfo, true)
                        }
                        continue
                    } else if (status == 2) {
                        val appID = resInfo.appID
                        if (appID != null) {
                            needUpdateInfos.add(KeyValuePair(appID, resID))
                        } else {
                            needRemoveIds.add(resID)
                        }
                    }
                    if (this is WebResFetchTask) {
                        WebResLoader.send(context, resInfo, false, "fetch")
                    }
                }
                cache.addMappings(dependencyChanges)
                // Only one of the two calls runs. Example: a state-2 entry A with an appID and B
                // without one sends A to updateMappings, and B's removal is dropped.
                if (needUpdateInfos.size > 0) {
                    cache.updateMappings(
                        needUpdateInfos
                    )
                } else {
                    cache.removeResources(needRemoveIds)
                }
            }
        }
    }

    /**
     * Cloning keeps the shared bundle free of load_step, so each step carries only its own name.
     */
    private fun attachLoadStep(transaction: Bundle, step: String): Bundle {
        val bundle = transaction.clone() as Bundle
        bundle.putString("load_step", step)
        return bundle
    }

    open fun loadResInfoPairs(): KeyValuePair<List<WebResInfo>, List<WebResInfo>?>? {
        return null
    }
}
