package com.netease.cloudmusic.live.hybrid.webview.webcache.loader

import com.netease.cloudmusic.core.webcache.vo.WebResInfo
import com.netease.cloudmusic.live.hybrid.webview.webcache.api.WebResApi
import com.netease.cloudmusic.live.hybrid.webview.webcache.meta.ResMultiConfigMeta
import com.netease.cloudmusic.live.hybrid.webview.webcache.meta.allResIds
import com.netease.cloudmusic.network.INetworkService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import unnamed.ServiceFacade
import unnamed.WebResourceCacheManager
import unnamed.createScope
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the newest server version of every resource the config's modules name. The versions are
 * asked for again on every config update, with the version each id has in the cache.
 */
class VersionChecker(private val cache: WebResourceCacheManager) {
    private val scope = createScope(Dispatchers.IO)
    private val infos = ConcurrentHashMap<String, WebResInfo>()

    fun getResInfo(resId: String): WebResInfo? = infos[resId]

    fun updateConfig(config: ResMultiConfigMeta?) {
        val ids = config?.modules?.flatMap { it.allResIds() }?.distinct().orEmpty()
        if (ids.isEmpty()) return
        scope.launch { fetch(ids) }
    }

    /**
     * Asks the server for the newest info of the ids and keeps what comes back; a failed request
     * gives an empty list.
     */
    suspend fun fetch(ids: List<String>): List<WebResInfo> {
        val query = JSONArray()
        ids.forEach { id ->
            query.put(JSONObject().put("resID", id).put("resVersion", cache.getResInfo(id)?.resVersion ?: "0"))
        }
        val list = runCatching {
            ServiceFacade.get(INetworkService::class.java).apiRetrofit.create(WebResApi::class.java)
                .getResInfo(query.toString()).data
        }.getOrNull().orEmpty()
        list.forEach { info -> info.resID?.let { infos[it] = info } }
        return list
    }
}
