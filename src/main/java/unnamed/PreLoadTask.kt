/*
 * Loads resource info for preloading. loadResInfoPairs reads the cached list, sends it to the
 * server through fetchResInfos, flags the returned entries with markForPreload, and returns the
 * cached and fetched lists as a pair. fetchResInfos also updates LocalStorage availability and,
 * depending on the server code, may clear the cache. Any failure gives null as the fetched list
 * instead of throwing.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.netease.cloudmusic.core.webcache.api.WebCacheApiManager
import com.netease.cloudmusic.core.webcache.res.load.ResListData
import com.netease.cloudmusic.core.webcache.res.load.WebResService
import com.netease.cloudmusic.core.webcache.vo.PageConfig
import com.netease.cloudmusic.core.webcache.vo.WebResInfo
import com.netease.cloudmusic.network.INetworkService

internal class PreLoadTask(
        context: Context,
        private val platform: String,
        cache: WebResCacheManager
) : WebResUpdateTask(context, cache) {

    companion object {
        private const val TAG = "PreLoadTask"
    }

    @SuppressLint("LogNotTimber")
    private fun fetchResInfos(resInfos: List<WebResInfo>?): List<WebResInfo>? {
        try {
            val service = ServiceFacade.get(INetworkService::class.java)
                    .apiRetrofit
                    .create(WebResService::class.java)
            // The cached infos are serialized to JSON and sent together with the platform.
            val response = service.getResList(platform, WebResInfo.toJson(resInfos), 1).execute()
            if (response.isSuccessful) {
                val result = response.body()
                if (result != null) {
                    val code = result.code
                    if (code == 200) {
                        // Code 200 marks storage as available and returns the payload's resInfos,
                        // which can still be null.
                        LocalStorage.setAvailable(true)
                        val data: ResListData? = result.data
                        return data?.resInfos
                    } else if (code == 402) {
                        // Code 402 only marks storage as unavailable and keeps the cache.
                        LocalStorage.setAvailable(false)
                    } else if (code == 401) {
                        // Code 401 marks storage as unavailable and also empties the cache.
                        LocalStorage.setAvailable(false)
                        cache.clear()
                    } else {
                        Log.e(TAG, "code: $code, message: ${result.message}")
                    }
                } else {
                    Log.e(TAG, "Result is null.")
                }
            } else {
                Log.e(TAG, "Response failed.")
            }
        } catch (e: Throwable) {
            // Catching Throwable sends network, parsing and runtime errors alike to the null
            // return.
            Log.e(TAG, e.message ?: "Exception")
        }
        return null
    }

    /**
     * A null list returns early and leaves the API config untouched.
     */
    private fun markForPreload(resInfos: List<WebResInfo>?) {
        if (resInfos == null) return
        val liveApis = mutableListOf<PageConfig>()
        resInfos.forEach {
            // Entries with state 2 are skipped. Every other entry is flagged for preload, and its
            // PageConfigs are stamped with the entry's resVersion and collected.
            if (it.state == 2) return@forEach
            it.isNeedPreload = true
            it.apiConfig?.forEach { pageConfig -> pageConfig.version = it.resVersion }
            it.apiConfig?.let { configs -> liveApis.addAll(configs) }
        }
        // The collected configs are passed on even when none were found.
        WebCacheApiManager.getInstance().setApiConfig(liveApis)
    }

    /**
     * The cache is read before fetching, and a 401 during the fetch clears that cache.
     */
    override fun loadResInfoPairs(): Pair2<List<WebResInfo>, List<WebResInfo>?> {
        val cachedResInfos = cache.resInfos
        val resInfos = fetchResInfos(cachedResInfos)
        markForPreload(resInfos)
        return Pair2(cachedResInfos, resInfos)
    }

}
