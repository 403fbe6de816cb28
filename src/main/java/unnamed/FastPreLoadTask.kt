/*
 * Synchronises locally cached web resources with the server list for one platform. run calls
 * loadResLists, which snapshots cache.resInfos, fetches and parses the remote list in
 * fetchResListData and hands every fetched item to preloadResources before any comparison. run
 * then saves the split info as JSON, marks each remote item unchanged (0) or changed (1) against
 * its local copy, converts new and changed ones with toWebResInfo for processResUpdate, and
 * finally updates domain mappings and removes local resources the server no longer lists. A failed
 * or empty fetch leaves the cache as it was, except a 401 reply, which clears it.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.netease.cloudmusic.core.webcache.api.ApiAgent
import com.netease.cloudmusic.core.webcache.api.WebCacheApiManager
import com.netease.cloudmusic.core.webcache.res.load.FastResListData
import com.netease.cloudmusic.core.webcache.vo.ApiConfig
import com.netease.cloudmusic.core.webcache.vo.AppJson
import com.netease.cloudmusic.core.webcache.vo.DiffBean
import com.netease.cloudmusic.core.webcache.vo.FastWebResInfo
import com.netease.cloudmusic.core.webcache.vo.PageConfig
import com.netease.cloudmusic.core.webcache.vo.SplitInfo
import com.netease.cloudmusic.core.webcache.vo.UrlBean
import com.netease.cloudmusic.core.webcache.vo.WebResInfo
import org.json.JSONArray
import org.json.JSONObject

/**
 * @Description 快速加载资源类
 * 1.获取本地保存的资源列表
 * 2.请求资源列表，与本地资源进行对比，筛选得到需要更新的资源
 * 3.更新资源
 *
 */

