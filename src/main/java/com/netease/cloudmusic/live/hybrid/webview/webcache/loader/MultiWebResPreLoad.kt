/*
 * Preloads cached web resource modules in the background. preload(list) launches one coroutine on
 * the IO dispatcher and runs the suspend preload for each module that
 * MultiWebResAgent.isCacheValid accepts, one after another. Each pass first evicts resource ids
 * dropped since the previous config for the same resID. It then loads the module's preload ids
 * through WebResLoader, logs the outcome, stores the config in configCache and requests the
 * loading background image. configCache is the only state kept between passes, so eviction
 * compares against whatever config was stored by the last completed load of that resID.
 */
package com.netease.cloudmusic.live.hybrid.webview.webcache.loader

import com.netease.cloudmusic.ditto.structure.DittoManager
import com.netease.cloudmusic.live.hybrid.webview.utils.sendLocalLog
import com.netease.cloudmusic.live.hybrid.webview.webcache.MultiWebResAgent
import com.netease.cloudmusic.live.hybrid.webview.webcache.logger.PreloadLogger
import com.netease.cloudmusic.live.hybrid.webview.webcache.meta.ResMainItemMeta
import com.netease.cloudmusic.live.hybrid.webview.webcache.meta.ResMultiConfigMeta
import com.netease.cloudmusic.live.hybrid.webview.webcache.meta.allResIds
import com.netease.cloudmusic.live.hybrid.webview.webcache.meta.preloadIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import unnamed.CoroutineContextHolder
import unnamed.ImageRequest2
import unnamed.IoDispatcher
import unnamed.MultiWebResPreloadTask
import unnamed.StepRecord
import unnamed.WebResourceCacheManager
import unnamed.createScope

class MultiWebResPreLoad(
    private val loader: WebResLoader,
    private val cache: WebResourceCacheManager,
    private val scope: CoroutineContextHolder = createScope(Dispatchers.Default)
) {

    /**
     * The module config of the last preload of each resID.
     */
    private val configCache = ConcurrentHashMap<String, ResMainItemMeta>()

    /**
     * Removes only ids listed in the old config but missing from the new one; for old {a,b,c} and
     * new {b,d}, only a is removed. On the first preload of a resID there is no old config and
     * nothing is evicted.
     */
    private fun evictChangedRes(newMeta: ResMainItemMeta, oldMeta: ResMainItemMeta?) {
        // 1. 旧配置为空
        if (oldMeta == null) return
        val oldResList = oldMeta.allResIds()
        val newResList = newMeta.allResIds()
        val diffIds = oldResList.toSet() - newResList.toSet()
        if (diffIds.isNotEmpty()) {
            cache.removeResources(diffIds)
        }
    }

    private suspend fun preload(mainItemMeta: ResMainItemMeta) {
        PreloadLogger.biLog("startPreload") {
            this["resID"] = mainItemMeta.resID
        }
        val startTime = System.currentTimeMillis()
        val stepRecord =
            MultiWebResPreloadTask().apply { addStep(StepRecord.begin("start_preload").withType("preload")) }
        val oldTemplateConfig = configCache.get(mainItemMeta.resID)
        evictChangedRes(mainItemMeta, oldTemplateConfig)
        val preloadIds = mainItemMeta.preloadIds()
        val result = loader.load(preloadIds)
        PreloadLogger.biLog("startPreloadResult") {
            this["time"] = System.currentTimeMillis() - startTime
            this["idList"] = preloadIds
            // Missing info or reason is logged as an empty string, so each list keeps one entry
            // per result in load order.
            this["resultId"] = result.map { it.webResInfo?.resID ?: "" }.toString()
            this["resultVersion"] = result.map { it.webResInfo?.resVersion ?: "" }.toString()
            this["resultSuccess"] = result.map { it.success }.toString()
            this["resultReason"] = result.map { it.reason ?: "" }.toString()
        }
        // Stored after the load, so the next preload of this resID diffs against this config.
        configCache.put(mainItemMeta.resID, mainItemMeta)
        mainItemMeta.loadingInfo?.loadingBgUrl?.let {
            val request = ImageRequest2.create(1).url(it)
            DittoManager.getInstance().load(request)
        }
        // Code is -100 when any load failed, otherwise 0; an empty result also gives 0.
        val code = if (result.map { it.success }.contains(false)) -100 else 0
        val desc = result.map { it.reason }.toString()
        stepRecord.addStep(StepRecord.finish("end_preload", code, desc))
    }

    fun preload(list: ResMultiConfigMeta?) {
        scope.launch(IoDispatcher.io()) {
            PreloadLogger.sendLocalLog("preload")
            // A null list or null modules makes the launched coroutine do nothing beyond the log
            // line.
            list?.modules?.forEach {
                if (MultiWebResAgent.isCacheValid(it)) {
                    preload(it)
                }
            }
        }
    }
}
