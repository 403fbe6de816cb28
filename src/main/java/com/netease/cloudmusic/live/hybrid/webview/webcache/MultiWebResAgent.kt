/*
 * Maps a page URL to a configured multi-resource module and supplies that module's resources,
 * either from the local cache or by downloading them. The config comes from a JSON custom-config
 * entry and is held in configMeta. A config-change broadcast and app-foreground events both lead
 * to refresh(), which pushes the config into the loader, the version checker and the preloader.
 * load() tries loadFromCache first and only downloads, on the IO dispatcher with a time limit,
 * when the cache misses. shouldInterceptRequest() answers single WebView requests through the
 * WebCacheLoader.
 */
package com.netease.cloudmusic.live.hybrid.webview.webcache

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.webkit.WebResourceResponse
import com.netease.cloudmusic.appground.IAppGroundManager
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.icustomconfig.ICustomConfig
import com.netease.cloudmusic.core.webcache.vo.WebResInfo
import com.netease.cloudmusic.live.hybrid.webview.webcache.loader.CacheSwitch
import com.netease.cloudmusic.live.hybrid.webview.webcache.loader.MultiWebResPreLoad
import com.netease.cloudmusic.live.hybrid.webview.webcache.loader.VersionChecker
import com.netease.cloudmusic.live.hybrid.webview.webcache.loader.WebCacheLoader
import com.netease.cloudmusic.live.hybrid.webview.webcache.loader.WebResLoader
import com.netease.cloudmusic.live.hybrid.webview.webcache.logger.WebCacheLogger
import com.netease.cloudmusic.live.hybrid.webview.webcache.logger.WebCacheMonitor
import com.netease.cloudmusic.live.hybrid.webview.webcache.meta.DownloadProcess
import com.netease.cloudmusic.live.hybrid.webview.webcache.meta.MultiWebResConfig
import com.netease.cloudmusic.live.hybrid.webview.webcache.meta.ResMainItemMeta
import com.netease.cloudmusic.live.hybrid.webview.webcache.meta.ResMultiConfigMeta
import com.netease.cloudmusic.live.hybrid.webview.webcache.meta.WebResResult
import com.netease.cloudmusic.live.hybrid.webview.webcache.meta.compareResVersion
import com.netease.cloudmusic.live.hybrid.webview.webcache.meta.failureResult
import com.netease.cloudmusic.live.hybrid.webview.webcache.meta.fromProgress
import com.netease.cloudmusic.live.hybrid.webview.webcache.meta.getBlockSubIds
import com.netease.cloudmusic.live.hybrid.webview.webcache.meta.getResIdList
import com.netease.cloudmusic.live.hybrid.webview.webcache.meta.isResValid
import com.netease.cloudmusic.live.hybrid.webview.webcache.meta.toSuccessResult
import com.netease.cloudmusic.utils.AppVersionUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.AppGroundListener
import unnamed.MoshiFactory
import unnamed.MultiWebResLoader
import unnamed.MultiWebResMatchV2Matcher
import unnamed.ServiceFacade
import unnamed.ServiceLocator
import unnamed.StepRecord
import unnamed.WebResourceCacheManager

@SuppressLint("UnspecifiedRegisterReceiverFlag")
object MultiWebResAgent {
    /**
     * Supplies the provider behind getUrlFilter(); while null, the URL filter is the empty string.
     */
    private var multiWebConfig: MultiWebResConfig? = null
    private var webResCache: WebResourceCacheManager? = null
    private var webResLoader: WebResLoader? = null
    private var preloadChecker: MultiWebResPreLoad? = null
    private var versionChecker: VersionChecker? = null
    private var multiWebResLoader: WebCacheLoader? = null
    /**
     * The current parsed config; while it is null, isEnabled() is false and findItemMeta() finds
     * nothing.
     */
    private var configMeta: ResMultiConfigMeta? = null
    /**
     * Time in milliseconds of the last refresh that was accepted; it starts at 0, so the first
     * refresh is never throttled.
     */
    private var lastRefreshTime = 0L