class FastPreLoadTask(
    context: Context,
    private val platform: String,
    cache: WebResCacheManager
) : WebResUpdateTask(context, cache) {

    companion object {
        private const val TAG = "FastPreLoadTask"
    }

    override fun run() {
        val loadResLists = loadResLists()
        // A failed fetch (null) or an empty remote list returns here, before any removal, so local
        // resources survive both.
        if (loadResLists?.second?.resInfos.isNullOrEmpty()) {
            return
        }
        val localResInfoList = loadResLists!!.first
        // Domain to resId for every new or changed resource, filled in the second loop.
        val domains = hashMapOf<String, String>()
        // Local resIDs absent from the remote list; a null local id is stored as an empty string.
        val needRemoveResIds = hashSetOf<String>()

        //splitInfo
        loadResLists.second?.splitInfo?.let {
            // Rebuilt from the parsed SplitInfo map in the same shape fetchResListData reads: key
            // to {appJson:{urls:[{page,list}]}, basePkgId, baseversion}.
            val splitInfoJson = JSONObject()
            it.forEach {
                val singleJsonObject = JSONObject()
                //appJson
                val appJson = it.value.appJson
                val basePkgId = it.value.basePkgId
                val baseversion = it.value.baseversion
                val uppJson = JSONObject()
                (appJson?.urls
                    ?: mutableListOf<UrlBean>()).let {
                    // Null urls or list become empty arrays, so both keys are present even when
                    // empty.
                    val urlsArray = JSONArray()
                    it.forEach {
                        val bean = JSONObject()
                        val page = it.page
                        val listArray = JSONArray()
                        (it.list ?: mutableListOf<String>()).forEach {
                            listArray.put(it)
                        }
                        bean.put("page", page)
                        bean.put("list", listArray)
                        urlsArray.put(bean)
                    }
                    uppJson.put("urls", urlsArray)
                }
                singleJsonObject.put("appJson", uppJson)
                singleJsonObject.put("basePkgId", basePkgId)
                singleJsonObject.put("baseversion", baseversion)

                splitInfoJson.put(it.key, singleJsonObject)
            }

            val splitInfoString = splitInfoJson.toString()
            Log.i(TAG, "FastWeb splitInfoString : $splitInfoString")
            // Stored whenever the fetched data carries a split map, empty or not.
            LocalStorage.saveSplitInfo(splitInfoString)
        }

        //注：更新项可能为新增项
        localResInfoList.forEach {
            // Linear search per local item; remote entries left unmatched keep their parsed state,
            // -1 unless the server sent one.
            val fastWebResInfo = loadResLists.second?.resInfos?.find { fast ->
                fast.resID == it.resID
            }
            if (fastWebResInfo == null) {
                needRemoveResIds.add(it.resID ?: "")
            } else {
                // Same version gives 0 (skipped below), different gives 1 (update); for example
                // local version 3 against remote 4 gives 1.
                if (fastWebResInfo.resVersion == it.resVersion) {
                    fastWebResInfo.state = 0
                } else {
                    fastWebResInfo.state = 1
                }
            }
        }
        //1 更新， -1 新增
        loadResLists.second?.resInfos?.forEach {
            // A null state counts as -1; only 1 (changed) and -1 (new) are processed, so a remote
            // item the server itself marked 0 with no local copy is skipped.
            val state = it.state ?: -1
            if (state == 1 || state == -1) {
                val resId = it.resID ?: ""
                // A domain listed by several processed resources maps to the last one: if A has x
                // and y and B, later in the list, has y, then y maps to B.
                it.domains?.forEach { domain ->
                    domains[domain] = resId
                }
                // The old local entry (null for new resources) picks the diff in toWebResInfo and
                // is passed on to processResUpdate.
                var oldResInfo: WebResInfo? = null
                localResInfoList.find { res ->
                    res.resID == resId
                }?.let { wr1 -> oldResInfo = wr1 }
                // Each new or changed resource is handed on individually, in remote list order.
                processResUpdate(toWebResInfo(it, oldResInfo), oldResInfo)
            }
        }
        // Mappings and removals run only after all processResUpdate calls.
        cache.addMappings(domains)
        if (needRemoveResIds.size > 0) {
            cache.removeResources(needRemoveResIds)
        }
    }

    private fun loadResLists(): Pair<List<WebResInfo>, FastResListData?> {
        // Local snapshot is read before the network fetch.
        val resInfos = cache.resInfos
        var resListData = fetchResListData()
        // Runs before run's emptiness check, so preload flags and page configs are set for any
        // non-null fetch, an empty list included.
        preloadResources(resListData?.resInfos)
        return Pair(resInfos, resListData)
    }

    private fun fetchResListData(): FastResListData? {
        try {
            // Requests resource types 1, 2 and 3 for this task's platform over HTTPS.
            val getRequest = GetRequest(
                "https://${StringStore.getValue()}/api/webcache/reslist/v2?platform=$platform&resType=1,2,3"
            )
            val response = getRequest.execute3()
            // An unsuccessful response is only logged and yields null.
            if (response.isSuccessful()) {
                val responseJson = JSONObject(response.body().string())
                // getInt throws if code is missing; the catch below turns that into null.
                val code = responseJson.getInt("code")
                if (code == 200) {
                    // Enabled before parsing, and the api config is saved before parsing too, so a
                    // later parse exception leaves both in place.
                    LocalStorage.setFastWebEnabled(true)
                    val data = responseJson.getJSONObject("data")
                    // optX calls give empty defaults for missing fields, whereas the getJSONObject
                    // and getString calls below throw and abort the whole parse into null.
                    val resInfos = data.optJSONArray("resInfos") ?: JSONArray()
                    val platform = data.optString("platform")
                    val splitInfo = hashMapOf<String, SplitInfo>()

                    // API 配置信息
                    val apiConfig = data.optJSONObject("apiConfig")
                    apiConfig?.let {
                        ApiAgent.saveApiConfigInternal(it)
                    }
                    val splitInfoJson = data.optJSONObject("splitInfo") ?: JSONObject()
                    // One FastWebResInfo per array entry, in server order, which later decides
                    // domain-mapping precedence in run.
                    val fastWebResInfos = mutableListOf<FastWebResInfo>().apply {
                        for (i in 0 until resInfos.length()) {
                            val webResInfoItem = resInfos.getJSONObject(i)
                            val fullMd5 = webResInfoItem.optString("fullMd5")
                            val fullUrl = webResInfoItem.optString("fullUrl")
                            val domains = webResInfoItem.optJSONArray("domains") ?: JSONArray()
                            val domainList = mutableListOf<String>().apply {
                                for (j in 0 until domains.length()) {
                                    val domain = domains.getString(j)
                                    add(domain)
                                }
                            }
                            val resID = webResInfoItem.optString("resID")
                            // An empty or missing appID becomes null.
                            val appID = webResInfoItem.optString("appID", "").let { value ->
                                if (value != "") value
                                else null
                            }
                            val resVersion = webResInfoItem.optString("resVersion")
                            val diffsJson = webResInfoItem.optJSONObject("diffs") ?: JSONObject()
                            // Keyed by version; toWebResInfo looks up the local resource's
                            // resVersion here to pick diffUrl and diffMd5.
                            val diffs = hashMapOf<String, DiffBean>().apply {
                                val keys = diffsJson.keys()
                                while (keys.hasNext()) {
                                    val key = keys.next()
                                    val diffInfoJson = diffsJson.getJSONObject(key)
                                    val diffUrl = diffInfoJson.optString("diffUrl")
                                    val diffMd5 = diffInfoJson.optString("diffMd5")
                                    put(key, DiffBean(diffUrl, diffMd5))
                                }
                            }
                            // Per-resource page configs; preloadResources later overwrites their
                            // version with the resource's resVersion.
                            val apiConfigJson = webResInfoItem.optJSONArray("apiConfig") ?: JSONArray()
                            val pageConfigList = mutableListOf<PageConfig>()
                            for (j in 0 until apiConfigJson.length()) {
                                val pageConfig = PageConfig()
                                val pageConfigJson = apiConfigJson.getJSONObject(j)
                                pageConfig.version = pageConfigJson.optString("version")
                                pageConfig.page = pageConfigJson.optString("page")

                                val apiList = pageConfigJson.optJSONArray("apiList") ?: JSONArray()
                                val apiConfigs = mutableListOf<ApiConfig>()
                                for (k in 0 until apiList.length()) {
                                    val apiConfigJsonItem = apiList.getJSONObject(k)
                                    val apiConfigItem = ApiConfig()
                                    apiConfigItem.url= apiConfigJsonItem.optString("url")
                                    apiConfigItem.method = apiConfigJsonItem.optString("method")
                                    val paramsJson = apiConfigJsonItem.optJSONObject("params") ?: JSONObject()
                                    val params = HashMap<String, String>()
                                    val keys = paramsJson.keys()
                                    while (keys.hasNext()) {
                                        val key = keys.next()
                                        val value = paramsJson.getString(key)
                                        params[key] = value
                                    }
                                    apiConfigItem.params = params
                                    apiConfigs.add(apiConfigItem)
                                }
                                pageConfig.apiList = apiConfigs

                                pageConfigList.add(pageConfig)
                            }
                            // Missing state becomes -1, which run treats as a new resource.
                            val state = webResInfoItem.optInt("state", -1)
                            add(
                                FastWebResInfo(
                                    fullMd5,
                                    fullUrl,
                                    domainList,
                                    resID,
                                    resVersion,
                                    diffs,
                                    pageConfigList,
                                    appID,
                                    state
                                )
                            )
                        }
                    }
                    // Mirrors the splitInfo serialization in run.
                    splitInfoJson.keys().forEach {
                        val uppInfoJson = splitInfoJson.getJSONObject(it)
                        val appJsonJson = uppInfoJson.optJSONObject("appJson") ?: JSONObject()
                        val basePkgId = uppInfoJson.optString("basePkgId")
                        val baseversion = uppInfoJson.optString("baseversion")

                        val urlsJsonArray = appJsonJson.optJSONArray("urls") ?: JSONArray()
                        val urls = mutableListOf<UrlBean>()
                        for (j in 0 until urlsJsonArray.length()) {
                            val urlBeanJson = urlsJsonArray.getJSONObject(j)
                            val page = urlBeanJson.optString("page")
                            val listJsonArray = urlBeanJson.optJSONArray("list") ?: JSONArray()
                            val listList = mutableListOf<String>()
                            for (k in 0 until listJsonArray.length()) {
                                listList.add(listJsonArray.getString(k))
                            }
                            urls.add(UrlBean(page, listList))
                        }
                        splitInfo[it] = SplitInfo(AppJson(urls), basePkgId, baseversion)
                    }
                    return FastResListData(fastWebResInfos, platform, splitInfo)
                } else if (code == 402) {
                    // 402 turns the feature off but keeps cached resources.
                    LocalStorage.setFastWebEnabled(false)
                } else if (code == 401) {
                    LocalStorage.setFastWebEnabled(false)
                    // 401 additionally wipes the whole cache; run then returns early on the null
                    // result.
                    cache.clear()
                } else {
                    // getString throws when message is absent; the catch logs that instead.
                    val message = responseJson.getString("message")
                    Log.e(TAG, "code: $code, message: $message")
                }
            } else {
                Log.e(TAG, "Response failed.")
            }
        } catch (e: Exception) {
            // Every failure path, including parse errors, ends in the null below.
            Log.e(TAG, e.message ?: "Exception")
        }

        return null
    }

    /**
     * Preload resources from the given list of web resource info.
     *
     * @param resInfoList List of web resource info to preload.
     */
    private fun preloadResources(resInfoList: List<FastWebResInfo>?) {
        // Null (failed fetch) skips setApiConfig entirely; an empty list still sends an empty
        // config list.
        if (resInfoList == null) return
        val pageConfigs = mutableListOf<PageConfig>()
        for (resourceBean in resInfoList) {
            // Every fetched item is flagged, and toWebResInfo copies the flag into isNeedPreload.
            resourceBean.needPreload = true
            val apiConfig = resourceBean.apiConfig
            if (apiConfig != null) {
                apiConfig.forEach {
                    // Page configs take their resource's resVersion, so all pages of a resource at
                    // version 5 become version 5.
                    it.version = resourceBean.resVersion
                }
                pageConfigs += apiConfig
            }
        }
        // All page configs of all resources go to the API manager in one call.
        WebCacheApiManager.getInstance().setApiConfig(pageConfigs)
    }

    /**
     * Converts a [FastWebResInfo] to a [WebResInfo].
     *
     * @param webResInfo The [FastWebResInfo] to convert.
     * @param oldResInfo The old [WebResInfo] whose version selects the diff.
     * @return The converted [WebResInfo].
     */
    private fun toWebResInfo(webResInfo: FastWebResInfo, oldResInfo: WebResInfo?): WebResInfo {
        return WebResInfo().apply {
            resID = webResInfo.resID
            resVersion = webResInfo.resVersion
            apiConfig = webResInfo.apiConfig
            domains = webResInfo.domains
            fullMd5 = webResInfo.fullMd5
            fullUrl = webResInfo.fullUrl
            appID = webResInfo.appID
            isNeedPreload = webResInfo.needPreload
            // Diff fields are set only when the old version has an entry in diffs; for new
            // resources or unmatched versions they keep WebResInfo's defaults. Example: local
            // version 3 with diffs keyed 3 and 2 takes the diff under 3.
            oldResInfo?.let {
                webResInfo.diffs?.get(oldResInfo.resVersion)
                    ?.let {
                        diffUrl = it.diffUrl
                        diffMd5 = it.diffMd5
                    }
            }
        }
    }

}
