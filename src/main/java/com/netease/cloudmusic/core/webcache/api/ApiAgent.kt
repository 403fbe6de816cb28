/*
 * Routes web-page API requests to preloaded results. loadApi starts a preload for an identifier.
 * getApiResult turns a path and query into a canonical URL, then either delivers a cached result
 * at once or registers the callback with the preloader. onRelease drops both the cached results
 * and the loader state for an identifier. The openLoadApi switch turns off loading, preloading and
 * config saving, and getApiList reads the URLs from each identifier's saved config.
 */
package com.netease.cloudmusic.core.webcache.api

import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.core.webcache.vo.ApiResult
import com.netease.cloudmusic.utils.AppUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.ApiResultCallback2
import unnamed.DownloadTracker
import unnamed.WebApiRouter

object ApiAgent : WebApiRouter, INoProguard {

    private val apiCache = ApiCache()
    private val apiLoader = ApiPreloader(apiCache)

    /**
     * The JvmName gives Java callers isOpenLoadApi; only this module can change the value.
     */
    @get:JvmName("isOpenLoadApi")
    var openLoadApi = true
        internal set

    fun getApiList(identifier: String): List<String> {
        val result = ArrayList<String>()
        // The stored value is the JSON array string written by ApiCache.saveConfig.
        val apiConfig = apiCache.getPreferences().getString(identifier, null)
        apiConfig?.let {
            try {
                val jsonArray = JSONArray(apiConfig)
                for (i in 0 until jsonArray.length()) {
                    val jo = jsonArray.getJSONObject(i)
                    // Entries with a missing, null or empty "url" are skipped.
                    if (!jo.isNull("url")) {
                        val url = jo.optString("url")
                        if (url.isNotEmpty()) {
                            result.add(url)
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                // Debug builds rethrow so bad config is noticed; otherwise the URLs read before
                // the error are returned.
                if (AppUtils.isAppDebug()) {
                    throw e
                }
            }
        }
        return result
    }

    override fun getApiResult(path: String, query: JSONObject?, callback: ApiResultCallback2): Boolean {
        if (!openLoadApi) return false

        // Params are empty, so "${...}" placeholders in the query stay as they are. Keys are
        // sorted, so the same query in any order gives the same URL.
        val url = ApiUrlBuilder.buildUrl(path, query, emptyMap())

        // Taking a result removes it, so each cached response is delivered once.
        val cachedResult: ApiResult? = apiCache.takeResult(url)
        if (cachedResult != null) {
            apiLoader.removeUrl(url)
            callback.onResult(cachedResult)
            return true
        }

        return apiLoader.addCallback(url, callback)
    }

    override fun loadApi(identifier: String, params: Map<String, String>) {
        if (!openLoadApi) {
            DownloadTracker.onPause(identifier)
            return
        }
        apiLoader.preload(identifier, params)
    }

    override fun onRelease(identifier: String) {
        apiCache.removeIdentify(identifier)
        apiLoader.release(identifier)
    }

    fun saveApiConfig(configStr: String) {
        try {
            saveApiConfigInternal(JSONObject(configStr))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    internal fun saveApiConfigInternal(configJSON: JSONObject) {
        if (!openLoadApi) {
            return
        }
        apiCache.saveConfig(configJSON)
    }
}
