/*
 * Holds preloaded API results in memory, grouped by identifier and then by URL key. It also stores
 * each identifier's API config in an in-memory TreasurePreferences file. putResult adds results by
 * moving the write to the main thread, and takeResult hands each one out once.
 */
package com.netease.cloudmusic.core.webcache.api

import android.content.SharedPreferences
import androidx.annotation.MainThread
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.webcache.vo.ApiResult
import org.json.JSONException
import org.json.JSONObject
import org.xjy.android.treasure.TreasurePreferences

class ApiCache {

    /**
     * url 的结果缓存
     */
    private val cache: MutableMap<String, MutableMap<String, ApiResult>> = mutableMapOf()

    @MainThread
    fun takeResult(urlKey: String): ApiResult? {
        // Every identifier group is searched. The first group holding the URL loses that entry,
        // and the entry is returned, so a later call gets null.
        cache.forEach { (_, map) ->
            if (map.containsKey(urlKey)) {
                return map.remove(urlKey)
            }
        }
        return null
    }

    fun saveConfig(configJSON: JSONObject) {
        val editor = getPreferences().edit()
        // Each top-level key is an identifier whose value must be an array. A key with any other
        // value is logged and skipped, and the rest are still saved.
        configJSON.keys().forEach { identify ->
            try {
                editor.putString(identify, configJSON.getJSONArray(identify).toString()).apply()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        editor.apply()
    }

    fun removeIdentify(identify: String) {
        // Clearing the removed map also empties it for anyone still holding a reference to it.
        val map = cache.remove(identify)
        map?.clear()
    }

    fun getPreferences(): SharedPreferences {
        return TreasurePreferences.getInstance(
            ApplicationWrapper.getInstance(),
            "core_webcache_api",
            TreasurePreferences.MODE_IN_MEMORY
        )
    }

    fun putResult(identify: String, urlKey: String, result: ApiResult) {
        ApiUrlBuilder.runOnMainThread {
            cache.getOrPut(identify) { mutableMapOf() }[urlKey] = result
        }
    }
}