    /**
     * Runs on first access of the object and registers the two triggers that lead to refresh().
     */
    init {
        ApplicationWrapper.getInstance().applicationContext.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val meta = loadConfigMeta()
                // The comparison uses the config type's equals. A failed parse yields null, which
                // counts as a change whenever a config was stored, so a broken config clears the
                // current one.
                val hasChange = getConfigMeta() != meta
                WebCacheLogger.sendBILog("custom_config_change") {
                    it.put("hasChange", hasChange)
                }
                if (hasChange) {
                    setConfigMeta(meta)
                    refresh()
                }
            }
        }, IntentFilter("com.netease.cloudmusic.action.CUSTOM_CONFIG_CHANGE"))

        // Every foreground event asks for a refresh, but refresh() itself drops calls within five
        // seconds of the last one.
        ServiceLocator.instance.getService(IAppGroundManager::class.java).addAppGroundListener(object :
            AppGroundListener {
            override fun onAppForeground(toActivity: Activity) {
                WebCacheLogger.sendBILog("appForeground")
                refresh()
            }

            override fun onAppBackground(activity: Activity?) = Unit
        })
    }

    /**
     * The override from CacheSwitch wins. Otherwise the feature is off when disableUserNo is a
     * regex found anywhere in the URL filter string; for example, a pattern "123" against the
     * filter "u123" matches, so the result is false. If either string is empty, the block check is
     * skipped.
     */
    private fun isEnabled(): Boolean {
        return if (CacheSwitch.isOverridden()) {
            CacheSwitch.overrideValue()
        } else {
            val idBlockList = configMeta?.disableUserNo ?: ""
            val url = getUrlFilter()
            if (idBlockList.isNotEmpty() && url.isNotEmpty() && Regex(idBlockList).containsMatchIn(url)) {
                false
            } else {
                // A missing config counts as version 0. A config version of 2 or higher turns the
                // feature off.
                val version = configMeta?.version ?: 0
                version <= 1 && configMeta?.enable == true && CacheSwitch.isAllowed()
            }
        }
    }

    /**
     * Reads the download timeout, per resource, from custom config with a default of 0. It is also
     * 0 when the config service is missing, and load() treats 0 as no time limit.
     */
    private fun getDownloadTimeout(): Long {
        val customConfig = ServiceFacade.getService(ICustomConfig::class.java)
        return if (customConfig != null) {
            (customConfig.getMainAppCustomConfig(
                0L,
                "global#multiWebResTime",
                "download"
            ) as Number).toLong()
        } else {
            0L
        }
    }

    /**
     * Any exception from the service lookup or the Moshi parse is turned into null. A missing
     * entry becomes an empty string, which is not valid JSON, so it also ends as null.
     */
    private fun loadConfigMeta(): ResMultiConfigMeta? {
        return runCatching {
            val json = ServiceFacade.getService(ICustomConfig::class.java)
                ?.getMainAppCustomConfig("", "global#multiWebRes3") ?: ""
            MoshiFactory.create().adapter(ResMultiConfigMeta::class.java).fromJson(json)
        }.getOrNull()
    }

    /**
     * Builds a success result from cache only if every id from getResIdList() has cached info and
     * all of them share one version. Each version must also be no older than the checker's
     * version, and the file cache must hold its source; any failed check returns null. If the main
     * resID is not in the list, mainResInfo stays null and so does the result.
     */
    private fun loadFromCache(itemMeta: ResMainItemMeta): WebResResult? {
        val getSubIdList = itemMeta.getResIdList()
        var mainResInfo: WebResInfo? = null
        val subResInfoList = ArrayList<WebResInfo>()
        var version: String? = null
        getSubIdList.forEach { subId ->
            val resInfo = (webResCache?.getResInfo(subId) ?: return null).also {
                if (subId == itemMeta.resID) {
                    mainResInfo = it
                } else {
                    subResInfoList += it
                }
                // The version is taken from the first id visited, so the check below only matters
                // for the ids after it.
                if (version == null) {
                    version = it.resVersion
                }
            }
            if (version != null && resInfo.resVersion != version) return null
            // Cache use is abandoned when the version checker has no entry for the id.
            val checkerVersion = versionChecker?.getResInfo(subId)?.resVersion ?: return null
            // Cached resource must not be older than the version the checker reports
            if (compareResVersion(resInfo.resVersion, checkerVersion) < 0) return null
            if (webResCache?.getFileCache()?.hasSrc(resInfo.resID, resInfo.resVersion) != true) return null
        }
        val result = mainResInfo?.toSuccessResult()?.also {
            it.subWebResInfoList = subResInfoList
        }
        return result
    }

    /**
     * Loads the ids from getResIdList(false) through WebResLoader, and uses the results only for
     * logging. It does nothing while webResLoader is null.
     */
    private suspend fun loadOpenPreload(itemMeta: ResMainItemMeta) {
        webResLoader?.let { loader ->
            val start = System.currentTimeMillis()
            WebCacheLogger.sendBILog("loadOpenPreload")

            val idList = itemMeta.getResIdList(false)
            val result = loader.load(idList)
            WebCacheLogger.sendBILog("loadOpenPreloadResult") {
                it.put("time", System.currentTimeMillis() - start)
                it.put("idList", idList)
                it.put("resultId", result.map { it.webResInfo?.resID ?: "" }.toString())
                it.put("resultVersion", result.map { it.webResInfo?.resVersion ?: "" }.toString())
                it.put("resultSuccess", result.map { it.success }.toString())
                it.put("resultReason", result.map { it.reason ?: "" }.toString())
            }
        }
    }

    /**
     * Without an override, validity is left to isResValid. It gets the cached version of the main
     * resource (null when uncached), the app version name and the URL filter.
     */
    fun isCacheValid(item: ResMainItemMeta): Boolean {
        return if (CacheSwitch.isOverridden()) {
            CacheSwitch.overrideValue()
        } else {
            val version = webResCache?.getResInfo(item.resID)?.resVersion
            val appVersion = AppVersionUtils.getAppVersionName(ApplicationWrapper.getInstance())
            return item.isResValid(
                version,
                appVersion,
                getUrlFilter()
            )
        }
    }

    /**
     * Modules are tried in config order, and the first one is picked whose pattern matches the
     * whole URL and whose cache is valid.
     */
    fun findItemMeta(url: String): ResMainItemMeta? {
        return configMeta?.takeIf { isEnabled() }?.modules?.firstOrNull {
            Regex(it.url).matches(url) && isCacheValid(it)
        }
    }

    fun shouldInterceptRequest(url: String): WebResourceResponse? {
        // Returning null lets the WebView fetch the request itself.
        val getblockMeta = findItemMeta(url) ?: run {
            WebCacheMonitor.logStep("getResMata_fail", false, false) { it.put("url", url) }
            return null
        }
        var result: WebResourceResponse? = null
        MultiWebResMatchV2Matcher().apply {
            addStep(StepRecord.begin("start_match").withExtra(url))
            val subIdList = getblockMeta.getBlockSubIds()
            result =
                multiWebResLoader?.loadResponse(url, subIdList, Regex(getblockMeta.url).replace(url, ""), this)
            // The end step is recorded only when a response was produced.
            if (result != null) {
                addStep(StepRecord.finish("end_match", 0))
            }
        }
        return result
    }

    suspend fun load(
        url: String,
        scope: CoroutineScope,
        needOpenPreload: Boolean,
        processHook: ((DownloadProcess) -> Unit)?
    ): WebResResult {
        val start = System.currentTimeMillis()
        // Failures are returned as results, not thrown, so callers only have to check success.
        val loader = webResLoader ?: return failureResult("not init")
        val itemMeta = findItemMeta(url) ?: return failureResult("not support multi res")

        MultiWebResLoader().apply {
            addStep(StepRecord.begin("start_load_block").withType("openBlock"))

            WebCacheLogger.sendBILog("startResultBlockLoad")
            // A cache result counts only when it reports success; otherwise the code falls through
            // to downloading.
            val resultCache = loadFromCache(itemMeta)?.takeIf { it.success }
            if (resultCache != null) {
                WebCacheLogger.sendBILog("resultBlockLoadCache") {
                    it.put("url", url)
                    it.put("id", itemMeta.resID)
                    it.put(
                        "resVersion",
                        resultCache.webResInfo?.resVersion ?: ""
                    )
                    it.put("time", System.currentTimeMillis() - start)
                }
                // A cache hit reports 100 as progress at once. The preload is launched in the
                // caller's scope, so it does not delay the return.
                processHook?.invoke(100L.fromProgress())
                if (needOpenPreload) {
                    scope.launch { loadOpenPreload(itemMeta) }
                }

                addStep(StepRecord.finish("end_load_block_cache", 0))
                return resultCache
            }

            val subIdList = itemMeta.getBlockSubIds(false)
            val timeout = getDownloadTimeout()
            // The download timeout applies per resource: main resource plus each sub resource
            val giveUp = if (timeout > 0L) (subIdList.size + 1) * timeout else Long.MAX_VALUE

            // On expiry withTimeoutOrNull yields null, which is replaced by a "timeout" failure
            // with code 1000. In that case the open preload is not launched.
            val result = withTimeoutOrNull(giveUp) {
                withContext(Dispatchers.IO) {
                    loader.loadResource(itemMeta.resID, subIdList, processHook = processHook).also { loadResult ->
                        WebCacheLogger.sendBILog("resultBlockLoad") {
                            it.put("url", url)
                            it.put("id", itemMeta.resID)
                            it.put("subIdList", subIdList)
                            it.put("time", System.currentTimeMillis() - start)
                            it.put("result", loadResult.success)
                            it.put("reason", loadResult.reason ?: "")
                            it.put("resVersion", loadResult.webResInfo?.resVersion ?: "")
                        }
                        if (needOpenPreload) {
                            scope.launch { loadOpenPreload(itemMeta) }
                        }
                    }
                }
            } ?: failureResult("timeout", 1000).also { timeoutResult ->
                WebCacheLogger.sendBILog("resultBlockLoadTimeout") {
                    it.put("url", url)
                    it.put("id", itemMeta.resID)
                    it.put("subIdList", subIdList)
                    it.put("time", System.currentTimeMillis() - start)
                    it.put("result", timeoutResult.success)
                    it.put("reason", timeoutResult.reason ?: "")
                    it.put("resVersion", timeoutResult.webResInfo?.resVersion ?: "")
                }
            }

            // The step code is 0 on success and -100 otherwise, with the failure reason attached.
            addStep(StepRecord.finish("end_load_block", if (result.success) 0 else -100, result.reason ?: ""))
            return result
        }

    }

    /**
     * Pushes the current config to the collaborators. Calls are ignored while the feature is
     * disabled, and a throttled call does not move lastRefreshTime.
     */
    fun refresh() {
        if (!isEnabled()) {
            return
        }

        // Ignore refreshes that arrive within five seconds of the previous one
        val now = System.currentTimeMillis()
        if (now - lastRefreshTime < 5000) {
            return
        }
        lastRefreshTime = now

        // A missing diffEnable value counts as true, because only an explicit false turns diff
        // off.
        webResLoader?.updateDiffEnable(configMeta?.diffEnable != false)
        versionChecker?.updateConfig(configMeta)
        preloadChecker?.preload(configMeta)
    }

    fun getConfigMeta() = configMeta

    fun getUrlFilter(): String {
        return multiWebConfig?.getDisableUserNoProvider()?.invoke() ?: ""
    }

    /**
     * Replaces the config without refreshing; the broadcast receiver calls refresh() itself
     * afterwards.
     */
    fun setConfigMeta(config: ResMultiConfigMeta?) {
        configMeta = config
    }

    /**
     * True only when the feature is enabled and some module both matches the URL and has a valid
     * cache.
     */
    fun containsUrl(url: String): Boolean {
        return findItemMeta(url) != null
    }

    fun isMultiResUrl(url: String): Boolean {
        return findItemMeta(url) != null
    }
}
